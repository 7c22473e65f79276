/*
 * Checks GameStatusMapper against the app's real string resources under Robolectric.
 */
package com.brareno.android.tournament;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brareno.android.tournament.gson.GameStatusMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameStatusMapperTest
{
	@Test
	public void mapsKnownStatusesToLabelsAndKeepsUnknownOnes()
	{
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(context.getString(R.string.caps_in_progress),
			GameStatusMapper.getLocalizedStatus("in_progress", context));
		// The API's completed status is shown with the final label.
		assertEquals(context.getString(R.string.caps_final),
			GameStatusMapper.getLocalizedStatus("completed", context));
		// A status with no mapping is returned unchanged rather than turned into a label.
		assertEquals("forfeit", GameStatusMapper.getLocalizedStatus("forfeit", context));
	}
}
