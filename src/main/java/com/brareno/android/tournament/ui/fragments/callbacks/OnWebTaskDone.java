/*
 * Receives a Serializable result; null means the task failed or found nothing.
 */
package com.brareno.android.tournament.ui.fragments.callbacks;

import java.io.Serializable;

/**
 * Told by a headless fragment that its web task is done, with the loaded object or null.
 */
public interface OnWebTaskDone
{
	void onWebTaskDone(Serializable object);
}
