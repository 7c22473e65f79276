/*
 * WebServiceTask formats the path with its first parameter, so TOURNAMENT with id 1001 calls
 * tournaments/1001 under API_BASE_URL.
 */
package com.brareno.android.tournament.webservices;

/**
 * The API's calls: an HTTP method and a path under Consts.API_BASE_URL, whose %s is the resource
 * named by the task's first parameter.
 */
public enum Operation
{
	TOURNAMENT("GET", "tournaments/%s"),
	TOURNAMENT_GAMES("GET", "tournaments/%s/games"),
	/**
	 * The only call here that is not a GET.
	 */
	GAME_QUICKSCORE_UPDATE("PUT", "games/%s/quick_score");

	public final String	method;
	public final String	path;

	Operation(String method, String path)
	{
		this.method = method;
		this.path = path;
	}
}
