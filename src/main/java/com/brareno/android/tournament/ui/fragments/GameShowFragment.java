/*
 * Shows one game's two team names and, unless the game is only scheduled, their scores with the
 * winner marked. The game lives in static sGame, and sInstance points at the live fragment.
 * Because of this, setGame called elsewhere, as GameScoreFragment does after a save, redraws the
 * visible screen and passes the game to ScheduleAndResultsFragment. onCreate sets sGame from the
 * arguments, and onCreateView depends on that. crudSelected opens GameScoreFragment on the same
 * game.
 */
package com.brareno.android.tournament.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.crashlytics.android.Crashlytics;
import com.brareno.android.tournament.R;
import com.brareno.android.tournament.TournamentApp;
import com.brareno.android.tournament.gson.Game;
import com.brareno.android.tournament.gson.GameStatusMapper;
import com.brareno.android.tournament.gson.Score;
import com.brareno.android.tournament.gson.Scores;
import com.brareno.android.tournament.gson.Team;
import com.brareno.android.tournament.ui.MainMenuActivity;

public class GameShowFragment extends SherlockFragment implements CrudFragment
{
	private TextView					mTeamNameOne;
	private TextView					mTeamNameTwo;
	private TextView					mTeamScoreOne;
	private TextView					mTeamScoreTwo;
	private ImageView					mTeamWinIndicatorOne;
	private ImageView					mTeamWinIndicatorTwo;

	private MainMenuActivity			mActivity;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this fragment, so an
	 * older fragment's destroy does not clear a newer one.
	 */
	private static GameShowFragment		sInstance;
	private static Game					sGame;
	private int							mWinColor;
	private int							mLoseColor;

	public static Game getGame()
	{
		return sGame;
	}

