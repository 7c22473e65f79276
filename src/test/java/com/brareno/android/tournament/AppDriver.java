/*
 * Test helper that plays host and user around Robolectric: it starts TournamentApiStandIn on the
 * port of API_BASE_URL, launches SplashActivity, fills in the age gate, and opens the activity
 * that the splash starts. await pumps the main looper while real background threads finish the web
 * calls, so tests must poll with it rather than idle once.
 */
package com.brareno.android.tournament;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;

import com.brareno.android.tournament.ui.MainMenuActivity;
import com.brareno.android.tournament.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import tournamentapi.TournamentApiStandIn;

/** Does the host's part: starts the API stand-in and the app, and answers it as a user would. */
public final class AppDriver
{
	public static TournamentApiStandIn startApi() throws IOException
	{
		return TournamentApiStandIn.start(URI.create(Consts.API_BASE_URL).getPort());
	}

	/** Runs the main thread until the condition holds, while web tasks run in the background. */
	public static void await(BooleanSupplier condition) throws InterruptedException
	{
		// Ten seconds pass before the wait fails with an AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean())
		{
			if(System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out");
			}
			// Runs queued main-thread work such as onPostExecute; the sleep gives the background
			// threads time.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Launches SplashActivity and waits until its web task is done and the spinner hidden. */
	public static SplashActivity startSplash() throws InterruptedException
	{
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The spinner being gone is the sign that SplashFragment's done has run.
		await(() -> splash.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
		return splash;
	}

	public static AlertDialog ageGate()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Enters a date of birth the given number of years ago and submits it. */
	public static void answerAgeGate(int yearsOld)
	{
		Calendar born = Calendar.getInstance();
		// With 13, the birth date is exactly 13 years before today, which equals AGE_GATE.
		born.add(Calendar.YEAR, -yearsOld);
		((DatePicker) ageGate().findViewById(R.id.dp_date_of_birth)).updateDate(
			born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
		// The dialog is looked up again, so the click goes to the age gate showing now.
		ageGate().findViewById(R.id.btn_submit_dob).performClick();
	}

	/** Lets the splash's delay pass and launches the activity it started, with its intent. */
	public static MainMenuActivity openNextActivity(SplashActivity splash)
	{
		// Advances the main looper by two seconds so that delayed work posted by the splash runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Robolectric does not launch the activity by itself, so it is built here from the
		// recorded intent.
		return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
	}
}
