/*
 * Starts the common main activity and checks that its fragment, the fragment's text and the
 * settings menu item are wired to the resource ids the activity uses.
 */
package com.drarivia.android.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class CommonMainActivityTest {

    @Test
    public void showsItsFragmentAndMenuThroughTheHandWrittenIds() {
        CommonMainActivity activity = Robolectric.setupActivity(CommonMainActivity.class);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment) instanceof CommonMainActivityFragment);
        // The fragment container's first child is expected to be a TextView showing the app name.
        TextView text = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), text.getText().toString());

        Menu menu = new RoboMenu(activity);
        // The activity fills a Robolectric menu, so the settings item can be looked up and
        // selected.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(activity.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle());
        // Selecting settings must report the event as handled.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }
}
