/*
 * Robolectric tests of SettingActivity's host field. A saved address is kept bare in
 * AppPreference, is set with port 80 on NetWorkHosts.host, and is restored from the preference
 * when the application's onCreate runs again. An empty field only shows a toast.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.drarivia.android.library.backwork.network.NetWorkHosts;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.base.RailfiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Takes child 0 of the save button's parent as the text field, so the field must stay first in
     * that layout; any other view there makes the cast throw ClassCastException.
     */
    private static EditText field(SettingActivity activity) {
        return (EditText) ((ViewGroup) activity.findViewById(R.id.save).getParent()).getChildAt(0);
    }

    @Test
    public void savesTheHostWhichTheApplicationAppliesAgainOnItsNextStart() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("server.example", field(activity).getText().toString());
        field(activity).setText("127.0.0.1");
        activity.findViewById(R.id.save).performClick();
        assertTrue(activity.isFinishing());
        // The saved address gets ":80" appended for the live host, while the preference checked
        // next keeps it without a port.
        assertEquals("127.0.0.1:80", NetWorkHosts.host);
        assertEquals("127.0.0.1", AppPreference.getIp());

        // Overwriting the host with port 9 and then rerunning onCreate shows that application
        // start rebuilds the host from the stored address, port 80 again.
        NetWorkHosts.host = "127.0.0.1:9";
        ((RailfiApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("127.0.0.1:80", NetWorkHosts.host);
    }

    @Test
    public void anEmptyHostOnlyToasts() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        field(activity).setText("");
        activity.findViewById(R.id.save).performClick();
        assertEquals("host empty", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", AppPreference.getIp());
    }
}
