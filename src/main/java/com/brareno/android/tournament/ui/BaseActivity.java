package com.brareno.android.tournament.ui;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Base of the app's activities: an action bar and support fragments.
 */
public class BaseActivity extends SherlockFragmentActivity
{
}
