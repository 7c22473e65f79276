/*
 * Immutable row of the main menu: MainMenuActivity draws its title and left icon, and opens its
 * fragment only when that is non-null.
 */
package com.brareno.android.tournament.content;

/**
 * One main menu entry; title, icon and fragment may be null or 0.
 */
public class BaseMenuItem
{
	public final int		id;
	public final String		title;
	public final int		icon;
	public final Class<?>	fragment;

	public BaseMenuItem(int id, String title, int icon, Class<?> fragment)
	{
		this.id = id;
		this.title = title;
		this.icon = icon;
		this.fragment = fragment;
	}
}
