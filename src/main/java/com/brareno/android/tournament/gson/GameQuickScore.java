/*
 * Request payload holding a game status string and integer scores keyed by string.
 */
package com.brareno.android.tournament.gson;

import com.brareno.android.tournament.webservices.Request;

import java.util.HashMap;
import java.util.Map;

public class GameQuickScore implements Request {
	public String status;
	public Map<String, Integer> scores;

	/**
	 * Takes a HashMap but stores it under the broader Map type.
	 */
	public GameQuickScore(String status, HashMap<String, Integer> scores) {
		this.status = status;
		this.scores = scores;
	}
}