	public static void setGame(Game gameShow)
	{
		sGame = gameShow;
		// Views are redrawn only when a fragment exists, but the schedule list is updated in every
		// case.
		if(sInstance != null)
		{
			sInstance.populateViews();
		}
		ScheduleAndResultsFragment.updateGame(sGame);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sInstance = this;
		// Each value is cast to Game and the last key wins.
		for(String key : getArguments().keySet())
		{
			sGame = (Game) getArguments().get(key);
		}
		mWinColor = getResources().getColor(R.color.gameslotbox_win_text);
		mLoseColor = getResources().getColor(R.color.gameslotbox_lose_text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_gameshow, container, false);
		TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
		// Skipped when the layout has no location view.
		if(tvLocation != null)
		{
			tvLocation.setText(sGame.getSubvenue_name());
		}

		View teamviewOne;
		View teamviewTwo;
		View v1 = rootView.findViewById(R.id.team_1);
		View v2 = rootView.findViewById(R.id.team_2);
		// When the first team is the home team it is drawn in the team_2 slot. Either way, the
		// home team ends up in the team_2 view.
		// A game whose teams are not assigned yet keeps the plain order.
		if(sGame.getTeams() != null && !sGame.getTeams().isEmpty()
			&& sGame.getHome_team_id().equals(sGame.getTeams().get(0).getTeam_id()))
		{
			teamviewOne = v2;
			teamviewTwo = v1;
		}
		else
		{
			teamviewOne = v1;
			teamviewTwo = v2;
		}

		// The One/Two fields always follow the teams list order 0 and 1; only the on-screen slot
		// they point at changes.
		mTeamNameOne = (TextView) teamviewOne.findViewById(R.id.tv_team_name);
		mTeamNameTwo = (TextView) teamviewTwo.findViewById(R.id.tv_team_name);
		mTeamScoreOne = (TextView) teamviewOne.findViewById(R.id.tv_team_score);
		mTeamScoreTwo = (TextView) teamviewTwo.findViewById(R.id.tv_team_score);
		mTeamWinIndicatorOne = (ImageView) teamviewOne.findViewById(R.id.iv_winning_indicator);
		mTeamWinIndicatorTwo = (ImageView) teamviewTwo.findViewById(R.id.iv_winning_indicator);

		return rootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The edit icon is shown only with write permission for the current tournament; onStop
		// hides it again.
		if(TournamentApp.hasWritePermissionCurrentTournament())
		{
			mActivity.showEditIcon();
		}
		populateViews();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		mActivity.hideEditIcon();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(sInstance == this)
		{
			sInstance = null;
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mActivity = (MainMenuActivity) activity;
	}

	@Override
	public void crudSelected()
	{
		Log.v("GameShowFragment", "crud selected");
		mActivity.startFragment(GameScoreFragment.class, sGame);
	}

	private void populateViews()
	{
		try
		{
			getResources();

			if(sGame.getTeams() != null && sGame.getTeams().size() >= 2)
			{
				Team teamOne = sGame.getTeams().get(0);
				Team teamTwo = sGame.getTeams().get(1);

				mTeamNameOne.setText(teamOne.getName());
				mTeamNameTwo.setText(teamTwo.getName());

				// A scheduled game shows names only; the status is lowercased before the check.
				if(!GameStatusMapper.isScheduled(sGame.getStatus().toLowerCase()))
				{
					if(sGame.getScores() != null)
					{
						Scores scores = sGame.getScores();
						if(scores != null && scores.getScores() != null && scores.getScores().size() >= 2)
						{
							Score scoreOne = scores.getScores().get(0);
							Score scoreTwo = scores.getScores().get(1);

							// Swapped only when the scores are listed in exactly the reverse team
							// order. With teams [A, B] and scores [B:2, A:4], scoreOne becomes A:4
							// and scoreTwo B:2. Any other mismatch keeps list order.
							if(teamOne.getTeam_id().compareTo(scoreTwo.getTeam_id()) == 0
								&& teamTwo.getTeam_id().compareTo(scoreOne.getTeam_id()) == 0)
							{
								scoreOne = scores.getScores().get(1);
								scoreTwo = scores.getScores().get(0);
							}

							try
							{
								// An empty or non-numeric score throws, and then both score texts
								// are cleared while colors and indicators stay as they were.
								Integer scoreOneValue = Integer.parseInt(scoreOne.getScore());
								Integer scoreTwoValue = Integer.parseInt(scoreTwo.getScore());

								if(scoreOneValue != null && scoreTwoValue != null)
								{
									mTeamScoreOne.setText(String.valueOf(scoreOneValue));
									mTeamScoreTwo.setText(String.valueOf(scoreTwoValue));

									// Equal scores mark neither team as the winner.
									if(scoreOneValue > scoreTwoValue)
									{
										mTeamWinIndicatorOne.setVisibility(View.VISIBLE);
										mTeamWinIndicatorTwo.setVisibility(View.INVISIBLE);
										mTeamScoreOne.setTextColor(mWinColor);
										mTeamNameOne.setTextColor(mWinColor);
										mTeamScoreTwo.setTextColor(mLoseColor);
										mTeamNameTwo.setTextColor(mLoseColor);
									}
									else if(scoreOneValue < scoreTwoValue)
									{
										mTeamWinIndicatorOne.setVisibility(View.INVISIBLE);
										mTeamWinIndicatorTwo.setVisibility(View.VISIBLE);
										mTeamScoreTwo.setTextColor(mWinColor);
										mTeamNameTwo.setTextColor(mWinColor);
										mTeamScoreOne.setTextColor(mLoseColor);
										mTeamNameOne.setTextColor(mLoseColor);
									}
									else
									{
										mTeamWinIndicatorOne.setVisibility(View.INVISIBLE);
										mTeamWinIndicatorTwo.setVisibility(View.INVISIBLE);
										mTeamScoreTwo.setTextColor(mLoseColor);
										mTeamNameTwo.setTextColor(mLoseColor);
										mTeamScoreOne.setTextColor(mLoseColor);
										mTeamNameOne.setTextColor(mLoseColor);
									}
								}
							}
							catch(NumberFormatException e)
							{
								mTeamScoreOne.setText("");
								mTeamScoreTwo.setText("");
							}
						}
					}
				}
			}
		} catch (NullPointerException e) {
			// A NullPointerException from any step, such as a null status or views not created
			// yet, is reported to Crashlytics, and the views keep whatever was set before it.
			Crashlytics.getInstance().core.logException(e);
		}
	}
}
