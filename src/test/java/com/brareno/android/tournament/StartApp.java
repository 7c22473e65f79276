/*
 * Runs the real launch path once and writes each main menu item's id and title to standard output.
 * It has no assertions, so it fails only when a step throws.
 */
package com.brareno.android.tournament;

import android.widget.ListView;

import com.brareno.android.tournament.content.BaseMenuItem;
import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tournamentapi.TournamentApiStandIn;

/**
 * Starts the app under Robolectric with the API stand-in, answers the age gate and prints the
 * main menu. Run by name (see README); the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		TournamentApiStandIn api = AppDriver.startApi();
		try
		{
			SplashActivity splash = AppDriver.startSplash();
			// A null gate is skipped so the run reaches the menu either way. When the gate is
			// shown, an age five above Consts.AGE_GATE passes it.
			if(AppDriver.ageGate() != null)
			{
				AppDriver.answerAgeGate(Consts.AGE_GATE + 5);
			}
			MainMenuActivity menu = AppDriver.openNextActivity(splash);
			ListView list = (ListView) menu.findViewById(R.id.lv_main_menu);
			System.out.println("Main menu:");
			for(int i = 0; i < list.getCount(); i++)
			{
				BaseMenuItem item = (BaseMenuItem) list.getItemAtPosition(i);
				System.out.println("  " + item.id + ": " + item.title);
			}
		}
		finally
		{
			// Stopped in finally so the port is released even when a step throws.
			api.stop();
		}
	}
}
