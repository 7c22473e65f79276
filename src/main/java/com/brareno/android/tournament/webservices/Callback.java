/*
 * WebServiceTask's onPostExecute calls exactly one of these per task.
 */
package com.brareno.android.tournament.webservices;

/**
 * Receives a WebServiceTask's outcome on the main thread.
 */
public interface Callback<T>
{
	void onServiceSuccess(T... response);

	void onServiceError(String message);
}
