/*
 * Checks that a quick-score update the local API rejects comes back through
 * Callback.onServiceError on the main thread, with the 404 status in its message. The callback
 * writes the two fields from whatever thread delivers it. The test polls them through
 * AppDriver.await before asserting.
 */
package com.brareno.android.tournament;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brareno.android.tournament.gson.GameQuickScore;
import com.brareno.android.tournament.gson.QuickScoreResponse;
import com.brareno.android.tournament.webservices.Callback;
import com.brareno.android.tournament.webservices.Operation;
import com.brareno.android.tournament.webservices.Request;
import com.brareno.android.tournament.webservices.WebServiceTask;
import com.brareno.android.tournament.webservices.WebServiceUtils;
import com.brareno.android.tournament.webservices.requests.QuickScoreRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import tournamentapi.TournamentApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTaskTest
{
	/**
	 * Both fields stay null until onServiceError runs, so a non-null mError is the only sign that
	 * the callback has fired.
	 */
	private String	mError;
	private Thread	mErrorThread;

	@Test
	public void unknownGameReachesOnServiceErrorOnMainThread() throws Exception
	{
		TournamentApiStandIn api = AppDriver.startApi();
		try
		{
			// The server answers 404 to a quick_score PUT whose game id it doesn't hold, and the
			// test relies on 9999 being such an id. The 404 check therefore comes before any
			// Authorization check.
			new WebServiceTask<Request, QuickScoreResponse>(Operation.GAME_QUICKSCORE_UPDATE,
				QuickScoreResponse[].class, new Callback<QuickScoreResponse>()
				{
					@Override
					public void onServiceSuccess(QuickScoreResponse... response)
					{
					}

					@Override
					public void onServiceError(String message)
					{
						mErrorThread = Thread.currentThread();
						mError = message;
					}
				}, WebServiceUtils.prepareAuthStatNginHeaders()).executeQuickly(
				new QuickScoreRequest("9999"), new GameQuickScore("completed",
					new HashMap<String, Integer>()));
			AppDriver.await(() -> mError != null);
			// Comparing against the main looper's thread shows that delivery was moved off the
			// worker that made the request.
			assertSame(Looper.getMainLooper().getThread(), mErrorThread);
			assertTrue(mError, mError.contains("404"));
		}
		finally
		{
			// Stopped in finally so a failed assertion still frees the port for the next test.
			api.stop();
		}
	}
}
