/*
 * Custom Gson deserializer that reads the "result" array of a JSON object and sorts each element
 * into a FlightStages container by its "type" field. Pool stages go through addPool; single- and
 * double-elimination stages go through addSingleElimination. Each stage is parsed by the app-wide
 * Gson instance rather than by the passed context.
 */
package com.brareno.android.tournament.gson.deserializers;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.TournamentApp;
import com.brareno.android.tournament.gson.FlightStagePool;
import com.brareno.android.tournament.gson.FlightStageSingleElimination;
import com.brareno.android.tournament.gson.FlightStages;

import java.lang.reflect.Type;

public class FlightStagesDeserializer implements JsonDeserializer<FlightStages> {

	private static final String TAG = FlightStagesDeserializer.class.getSimpleName();

	@Override
	public FlightStages deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {

		FlightStages flightStages = new FlightStages();

		// If "result" is not an array the cast throws ClassCastException; if it is missing, the
		// loop throws NullPointerException.
		JsonArray stages = (JsonArray) json.getAsJsonObject().get("result");
		for (JsonElement stageElem : stages) {
			// An element without a "type" field throws NullPointerException here and aborts the
			// whole parse.
			String type = stageElem.getAsJsonObject().get("type").getAsString();
			if (Consts.FLIGHT_STAGE_POOL.equals(type)) {
				FlightStagePool stage = TournamentApp.getGsonInstance().fromJson(
						stageElem, FlightStagePool.class);
				flightStages.addPool(stage);
			} else if (Consts.FLIGHT_STAGE_SINGLE_ELIMINATION.equals(type) || Consts.FLIGHT_STAGE_DOUBLE_ELIMINATION.equals(type)) {
				FlightStageSingleElimination stage = TournamentApp.getGsonInstance()
						.fromJson(stageElem, FlightStageSingleElimination.class);
				flightStages.addSingleElimination(stage);
			} else {
				// Unknown stage types are logged and skipped rather than failing the parse.
				Log.e(TAG, "Unrecognized type of stage = " + type + "!");
			}
		}
		return flightStages;
	}

}
