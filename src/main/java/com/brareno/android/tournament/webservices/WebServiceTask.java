/*
 * Builds the URL from the Operation and the first parameter, writes an optional Gson body, and
 * parses a 2xx reply into R[] with the app's Gson, all on a background thread. Every kind of
 * failure sets mError and returns null, which onPostExecute turns into onServiceError on the main
 * thread.
 */
package com.brareno.android.tournament.webservices;

import android.os.AsyncTask;
import android.util.Log;

import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.TournamentApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Makes one API call in the background. The first param names the resource in the operation's
 * path (its toString()); a second, where given, is sent as the JSON body. A 2xx answer holding a
 * JSON array reaches the callback's onServiceSuccess; anything else its onServiceError.
 */
public class WebServiceTask<P, R> extends AsyncTask<P, Void, R[]>
{
	private static final String		TAG	= WebServiceTask.class.getSimpleName();

	private final Operation			mOperation;
	private final Class<R[]>		mResponseType;
	private final Callback<R>		mCallback;
	private final Map<String, String>	mHeaders;
	/**
	 * Set only on the background thread and read in onPostExecute; AsyncTask orders the two.
	 */
	private String					mError;

	public WebServiceTask(Operation operation, Class<R[]> responseType, Callback<R> callback,
		Map<String, String> headers)
	{
		mOperation = operation;
		mResponseType = responseType;
		mCallback = callback;
		// A null map becomes empty, so the header loop needs no check.
		mHeaders = headers != null ? headers : Collections.<String, String> emptyMap();
	}

	/** Starts at once on the thread pool rather than behind other tasks. */
	public void executeQuickly(P... params)
	{
		// THREAD_POOL_EXECUTOR runs tasks in parallel, so a slow call does not hold back the
		// others.
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	@Override
	protected R[] doInBackground(P... params)
	{
		HttpURLConnection connection = null;
		try
		{
			// params[0] must exist; its toString fills %s, so a QuickScoreRequest for game 5002
			// gives games/5002/quick_score.
			URL url = new URL(Consts.API_BASE_URL + String.format(mOperation.path, params[0]));
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod(mOperation.method);
			for(Map.Entry<String, String> header : mHeaders.entrySet())
			{
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			if(params.length > 1)
			{
				// Output must be enabled before getOutputStream; the body is the second parameter
				// as UTF-8 JSON.
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(TournamentApp.getGsonInstance().toJson(params[1])
					.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			int code = connection.getResponseCode();
			// Integer division keeps only the class of the code: 204 gives 2 and succeeds, while
			// 404 gives 4 and fails.
			if(code / 100 != 2)
			{
				mError = mOperation + " answered HTTP " + code;
				return null;
			}
			String body = read(connection.getInputStream());
			R[] result = TournamentApp.getGsonInstance().fromJson(body, mResponseType);
			// Gson returns null for an empty body, which becomes an error instead of a success.
			if(result == null)
			{
				mError = mOperation + " answered no data";
			}
			return result;
		}
		catch(Exception e)
		{
			Log.e(TAG, "Call " + mOperation + " failed", e);
			mError = mOperation + " failed: " + e;
			return null;
		}
		finally
		{
			if(connection != null)
			{
				// Runs on every path, including failures.
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(R[] result)
	{
		if(result != null)
		{
			mCallback.onServiceSuccess(result);
		}
		else
		{
			mCallback.onServiceError(mError);
		}
	}

	private static String read(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for(int n; (n = in.read(buffer)) != -1;)
		{
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
