/*
 * Edits one game's status and its two team scores, then sends them to the web service. The Game
 * comes from the fragment arguments, and fillInGameDetails copies it into the views on each
 * onStart. On save, the status stays "completed" if it was final; otherwise it comes from the
 * spinner position mapped through mGameStatusKeys. The entered scores are matched to score entries
 * by team id, parsed to ints, and sent with auth headers. On success the edited Game goes to
 * GameShowFragment.setGame and the screen goes back. While started, the activity's edit icon is
 * hidden.
 */
package com.brareno.android.tournament.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.brareno.android.tournament.R;
import com.brareno.android.tournament.gson.Game;
import com.brareno.android.tournament.gson.GameQuickScore;
import com.brareno.android.tournament.gson.QuickScoreResponse;
import com.brareno.android.tournament.gson.Score;
import com.brareno.android.tournament.gson.Scores;
import com.brareno.android.tournament.gson.Team;
import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.webservices.Callback;
import com.brareno.android.tournament.webservices.Operation;
import com.brareno.android.tournament.webservices.Request;
import com.brareno.android.tournament.webservices.WebServiceTask;
import com.brareno.android.tournament.webservices.WebServiceUtils;
import com.brareno.android.tournament.webservices.requests.QuickScoreRequest;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class GameScoreFragment extends SherlockFragment implements View.OnClickListener
{
	private static final String			TAG				= GameScoreFragment.class.getSimpleName();

	private MainMenuActivity			mActivity;
	private TextView					mFlightName;
	private TextView					mDateTime;
	private TextView					mSubvenueName;
	private TextView					mTeam1Name;
	private TextView					mTeam2Name;
	private EditText					mTeam1Score;
	private EditText					mTeam2Score;
	private Button						mSaveScore;
	private TextView					mTvGameStatus;
	private Spinner						mSpGameStatus;
	private Game						mGame;
	/**
	 * Set when the loaded status is "completed"; the status spinner is then hidden and the saved
	 * status cannot change.
	 */
	private boolean						mStatusFinal;

	private String[]					mGameStatus;
	/**
	 * Indexed by spinner position to get the status key that is stored and sent.
	 */
	private String[]					mGameStatusKeys;

	private static final String			FINAL_STATUS_KEY	= "completed";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Each value is cast to Game and the last key wins, so the arguments are expected to hold
		// just the game.
		for(String key : getArguments().keySet())
		{
			mGame = (Game) getArguments().get(key);
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast means this fragment can only attach to a MainMenuActivity.
		mActivity = (MainMenuActivity) activity;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		mActivity.hideEditIcon();
		// Runs in onStart, after onCreateView, so the views exist; each restart reloads them from
		// mGame.
		fillInGameDetails();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		mActivity.showEditIcon();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_gamescore, container, false);
		mTvGameStatus = (TextView) rootView.findViewById(R.id.tv_game_status);
		mSpGameStatus = (Spinner) rootView.findViewById(R.id.sp_game_status);
		mFlightName = (TextView) rootView.findViewById(R.id.tv_flight_name);
		mDateTime = (TextView) rootView.findViewById(R.id.tv_game_datetime);
		mTeam1Name = (TextView) rootView.findViewById(R.id.tv_team1_name);
		mTeam2Name = (TextView) rootView.findViewById(R.id.tv_team2_name);
		mSubvenueName = (TextView) rootView.findViewById(R.id.tv_game_subvenue);
		mTeam1Score = (EditText) rootView.findViewById(R.id.et_team1_score);
		mTeam2Score = (EditText) rootView.findViewById(R.id.et_team2_score);
		mSaveScore = (Button) rootView.findViewById(R.id.btn_game_score_save);

		mGameStatus = getResources().getStringArray(R.array.game_status);
		mGameStatusKeys = getResources().getStringArray(R.array.game_status_keys);

		mSaveScore.setOnClickListener(this);

		return rootView;
	}

	private void fillInGameDetails()
	{
		if(mGame != null)
		{
			mStatusFinal = FINAL_STATUS_KEY.equals(mGame.getStatus());
			if(!mStatusFinal)
			{
				mTvGameStatus.setVisibility(View.GONE);
				mSpGameStatus.setVisibility(View.VISIBLE);
				// A status missing from the keys leaves index 0, so the first entry is selected.
				int index = 0;
				for(int i = 0; i < mGameStatusKeys.length; i++)
				{
					if(mGameStatusKeys[i].equals(mGame.getStatus()))
					{
						index = i;
						break;
					}
				}
				mSpGameStatus.setSelection(index);
			}
			else
			{
				mTvGameStatus.setVisibility(View.VISIBLE);
				mSpGameStatus.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(mGame.getFlight_name()))
			{
				mFlightName.setText(mGame.getFlight_name());
			}
			// Stays empty when there is no start time or it fails to parse, which clears the date
			// text.
			String gameStart = "";
			if(!TextUtils.isEmpty(mGame.getStarts_at()))
			{
				try
				{
					gameStart = StandingsBrackets.formatStartTime(mGame.getStarts_at());
				}
				catch(ParseException e)
				{
				}
			}
			mDateTime.setText(gameStart);
			Team t1 = null;
			List<Team> teams = mGame.getTeams();
			if(teams != null && teams.size() > 0)
			{
				t1 = teams.get(0);
				if(t1 != null)
				{
					if(!TextUtils.isEmpty(t1.getName()))
					{
						mTeam1Name.setText(t1.getName());
					}
				}
			}
			if(teams != null && teams.size() > 1)
			{
				Team t2 = teams.get(1);
				if(t2 != null)
				{
					if(!TextUtils.isEmpty(t2.getName()))
					{
						mTeam2Name.setText(t2.getName());
					}
				}
			}
			Scores scores = mGame.getScores();
			if(scores != null)
			{
				// Score entries are matched to teams by id. With teams [A, B] and scores [B:3,
				// A:5], the first entry is not A's, so the boxes show 5 for A and 3 for B.
				if(scores.getScores().size() >= 2)
				{
					Score team1score = scores.getScores().get(0);
					Score team2score = scores.getScores().get(1);
					String score1 = "";
					String score2 = "";
					if(t1 != null && team1score.getTeam_id().equals(t1.getTeam_id()))
					{
						score1 = team1score.getScore();
						score2 = team2score.getScore();
					}
					else
					{
						score1 = team2score.getScore();
						score2 = team1score.getScore();
					}
					mTeam1Score.setText(score1);
					mTeam2Score.setText(score2);
				}
			}

			if(!TextUtils.isEmpty(mGame.getSubvenue_name()))
			{
				mSubvenueName.setText(mGame.getSubvenue_name());
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		if(v == mSaveScore)
		{
			// Keeps the game's current status when the spinner position is out of range, for
			// example -1 when nothing is selected.
			String status = mGame.getStatus();
			if(mStatusFinal)
			{
				status = FINAL_STATUS_KEY;
			}
			else
			{
				int statusIdx = mSpGameStatus.getSelectedItemPosition();
				if(statusIdx >= 0 && statusIdx < mGameStatusKeys.length)
				{
					status = mGameStatusKeys[statusIdx];
				}
			}
			mGame.setStatus(status);

			String score1 = mTeam1Score.getText().toString();
			String score2 = mTeam2Score.getText().toString();

			// Both boxes must be filled; otherwise nothing is sent and the error toast is shown.
			if(!TextUtils.isEmpty(score1) && !TextUtils.isEmpty(score2))
			{
				Team t1 = mGame.getTeams() != null && mGame.getTeams().size() > 0
					? mGame.getTeams().get(0) : null;
				Scores scores = mGame.getScores();
				// Stays empty when the game has no usable pair of score entries, and then only the
				// status is sent.
				HashMap<String, Integer> scoresmap = new HashMap<String, Integer>();
				if(scores != null && scores.getScores().size() == 0 && mGame.getTeams() != null
					&& mGame.getTeams().size() > 1)
				{
					// game has no scores - insert placeholders
					Team t2 = mGame.getTeams().get(1);
					scores.addScore(t1.getTeam_id(), "");
					scores.addScore(t2.getTeam_id(), "");
					mGame.setScores(scores);
				}
				if(scores != null)
				{
					if(scores.getScores().size() >= 2)
					{
						Score team1score = scores.getScores().get(0);
						Score team2score = scores.getScores().get(1);
						// The same team-id match as when the scores are shown, run the other way,
						// so each box goes back to its own team's entry.
						if(t1 != null && team1score.getTeam_id().equals(t1.getTeam_id()))
						{
							team1score.setScore(score1);
							team2score.setScore(score2);
						}
						else
						{
							team1score.setScore(score2);
							team2score.setScore(score1);
						}
						// The map is keyed by team id, and the values are the entered scores
						// parsed as integers.
						// A score that is no whole number within an int's range is not sent, and
						// the error toast is shown.
						try
						{
							scoresmap.put(team1score.getTeam_id(),
								Integer.valueOf(team1score.getScore()));
							scoresmap.put(team2score.getTeam_id(),
								Integer.valueOf(team2score.getScore()));
						}
						catch(NumberFormatException e)
						{
							showErrorMsg();
							return;
						}
					}
				}

				GameQuickScore quickScore = new GameQuickScore(status, scoresmap);
				// Disabled until a callback re-enables it, which blocks a second send while one is
				// in flight.
				mSaveScore.setEnabled(false);
				mActivity.setProgressBarIndeterminateVisibility(true);
				sendGameUpdate(quickScore);
			}
			else
			{
				showErrorMsg();
			}
		}
	}

	private void showErrorMsg()
	{
		String msg = mActivity.getString(R.string.error_send_score_update);
		Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
	}

	private void showSuccessMsg()
	{
		String msg = mActivity.getString(R.string.success_send_score_update);
		Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
	}

	private void updateGameModel()
	{
		// Passes the edited game to GameShowFragment's static model, which refreshes its screen
		// and the schedule list.
		GameShowFragment.setGame(mGame);
	}

	/**
	 * Both outcomes re-enable the save button and stop the progress indicator. Only success shows
	 * the success toast, updates the shared model and returns to the previous screen.
	 */
	private Callback<QuickScoreResponse>	mQuickScoreCallback			= new Callback<QuickScoreResponse>()
																		{

																			@Override
																			public void onServiceSuccess(
																				QuickScoreResponse... gameResponse)
																			{
																				mSaveScore
																					.setEnabled(true);
																				mActivity
																					.setProgressBarIndeterminateVisibility(false);
																				Log
																					.v(
																						TAG,
																						"Successfully sent game score update to api");

																				showSuccessMsg();
																				updateGameModel();

																				// Go back to previous view
																				mActivity
																					.onBackPressed();
																			}

																			@Override
																			public void onServiceError(
																				String message)
																			{
																				mSaveScore
																					.setEnabled(true);
																				mActivity
																					.setProgressBarIndeterminateVisibility(false);
																				Log
																					.e(
																						TAG,
																						"Error sending game score update");
																				showErrorMsg();
																			}
																		};

	private void sendGameUpdate(GameQuickScore quickScore)
	{
		// The response is read as a QuickScoreResponse array, and the request goes through
		// mQuickScoreCallback with the auth headers.
		WebServiceTask<Request, QuickScoreResponse> webservice = new WebServiceTask<Request, QuickScoreResponse>(
			Operation.GAME_QUICKSCORE_UPDATE, QuickScoreResponse[].class,
			mQuickScoreCallback, WebServiceUtils.prepareAuthStatNginHeaders());

		// The request carries the game's id, and quickScore holds the status and the scores map
		// keyed by team id.
		QuickScoreRequest request = new QuickScoreRequest(mGame.getId());
		webservice.executeQuickly(request, quickScore);
	}
}
