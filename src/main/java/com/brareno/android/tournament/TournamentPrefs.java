/*
 * Persists, in private shared preferences, whether the user has passed the age gate; the flag
 * reads false until setPassedAgeGate stores true.
 */
package com.brareno.android.tournament;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts of the app.
 */
public class TournamentPrefs
{
	private static final String	PREFS_NAME			= "tournament_prefs";
	private static final String	PASSED_AGE_GATE		= "passed_age_gate";

	private static SharedPreferences getPrefs(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getPassedAgeGate(Context context)
	{
		return getPrefs(context).getBoolean(PASSED_AGE_GATE, false);
	}

	public static void setPassedAgeGate(Context context, boolean passed)
	{
		// commit() writes synchronously, so a read right after sees the new value.
		getPrefs(context).edit().putBoolean(PASSED_AGE_GATE, passed).commit();
	}
}
