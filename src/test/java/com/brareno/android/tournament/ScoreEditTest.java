/*
 * Each test reaches the schedule through the splash, the age gate and the main menu, against a
 * fresh TournamentApiStandIn that holds four games, then drives the game view and the score editor
 * through the edit item. Results are checked three ways: toasts, the stored JSON fetched from the
 * API by game id, and the redrawn views.
 */
package com.brareno.android.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brareno.android.tournament.gson.Game;
import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.ui.SplashActivity;
import com.brareno.android.tournament.ui.fragments.GameScoreFragment;
import com.brareno.android.tournament.ui.fragments.GameShowFragment;
import com.brareno.android.tournament.ui.fragments.ScheduleAndResultsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import tournamentapi.TournamentApiStandIn;

/** Schedule, game view and score edit, reached from the main menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ScoreEditTest
{
	private TournamentApiStandIn	mApi;
	private MainMenuActivity		mMenu;

	@Before
	public void openSchedule() throws Exception
	{
		// Started before the splash, whose load begins at once.
		mApi = AppDriver.startApi();
		SplashActivity splash = AppDriver.startSplash();
		// Answers with exactly AGE_GATE years, so the gate lets the user in.
		AppDriver.answerAgeGate(Consts.AGE_GATE);
		mMenu = AppDriver.openNextActivity(splash);
		ListView menu = (ListView) mMenu.findViewById(R.id.lv_main_menu);
		// Row 2 of the main menu opens the schedule.
		menu.performItemClick(null, 2, 2);
		// Waits until the four games have arrived and filled the list.
		AppDriver.await(() -> shown() instanceof ScheduleAndResultsFragment && list().getCount() == 4);
	}

	@After
	public void stopApi()
	{
		mApi.stop();
	}

	private Fragment shown()
	{
		// Lets pending fragment transactions commit before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return mMenu.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private ListView list()
	{
		// The support library wraps a fragment's own view in a frame.
		return (ListView) ((ViewGroup) shown().getView()).getChildAt(0);
	}

	private String text(int id)
	{
		return ((TextView) shown().getView().findViewById(id)).getText().toString();
	}

	private String teamText(int slot, int id)
	{
		return ((TextView) shown().getView().findViewById(slot).findViewById(id)).getText()
			.toString();
	}

	private int indicator(int slot)
	{
		return shown().getView().findViewById(slot).findViewById(R.id.iv_winning_indicator)
			.getVisibility();
	}

	private boolean editIconShown()
	{
		// A fresh menu run through onCreatePanelMenu shows whether the edit item, id 1, would be
		// added now.
		RoboMenu actionBarMenu = new RoboMenu(mMenu);
		mMenu.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, actionBarMenu);
		return actionBarMenu.findItem(1) != null;
	}

	/** From the schedule, opens the game's view and then its score edit through the edit item. */
	private void editGame(int position)
	{
		list().performItemClick(null, position, position);
		assertTrue(shown() instanceof GameShowFragment);
		// Item 1 is MainMenuActivity's edit action, which calls crudSelected on the game view.
		shadowOf(mMenu).clickMenuItem(1);
		assertTrue(shown() instanceof GameScoreFragment);
	}

	private void enterScores(String team1, String team2)
	{
		((TextView) shown().getView().findViewById(R.id.et_team1_score)).setText(team1);
		((TextView) shown().getView().findViewById(R.id.et_team2_score)).setText(team2);
		shown().getView().findViewById(R.id.btn_game_score_save).performClick();
	}

	@Test
	public void savedScoreReachesApiAndShowsOnGameViewAndSchedule() throws Exception
	{
		// Row 1 is game 5002, Bears against Wolves.
		list().performItemClick(null, 1, 1);
		// Bears are the home team and first in the list, so they are drawn in the team_2 slot.
		assertEquals("Bears", teamText(R.id.team_2, R.id.tv_team_name));
		assertEquals("0", teamText(R.id.team_2, R.id.tv_team_score));
		// The Wolves lead 2 to 0 at first, so the team_1 slot shows the winning mark.
		assertEquals(View.VISIBLE, indicator(R.id.team_1));
		assertTrue(editIconShown());

		shadowOf(mMenu).clickMenuItem(1);
		assertEquals("Bears", text(R.id.tv_team1_name));
		// The editor puts the Bears in team 1, so the Wolves' 2 sits in the team 2 field.
		assertEquals("2", text(R.id.et_team2_score));
		((Spinner) shown().getView().findViewById(R.id.sp_game_status)).setSelection(3);
		// Status index 3, chosen above, is saved as completed; the Bears now have 4 and the Wolves
		// 2, which turns the lead.
		enterScores("4", "2");
		AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);

		assertEquals(mMenu.getString(R.string.success_send_score_update),
			ShadowToast.getTextOfLatestToast());
		Game stored = TournamentApp.getGsonInstance().fromJson(mApi.game("5002"), Game.class);
		assertEquals("completed", stored.getStatus());
		// 13 is the Bears' team_id, first in the stored scores.
		assertEquals("13:4", stored.getScores().getScores().get(0).toString());
		assertTrue(shown() instanceof GameShowFragment);
		assertEquals("4", teamText(R.id.team_2, R.id.tv_team_score));
		// After the save, the game view shows the new score and moves the mark to the Bears.
		assertEquals(View.VISIBLE, indicator(R.id.team_2));

		// Back pops to the schedule, whose row for this game was updated too.
		mMenu.onBackPressed();
		TextView row = (TextView) list().getAdapter().getView(1, null, list()).findViewById(
			android.R.id.text1);
		assertEquals("Bears 4 - 2 Wolves", row.getText().toString());
	}

	@Test
	public void drawMarksNoWinner()
	{
		((Game) list().getItemAtPosition(0)).getScores().getScores().get(0).setScore("3");
		// The score changed above is in memory only; with it, neither team leads.
		list().performItemClick(null, 0, 0);
		assertEquals("3", teamText(R.id.team_1, R.id.tv_team_score));
		assertEquals(View.INVISIBLE, indicator(R.id.team_1));
		assertEquals(View.INVISIBLE, indicator(R.id.team_2));
	}

	@Test
	public void gameWithoutTeamsOpensAndSavesItsStatus() throws Exception
	{
		((Game) list().getItemAtPosition(2)).setTeams(null);
		// The teams were removed above; drawing the row checks that describeTeams copes with that
		// before the editor opens.
		list().getAdapter().getView(2, null, list());
		editGame(2);
		((Spinner) shown().getView().findViewById(R.id.sp_game_status)).setSelection(4);
		// Status index 4, chosen above, is saved as postponed.
		enterScores("1", "1");
		AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("postponed", mApi.game("5003").get("status").getAsString());
	}

	@Test
	public void emptyOrOversizedScoreShowsErrorAndSendsNothing()
	{
		editGame(2);
		// A score beyond the int range is rejected like the empty one below, and neither save
		// reaches the API.
		enterScores("99999999999", "1");
		enterScores("1", "");
		// One error toast per rejected save.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(mMenu.getString(R.string.error_send_score_update),
			ShadowToast.getTextOfLatestToast());
		// Game 5003 keeps its scheduled status.
		assertEquals("scheduled", mApi.game("5003").get("status").getAsString());
	}

	@Test
	public void apiErrorShowsErrorAndEnablesSave() throws Exception
	{
		((Game) list().getItemAtPosition(3)).setId("9999");
		// The id set above is unknown to the API, so the PUT fails.
		editGame(3);
		View save = shown().getView().findViewById(R.id.btn_game_score_save);
		enterScores("1", "1");
		// Save stays disabled while the request is in flight.
		assertFalse(save.isEnabled());
		AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(mMenu.getString(R.string.error_send_score_update),
			ShadowToast.getTextOfLatestToast());
		// The failed answer re-enables it so the user can retry.
		assertTrue(save.isEnabled());
	}
}
