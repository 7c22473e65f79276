/*
 * Fragments that implement this receive crudSelected when MainMenuActivity's edit item is chosen.
 */
package com.brareno.android.tournament.ui.fragments;

/**
 * A fragment whose object can be edited from the action bar's edit item.
 */
public interface CrudFragment
{
	void crudSelected();
}
