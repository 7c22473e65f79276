/*
 * Drives the splash screen, its age gate and the main menu under Robolectric, against a local HTTP
 * API that is started before each test and stopped after it. Each start parses the tournament data
 * again, so every test sees it unchanged. The tests cover an answer at exactly the minimum age,
 * one year under it, an unreachable API, and a tournament with no settings.
 */
package com.brareno.android.tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brareno.android.tournament.content.BaseMenuItem;
import com.brareno.android.tournament.gson.Tournament;
import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import tournamentapi.TournamentApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashAndMainMenuTest
{
	/**
	 * Set in startApi before every test and stopped in stopApi after it.
	 */
	private TournamentApiStandIn	mApi;

	@Before
	public void startApi() throws Exception
	{
		mApi = AppDriver.startApi();
	}

	@After
	public void stopApi()
	{
		mApi.stop();
	}

	/**
	 * Casts the adapter's item to BaseMenuItem, so any other item type fails with a
	 * ClassCastException rather than a failed assertion.
	 */
	private static String title(ListView list, int position)
	{
		return ((BaseMenuItem) list.getItemAtPosition(position)).title;
	}

	@Test
	public void oldEnoughOpensMainMenuAndLaterStartSkipsGate() throws Exception
	{
		SplashActivity splash = AppDriver.startSplash();
		AlertDialog gate = AppDriver.ageGate();
		assertTrue(gate.isShowing());
		// Answers with exactly Consts.AGE_GATE, so this also proves that the minimum itself
		// passes. The next test proves that one year less fails.
		AppDriver.answerAgeGate(Consts.AGE_GATE);
		assertFalse(gate.isShowing());

		ListView list = (ListView) AppDriver.openNextActivity(splash).findViewById(R.id.lv_main_menu);
		// The tournament's settings switch standings off; Consts adds the location tool.
		assertEquals(8, list.getCount());
		assertNull(title(list, 0));
		assertEquals(splash.getString(R.string.main_menu_schedule), title(list, 2));
		assertEquals(Consts.LOCATION_TOOL_DISPLAY_NAME, title(list, 3));

		// This is a second launch after the gate was passed. The gate found is still the first
		// dialog, so no new one was shown. After two seconds of main-looper time, the splash
		// starts MainMenuActivity by itself.
		SplashActivity again = AppDriver.startSplash();
		assertSame(gate, AppDriver.ageGate());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainMenuActivity.class.getName(), shadowOf(again).getNextStartedActivity()
			.getComponent().getClassName());
	}

	@Test
	public void tooYoungShowsErrorAndStays() throws Exception
	{
		SplashActivity splash = AppDriver.startSplash();
		// One year under the minimum keeps the dialog open with its error line visible. No
		// activity starts even after two seconds of idling, and TournamentPrefs still reports the
		// gate as not passed.
		AppDriver.answerAgeGate(Consts.AGE_GATE - 1);
		assertTrue(AppDriver.ageGate().isShowing());
		assertEquals(View.VISIBLE,
			AppDriver.ageGate().findViewById(R.id.tv_age_gate_error).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(TournamentPrefs.getPassedAgeGate(splash));
	}

	@Test
	public void failedLoadStillGoesOn() throws Exception
	{
		// The server is stopped before launch, so the tournament load fails. The splash must still
		// show the age gate and leave the current tournament null.
		mApi.stop();
		AppDriver.startSplash();
		assertNull(TournamentApp.getCurrentTournament());
		assertTrue(AppDriver.ageGate().isShowing());
	}

	@Test
	public void tournamentWithoutSettingsGetsFallbackMenu()
	{
		// A Tournament with no settings is expected to give nine items, with standings at position
		// 3. That is one more item than the eight built from the served tournament, whose settings
		// turn standings off.
		TournamentApp.setCurrentTournament(new Tournament());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		ListView list = (ListView) menu.findViewById(R.id.lv_main_menu);
		assertEquals(9, list.getCount());
		assertEquals(menu.getString(R.string.main_menu_standings), title(list, 3));
	}
}
