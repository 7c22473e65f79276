/*
 * Builds a fresh header map on each call, ready for WebServiceTask's constructor.
 */
package com.brareno.android.tournament.webservices;

import com.brareno.android.tournament.Consts;

import java.util.HashMap;
import java.util.Map;

public class WebServiceUtils
{
	/** Headers of calls that write: a JSON body and the scorekeeper's token. */
	public static Map<String, String> prepareAuthStatNginHeaders()
	{
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		// An empty API_TOKEN still sends the header, holding only the Token prefix.
		headers.put("Authorization", "Token " + Consts.API_TOKEN);
		return headers;
	}
}
