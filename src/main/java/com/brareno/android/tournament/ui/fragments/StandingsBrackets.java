/*
 * Stateless date helper; a new formatter is made on every call because SimpleDateFormat keeps
 * mutable state.
 */
package com.brareno.android.tournament.ui.fragments;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class StandingsBrackets
{
	/** Turns the API's ISO 8601 start time into a local date and time to show. */
	public static String formatStartTime(String startsAt) throws ParseException
	{
		// XXX accepts Z or a colon offset such as +02:00; other input throws ParseException.
		SimpleDateFormat api = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
		return new SimpleDateFormat("EEE, MMM d, h:mm a", Locale.getDefault()).format(api
			.parse(startsAt));
	}
}
