/*
 * Feeds the app's Gson a stage list and checks how FlightStagesDeserializer sorts it by type.
 */
package com.brareno.android.tournament;

import static org.junit.Assert.assertEquals;

import com.brareno.android.tournament.gson.FlightStages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightStagesDeserializerTest
{
	@Test
	public void sortsStagesAndSkipsUnknownTypes()
	{
		// The stages sit in a result array, and the last type matches none of the known ones.
		String json = "{\"result\":[{\"id\":\"1\",\"name\":\"Pool A\",\"type\":\"pool\"},"
			+ "{\"id\":\"2\",\"name\":\"Cup\",\"type\":\"single_elimination\"},"
			+ "{\"id\":\"3\",\"name\":\"Plate\",\"type\":\"double_elimination\"},"
			+ "{\"id\":\"4\",\"name\":\"Ladder\",\"type\":\"round_robin_ladder\"}]}";
		FlightStages stages = TournamentApp.getGsonInstance().fromJson(json, FlightStages.class);
		assertEquals(1, stages.getPools().size());
		// Single and double elimination both land here, and the ladder is dropped.
		assertEquals(2, stages.getSingleEliminations().size());
	}
}
