/*
 * Loads the tournament's games once per instance and lists them, each row naming the teams with
 * their scores and the localized status from GameStatusMapper. A static reference to the live
 * instance lets updateGame swap a changed game into the list. Tapping a row hands the Game to
 * GameShowFragment through MainMenuActivity.
 */
package com.brareno.android.tournament.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.gson.Game;
import com.brareno.android.tournament.gson.GameStatusMapper;
import com.brareno.android.tournament.gson.Score;
import com.brareno.android.tournament.gson.Team;
import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.webservices.Callback;
import com.brareno.android.tournament.webservices.Operation;
import com.brareno.android.tournament.webservices.WebServiceTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tournament's games, one row each with its teams, scores and status; a row opens the game.
 */
public class ScheduleAndResultsFragment extends SherlockFragment
{
	private static final String					TAG		= ScheduleAndResultsFragment.class
															.getSimpleName();

	/**
	 * Set in onCreate and cleared in onDestroy; it is null while no schedule exists, which makes
	 * updateGame a no-op.
	 */
	private static ScheduleAndResultsFragment	sInstance;

	/**
	 * Backing list of the adapter: the load and updateGame change it in place, then notify the
	 * adapter so the rows redraw.
	 */
	private final List<Game>					mGames	= new ArrayList<Game>();
	private ArrayAdapter<Game>					mAdapter;

	/** Puts the game in place of the listed one with the same id, as after a score edit. */
	public static void updateGame(Game game)
	{
		if(sInstance == null || game == null)
		{
			return;
		}
		for(int i = 0; i < sInstance.mGames.size(); i++)
		{
			// Every game with a matching id is replaced; the new game's id must not be null.
			if(game.getId().equals(sInstance.mGames.get(i).getId()))
			{
				sInstance.mGames.set(i, game);
			}
		}
		// The adapter is null until onCreateView runs.
		if(sInstance.mAdapter != null)
		{
			sInstance.mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sInstance = this;
		// The API answers with a JSON array, so the task parses Game[] and passes its elements on.
		new WebServiceTask<String, Game>(Operation.TOURNAMENT_GAMES, Game[].class,
			new Callback<Game>()
			{
				@Override
				public void onServiceSuccess(Game... games)
				{
					mGames.clear();
					mGames.addAll(Arrays.asList(games));
					// If the answer comes before onCreateView, the filled list is picked up when
					// the adapter is built.
					if(mAdapter != null)
					{
						mAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onServiceError(String message)
				{
					Log.e(TAG, message);
				}
			}, null).executeQuickly(Consts.TOURNAMENT_ID);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// A newer schedule may already own the field, so it is cleared only while it still points
		// here.
		if(sInstance == this)
		{
			sInstance = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ListView list = new ListView(getActivity());
		// text1 is named as the adapter's text field; getView then overwrites both lines.
		mAdapter = new ArrayAdapter<Game>(getActivity(), android.R.layout.simple_list_item_2,
			android.R.id.text1, mGames)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View row = super.getView(position, convertView, parent);
				Game game = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(describeTeams(game));
				((TextView) row.findViewById(android.R.id.text2)).setText(GameStatusMapper
					.getLocalizedStatus(game.getStatus(), getContext()));
				return row;
			}
		};
		list.setAdapter(mAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// The Game travels as the new fragment's Serializable argument; the host must be
			// MainMenuActivity.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				((MainMenuActivity) getActivity()).startFragment(GameShowFragment.class,
					mGames.get(position));
			}
		});
		return list;
	}

	/** "Team A 3 - 1 Team B", or "Team A - Team B" while a game has no scores. */
	private static String describeTeams(Game game)
	{
		StringBuilder text = new StringBuilder();
		List<Team> teams = game.getTeams();
		// Null teams give an empty row text.
		for(int i = 0; teams != null && i < teams.size(); i++)
		{
			String name = teams.get(i).getName();
			String score = scoreOf(game, teams.get(i).getTeam_id());
			text.append(i > 0 ? " - " : "");
			// Bears scoring 4 and Wolves scoring 2 build Bears 4, then - 2 Wolves, giving Bears 4
			// - 2 Wolves; a team without a score shows only its name.
			text.append(score == null ? name : i == 0 ? name + " " + score : score + " " + name);
		}
		return text.toString();
	}

	private static String scoreOf(Game game, String teamId)
	{
		if(game.getScores() != null)
		{
			for(Score score : game.getScores().getScores())
			{
				// The first non-empty score for that team wins; an empty score string counts as
				// none.
				if(score.getTeam_id().equals(teamId) && !TextUtils.isEmpty(score.getScore()))
				{
					return score.getScore();
				}
			}
		}
		return null;
	}
}
