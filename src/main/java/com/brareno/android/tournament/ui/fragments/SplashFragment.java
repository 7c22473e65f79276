/*
 * Has no view: onActivityCreated shows the host's spinner and starts the tournament request, and
 * both callback paths end in done, which stores the result in TournamentApp before telling the
 * activity.
 */
package com.brareno.android.tournament.ui.fragments;

import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.app.SherlockFragment;
import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.TournamentApp;
import com.brareno.android.tournament.gson.Tournament;
import com.brareno.android.tournament.ui.SplashActivity;
import com.brareno.android.tournament.webservices.Callback;
import com.brareno.android.tournament.webservices.Operation;
import com.brareno.android.tournament.webservices.WebServiceTask;

/**
 * Headless fragment that loads the tournament while SplashActivity shows its spinner, keeps it as
 * the app's current tournament and hands it, or null if the load failed, to onWebTaskDone.
 */
public class SplashFragment extends SherlockFragment
{
	private static final String	TAG	= SplashFragment.class.getSimpleName();

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// Needs the host to be SplashActivity, whose spinner is shown before the request starts.
		super.onActivityCreated(savedInstanceState);
		((SplashActivity) getActivity()).showSpinner();
		// The answer is parsed as a Tournament array, of which only the first element is kept.
		new WebServiceTask<String, Tournament>(Operation.TOURNAMENT, Tournament[].class,
			mTournamentCallback, null).executeQuickly(Consts.TOURNAMENT_ID);
	}

	private void done(Tournament tournament)
	{
		TournamentApp.setCurrentTournament(tournament);
		SplashActivity activity = (SplashActivity) getActivity();
		// The activity is null when the fragment was detached before the answer came; the
		// tournament is still stored.
		if(activity != null)
		{
			activity.hideSpinner();
			activity.onWebTaskDone(tournament);
		}
	}

	/**
	 * Built with the instance, so it exists before onActivityCreated hands it to the task.
	 */
	private final Callback<Tournament>	mTournamentCallback	= new Callback<Tournament>()
															{
																@Override
																public void onServiceSuccess(
																	Tournament... tournaments)
																{
																	// An empty array is treated like a failure and
																	// passes null on.
																	done(tournaments.length > 0
																		? tournaments[0] : null);
																}

																@Override
																public void onServiceError(
																	String message)
																{
																	Log.e(TAG, message);
																	done(null);
																}
															};
}
