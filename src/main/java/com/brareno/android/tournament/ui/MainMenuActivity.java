/*
 * Builds the main menu from the current tournament through MainMenuContent and turns a tapped row
 * into a fragment in the content frame via startFragment, which other fragments also call to open
 * a screen with an object. Shown fragments call showEditIcon or hideEditIcon, which rebuild the
 * options menu, and choosing the edit item is routed to the shown fragment's crudSelected.
 */
package com.brareno.android.tournament.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.brareno.android.tournament.R;
import com.brareno.android.tournament.TournamentApp;
import com.brareno.android.tournament.content.BaseMenuItem;
import com.brareno.android.tournament.content.MainMenuContent;
import com.brareno.android.tournament.ui.fragments.CrudFragment;

import java.io.Serializable;

/**
 * The main menu of the current tournament's tools beside the frame that shows the chosen one.
 * The action bar's edit item, shown on request of the fragment shown, edits that fragment's object.
 */
public class MainMenuActivity extends BaseActivity
{
	/**
	 * Item id of the edit action; the tests click item 1 to reach it.
	 */
	private static final int	MENU_EDIT		= 1;
	private static final String	ARG_OBJECT		= "object";

	private boolean				mShowEditIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_main_menu);
		setProgressBarIndeterminateVisibility(false);

		final MainMenuContent content = new MainMenuContent(this);
		// The tournament is null when the splash load failed, and populateMainMenu receives it as
		// it is.
		content.populateMainMenu(TournamentApp.getCurrentTournament());
		ListView menu = (ListView) findViewById(R.id.lv_main_menu);
		menu.setAdapter(new ArrayAdapter<BaseMenuItem>(this,
			android.R.layout.simple_list_item_1, content.getItems())
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				TextView row = (TextView) super.getView(position, convertView, parent);
				BaseMenuItem item = getItem(position);
				// Sets the title directly instead of relying on the item's toString.
				row.setText(item.title);
				// An icon of 0 draws no image.
				row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
				return row;
			}
		});
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Reads the adapter's own list, so the clicked position maps to the same item.
				BaseMenuItem item = content.getItems().get(position);
				if(item.fragment != null)
				{
					startFragment(item.fragment, null);
				}
			}
		});
	}

	/** Shows a new fragment of the class in the content frame, with the object as its argument. */
	public void startFragment(Class<?> fragmentClass, Serializable object)
	{
		Fragment fragment;
		try
		{
			// Needs a public no-argument constructor; any failure surfaces as
			// IllegalArgumentException.
			fragment = (Fragment) fragmentClass.newInstance();
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("Cannot create " + fragmentClass, e);
		}
		Bundle args = new Bundle();
		if(object != null)
		{
			args.putSerializable(ARG_OBJECT, object);
		}
		// Arguments are always set, and are empty when there is no object.
		fragment.setArguments(args);
		// addToBackStack lets Back restore the screen replaced here.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
			.addToBackStack(null).commit();
	}

	public void showEditIcon()
	{
		mShowEditIcon = true;
		// Makes the action bar call onCreateOptionsMenu again, which reads the flag.
		supportInvalidateOptionsMenu();
	}

	public void hideEditIcon()
	{
		mShowEditIcon = false;
		supportInvalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if(mShowEditIcon)
		{
			menu.add(Menu.NONE, MENU_EDIT, Menu.NONE, R.string.edit)
				.setIcon(android.R.drawable.ic_menu_edit)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == MENU_EDIT)
		{
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if(shown instanceof CrudFragment)
			{
				((CrudFragment) shown).crudSelected();
			}
			// The edit item is consumed even when the shown fragment does not implement
			// CrudFragment.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
