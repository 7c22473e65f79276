/*
 * Only toString matters here: WebServiceTask puts it into the operation's path, so game id 5002
 * yields games/5002/quick_score.
 */
package com.brareno.android.tournament.webservices.requests;

import com.brareno.android.tournament.webservices.Request;

/**
 * Names the game whose quick score is sent.
 */
public class QuickScoreRequest implements Request
{
	private final String	mGameId;

	public QuickScoreRequest(String gameId)
	{
		mGameId = gameId;
	}

	@Override
	public String toString()
	{
		return mGameId;
	}
}
