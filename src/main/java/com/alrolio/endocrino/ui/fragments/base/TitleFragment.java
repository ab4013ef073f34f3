package com.alrolio.endocrino.ui.fragments.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolio.endocrino.R;

import io.appmetrica.analytics.AppMetrica;

import org.json.JSONObject;

/**
 * A screen of the main activity. It has a title, a category (which the search screen uses to pick
 * its tab) and may be shared. When it resumes it sets its title on the activity and reports that
 * it was opened.
 */
public abstract class TitleFragment extends Fragment {

    public static final int SHARE_ITEM_ID = 1;

    public enum Category {NONE, DRUGS, SUBSTANCES, FARM_GROUPS, CREATORS}

    public Category getCategory() {
        return Category.NONE;
    }

    /**
     * null leaves the activity title as it is.
     */
    public String getScreenTitle() {
        return null;
    }

    public String getTitle() {
        return getScreenTitle();
    }

    /**
     * Reports a CONTENT event {"open":"<title>"} for screens with a title.
     */
    public void reportScreenView(String eventName, Bundle params) {
        String title = getTitle();
        if (title != null) {
            AppMetrica.reportEvent("CONTENT", "{\"" + eventName + "\":" + JSONObject.quote(title) + "}");
        }
    }

    public boolean isShareable() {
        return false;
    }

    public void onShareRequested() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShareable()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String title = getTitle();
        FragmentActivity activity = getActivity();
        if (title != null && activity != null) {
            activity.setTitle(title);
        }
        reportScreenView("open", getArguments());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (isShareable() && menu.findItem(SHARE_ITEM_ID) == null) {
            menu.add(Menu.NONE, SHARE_ITEM_ID, Menu.NONE, R.string.share)
                    .setIcon(android.R.drawable.ic_menu_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (isShareable() && item.getItemId() == SHARE_ITEM_ID) {
            onShareRequested();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
