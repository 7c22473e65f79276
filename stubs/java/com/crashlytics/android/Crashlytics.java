// Stand-in for the crash reporting service's client library, which no registry serves. Logged
// exceptions go to the Android log only; nothing is sent.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics
{
	private static final Crashlytics	INSTANCE	= new Crashlytics();

	public final Core					core		= new Core();

	public static Crashlytics getInstance()
	{
		return INSTANCE;
	}

	public static final class Core
	{
		public void logException(Throwable throwable)
		{
			Log.e("Crashlytics", "Logged exception", throwable);
		}
	}
}
