/*
 * Build-time switches and constants read across the app: the age limit, which optional main menu
 * tools exist, the type strings that stage JSON carries, and where API calls go and with which
 * token.
 */
package com.brareno.android.tournament;

/**
 * Settings of this tournament's build.
 */
public class Consts
{
	/** Minimum age in years to use the app; zero or less turns the age gate off. */
	public static final int		AGE_GATE							= 13;

	/** Optional main menu tools: a sponsor page needs an http(s) URL, a node id above zero. */
	public static final String	SPONSOR_TOOL_URL					= "";
	public static final int		EVENT_PAGE_NODE_ID					= 0;
	public static final boolean	ENABLE_LOCATION_TOOL				= true;
	public static final String	LOCATION_TOOL_DISPLAY_NAME			= "Fields";
	public static final int		NEWS_PAGE_NODE_ID					= 0;

	/** The API's types of flight stage. */
	public static final String	FLIGHT_STAGE_POOL					= "pool";
	public static final String	FLIGHT_STAGE_SINGLE_ELIMINATION		= "single_elimination";
	public static final String	FLIGHT_STAGE_DOUBLE_ELIMINATION		= "double_elimination";

	/** The tournament web API, on this machine. */
	public static final String	API_BASE_URL						= "http://localhost:8765/";
	/**
	 * Fills the %s of the TOURNAMENT and TOURNAMENT_GAMES paths; SplashFragment and
	 * ScheduleAndResultsFragment both pass it as the task's first parameter.
	 */
	public static final String	TOURNAMENT_ID						= "1001";
	/** The scorekeeper's token; an empty one leaves the app read-only. */
	public static final String	API_TOKEN							= "scorekeeper-token";
}
