/*
 * Builds the tournament app's main navigation menu as an ordered list of entries, and indexes the
 * same entries by id in a SparseArray. Each entry pairs an id, a display label, an icon resource
 * and a fragment class. populateMainMenu clears both collections and refills them through addItem,
 * so the list and the map hold the same entries. The setters can replace either collection on its
 * own, which breaks that pairing. Which optional entries appear depends on the tournament's
 * schedule and standings settings and on constants in Consts; labels come from the Context given
 * to the constructor.
 */
package com.brareno.android.tournament.content;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.brareno.android.tournament.Consts;
import com.brareno.android.tournament.R;
import com.brareno.android.tournament.gson.Tournament;
import com.brareno.android.tournament.gson.TournamentMicrositeSettings;
import com.brareno.android.tournament.ui.fragments.AnnouncementsFragment;
import com.brareno.android.tournament.ui.fragments.EventsFragment;
import com.brareno.android.tournament.ui.fragments.FieldsAndLocationsFragment;
import com.brareno.android.tournament.ui.fragments.NewsFragment;
import com.brareno.android.tournament.ui.fragments.PhotoGalleryListFragment;
import com.brareno.android.tournament.ui.fragments.PostsFragment;
import com.brareno.android.tournament.ui.fragments.ScheduleAndResultsFragment;
import com.brareno.android.tournament.ui.fragments.SponsorsFragment;
import com.brareno.android.tournament.ui.fragments.StandingsFragment;
import com.brareno.android.tournament.ui.fragments.TournamentInformationFragment;
import com.brareno.android.tournament.ui.fragments.VideoGalleryListFragment;

import java.util.ArrayList;
import java.util.List;

public class MainMenuContent {

    private static final String TAG = MainMenuContent.class.getSimpleName();
    public static final String HTTP = "http";
    
    /**
     * Insertion order is display order, and ids are handed out in the same order, so an entry's id
     * equals its position in this list after populateMainMenu.
     */
    public List<BaseMenuItem> mItems = null;
    private Context mContext = null;

    /**
     * Keyed by each entry's id, so an entry can be found without scanning mItems.
     */
    public SparseArray<BaseMenuItem> mItemMap = null;

    public MainMenuContent(Context context) {
        mItems = new ArrayList<BaseMenuItem>();
        mItemMap = new SparseArray<BaseMenuItem>();
        mContext = context;
    }
    
    public List<BaseMenuItem> getItems() {
        return mItems;
    }

    public void setItems(List<BaseMenuItem> items) {
        this.mItems = items;
    }

    public SparseArray<BaseMenuItem> getItemMap() {
        return mItemMap;
    }

    public void setItemMap(SparseArray<BaseMenuItem> itemMap) {
        this.mItemMap = itemMap;
    }

    /**
     * A null tournament is logged and leaves the items unchanged. Missing settings are replaced
     * with all-enabled ones, and the menu is built from those.
     */
    public void populateMainMenu(Tournament tournament) {
        if (tournament == null) {
            Log.e(TAG, "Tournament is null!");
            return;
        }
        else if (tournament.getMicrositeSettings() == null) {
            // Fall back to settings with every tool enabled
            Log.e(TAG, "Tournament doesn't have microsettings!");
            tournament.setMicrositeSettings(new TournamentMicrositeSettings(true, true, true, true));
            // This recursion happens at most once, because the settings are now non-null and the
            // next call takes the else branch.
            populateMainMenu(tournament);
        } else {
            // Clearing both collections first keeps repeated calls from stacking duplicate
            // entries.
            mItems.clear();
            mItemMap.clear();

            // Ids are dense from 0 because only added entries advance the counter. For example, if
            // the sponsor URL lacks the prefix and the schedule is off, Standings gets id 2
            // instead of 4.
            int lastId = 0;

            // The id-0 entry is always present and has a null label, icon 0 and a null fragment
            // class.
            addItem(new BaseMenuItem(lastId++, null, 0, null));
            addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.INFORMATION_TOOL_DISPLAY_NAME), R.drawable.icon_info_state, TournamentInformationFragment.class));

            // A prefix check, so both "http" and "https" URLs enable Sponsors; any other value,
            // including an empty string, leaves it out.
            if(Consts.SPONSOR_TOOL_URL.startsWith(HTTP)) {
                addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_sponsors), R.drawable.icon_sponsors, SponsorsFragment.class));
            }
            if(tournament.getMicrositeSettings().getSchedule()) {
                addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_schedule), R.drawable.icon_cal_state, ScheduleAndResultsFragment.class));
            }
            if (tournament.getMicrositeSettings().getStandings()) {
                addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_standings), R.drawable.icon_standings_state, StandingsFragment.class));
            }
            if (Consts.EVENT_PAGE_NODE_ID > 0) {
                addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_activities), R.drawable.icon_map_state, EventsFragment.class));
            }
            if (Consts.ENABLE_LOCATION_TOOL) {
                addItem(new BaseMenuItem(lastId++, Consts.LOCATION_TOOL_DISPLAY_NAME, R.drawable.icon_locations_state, FieldsAndLocationsFragment.class));
            }
            if (Consts.NEWS_PAGE_NODE_ID > 0) {
                addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_news), R.drawable.icon_news_state, NewsFragment.class));
            }
            addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_announcements), R.drawable.icon_announcements_state, AnnouncementsFragment.class));
            addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_photos), R.drawable.icon_photos_state, PhotoGalleryListFragment.class));
            addItem(new BaseMenuItem(lastId++, mContext.getString(R.string.main_menu_videos), R.drawable.icon_videos_state, VideoGalleryListFragment.class));
            // No post-increment here because nothing follows; the final entry count is lastId + 1.
            addItem(new BaseMenuItem(lastId, mContext.getString(R.string.main_menu_posts), R.drawable.icon_posts_state, PostsFragment.class));
        }

    }

    /**
     * Keeps list and map in step; a repeated id would replace the map entry but add a second list
     * element.
     */
    private void addItem(BaseMenuItem item) {
        mItems.add(item);
        mItemMap.put(item.id, item);
    }

}
