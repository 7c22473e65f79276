package com.brareno.android.tournament.ui.fragments;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * A main menu tool whose screen is outside this part of the program.
 */
public class EventsFragment extends SherlockFragment
{
}
