/*
 * Maps raw game status strings to localized display labels taken from string resources, and checks
 * for the scheduled status. The constants list the recognized raw values.
 */
package com.brareno.android.tournament.gson;

import android.content.Context;

import com.brareno.android.tournament.R;

public class GameStatusMapper {

	public static final String UNSCHEDULED = "unscheduled";
    public static final String SCHEDULED = "scheduled";
	public static final String IN_PROGRESS = "in_progress";
	public static final String COMPLETED = "completed";
	public static final String POSTPONED = "postponed";
	public static final String CANCELLED = "cancelled";
	public static final String DELAYED = "delayed";

	/**
	 * Tries each constant in order, calling equals on the constant so that a null status does not
	 * throw. An unrecognized value, including null, is returned as is. For example, "completed"
	 * returns the caps_final string, and "finished" returns "finished".
	 */
	public static String getLocalizedStatus(String jsonStatus, Context context) {
		String correctStatus = jsonStatus;
		if (UNSCHEDULED.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_unscheduled);
		} else 
		    if (SCHEDULED.equals(jsonStatus)) {
		    correctStatus = context.getString(R.string.caps_scheduled);
		} else if (IN_PROGRESS.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_in_progress);
		} else if (COMPLETED.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_final);
		} else if (POSTPONED.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_postponed);
		} else if (CANCELLED.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_cancelled);
		} else if (DELAYED.equals(jsonStatus)) {
			correctStatus = context.getString(R.string.caps_delayed);
		}
		return correctStatus;
	}
	
	/**
	 * True only for the exact lowercase "scheduled"; null gives false.
	 */
	public static boolean isScheduled(String jsonStatus) {
	    return SCHEDULED.equals(jsonStatus);
	}
}
