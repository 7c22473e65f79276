/*
 * Process-wide holder shared by every screen: one Gson that all web tasks and tests parse with,
 * and the tournament that SplashFragment stores once its load ends. Write permission is derived
 * from both that tournament and the build's token.
 */
package com.brareno.android.tournament;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brareno.android.tournament.gson.FlightStages;
import com.brareno.android.tournament.gson.Tournament;
import com.brareno.android.tournament.gson.deserializers.FlightStagesDeserializer;

/**
 * The application: holds the app's one Gson and the tournament that SplashFragment loaded.
 */
public class TournamentApp extends Application
{
	// Only FlightStages has its own deserializer; it parses each stage with this same instance.
	private static final Gson			sGson	= new GsonBuilder().registerTypeAdapter(
													FlightStages.class, new FlightStagesDeserializer())
													.create();

	/**
	 * Written from SplashFragment's callback and read by later screens; volatile makes each write
	 * visible to any thread, and the field stays null after a failed load.
	 */
	private static volatile Tournament	sCurrentTournament;

	public static Gson getGsonInstance()
	{
		return sGson;
	}

	public static Tournament getCurrentTournament()
	{
		return sCurrentTournament;
	}

	public static void setCurrentTournament(Tournament tournament)
	{
		sCurrentTournament = tournament;
	}

	/** Scores may be written once a tournament is loaded and the build holds a token. */
	public static boolean hasWritePermissionCurrentTournament()
	{
		return sCurrentTournament != null && !TextUtils.isEmpty(Consts.API_TOKEN);
	}
}
