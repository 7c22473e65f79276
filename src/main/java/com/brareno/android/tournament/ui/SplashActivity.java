/*
 * Shows a full-screen splash screen with a SplashFragment attached, then moves on to
 * MainMenuActivity once onWebTaskDone is called. If Consts.AGE_GATE is positive and the stored
 * preference says the user has not yet passed, a non-cancelable date-of-birth dialog comes first.
 * Only an age of at least AGE_GATE saves the flag and leaves the screen. Leaving is posted on a
 * Handler. It finishes this activity and starts the main menu with the extras of the latest start
 * intent. The Flurry session opens in onStart and closes in onStop.
 */
package com.brareno.android.tournament.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.R;
import com.brareno.android.tournament.TournamentPrefs;
import com.brareno.android.tournament.ui.fragments.SplashFragment;
import com.brareno.android.tournament.ui.fragments.callbacks.OnWebTaskDone;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class SplashActivity extends BaseActivity implements OnWebTaskDone
{
	/**
	 * Static and public, so it can be read without an instance; it is reloaded from the debug
	 * resource flag on every onCreate.
	 */
	public static boolean			sDebug;

	private Handler					mHandler;
	/**
	 * Holds the intent whose extras are passed to the main menu; onNewIntent replaces it, so the
	 * most recent launch wins.
	 */
	private Intent					mStartIntent;
	private ProgressBar				mLoading;

	/**
	 * Delay before leaving after the web task reports done; after passing the age gate the delay
	 * is 0.
	 */
	private static final long		MIN_DELAY_SPLASH_MILLIS	= 1000L;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mStartIntent = getIntent();
		sDebug = getResources().getBoolean(R.bool.debug);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		mHandler = new Handler();
		// A recreated activity gets its SplashFragment back from the saved state.
		if(savedInstanceState == null)
		{
			// Added with a tag and no container, so the fragment has no place in this layout.
			getSupportFragmentManager().beginTransaction()
				.add(new SplashFragment(), SplashFragment.class.getSimpleName()).commit();
		}

		// showSpinner and hideSpinner use this view, so they depend on onCreate having run.
		mLoading = (ProgressBar) findViewById(R.id.pb_loading);
	}

	@Override
	protected void onStart()
	{
		FlurryAgent.onStartSession(this, getResources().getString(R.string.FLURRY_API_KEY));
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);
		mStartIntent = intent;
	}

	@Override
	public void onWebTaskDone(final Serializable object)
	{
		// An AGE_GATE of zero or less turns the gate off, and a stored pass skips it on later
		// launches.
		if(Consts.AGE_GATE > 0)
		{
			if(!TournamentPrefs.getPassedAgeGate(this))
			{
				launchAgeGateDialog();
			}
			else
			{
				continueToApp(MIN_DELAY_SPLASH_MILLIS);
			}
		}
		else
		{
			continueToApp(MIN_DELAY_SPLASH_MILLIS);
		}
	}

	public void showSpinner()
	{
		mLoading.setVisibility(View.VISIBLE);
	}

	public void hideSpinner()
	{
		mLoading.setVisibility(View.GONE);
	}

	private void launchAgeGateDialog()
	{
		Calendar c = Calendar.getInstance();
		final int YEAR = c.get(Calendar.YEAR);
		final int MONTH = c.get(Calendar.MONTH);
		final int DAY = c.get(Calendar.DAY_OF_MONTH);

		c.set(YEAR - Consts.AGE_GATE, MONTH, DAY);

		// create a dialog box prompt the user for their age or date of birth
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_age_gate, null);
		builder.setView(dialogView);
		// Back cannot close the dialog; it closes only when a submitted date passes the check.
		builder.setCancelable(false);
		final TextView errorText = (TextView) dialogView.findViewById(R.id.tv_age_gate_error);
		errorText.setBackgroundColor(Color.RED);
		errorText.setText(String.format(getString(R.string.dob_error), Consts.AGE_GATE));
		errorText.setVisibility(View.INVISIBLE);
		final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.dp_date_of_birth);
		// The picker opens on today's date.
		datePicker.init(YEAR, MONTH, DAY, new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			}
		});
		final Dialog dialog = builder.create();
		dialog.show();

		Button submitButton = (Button) dialogView.findViewById(R.id.btn_submit_dob);
		// A plain view listener does not close the dialog by itself, so a failing date leaves it
		// open with the error shown.
		submitButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int age = getAge(datePicker.getYear(), datePicker.getMonth(), datePicker
					.getDayOfMonth());
				if(age >= Consts.AGE_GATE)
				{
					// pass age req. - save age gate completed to shared prefs
					errorText.setVisibility(View.INVISIBLE);
					TournamentPrefs.setPassedAgeGate(SplashActivity.this, true);
					dialog.cancel();
					continueToApp(0L);
				}
				else
				{
					// fail age req. - show error message
					errorText.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Whole years from the given date to today: subtract the years, then take one off if this
	 * year's birthday is still ahead. Months are 0-based, as in Calendar. For example, today is
	 * month 5, day 10, and the date is 20 years back at month 5, day 11: a is 20, the month is
	 * equal and 10 < 11, so 19 is returned.
	 */
	private int getAge(int _year, int _month, int _day)
	{

		GregorianCalendar cal = new GregorianCalendar();
		int y, m, d, a;

		y = cal.get(Calendar.YEAR);
		m = cal.get(Calendar.MONTH);
		d = cal.get(Calendar.DAY_OF_MONTH);
		cal.set(_year, _month, _day);
		a = y - cal.get(Calendar.YEAR);
		if((m < cal.get(Calendar.MONTH))
			|| ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH)))){
			--a;
		}
		return a;
	}

	/**
	 * Posts the hand-off on mHandler after millis ms, so onWebTaskDone and the dialog both reach
	 * the main menu the same way.
	 */
	public void continueToApp(long millis)
	{
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// RESULT_OK is set before finish so that any activity waiting for this one's
				// result gets it.
				setResult(Activity.RESULT_OK);
				finish();
				Intent intent = new Intent(SplashActivity.this, MainMenuActivity.class);
				if(mStartIntent != null && mStartIntent.getExtras() != null)
				{
					intent.putExtras(mStartIntent.getExtras());
				}
				startActivity(intent);
			}
		}, millis);
	}
}
