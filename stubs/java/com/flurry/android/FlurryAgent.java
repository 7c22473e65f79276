// Stand-in for the analytics service's client library: the versions on Maven Central (12.1.0 and
// later) have no onStartSession(Context, String), which SplashActivity calls. It only keeps count
// of the open sessions; nothing is sent and the app relies on nothing it does.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent
{
	private static int	sOpenSessions;

	public static synchronized void onStartSession(Context context, String apiKey)
	{
		sOpenSessions++;
	}

	public static synchronized void onEndSession(Context context)
	{
		if(sOpenSessions > 0)
		{
			sOpenSessions--;
		}
	}
}
