/*
 * Checks the main screen. Without wifi it should show three titled tabs with the first selected,
 * show the mobile-data toast, and show the update dialog fetched from the stub server in the
 * background. With wifi it should show no toast at all.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.drarivia.android.railfi.Network;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    @Test
    public void showsThreeTabsWarnsOfMobileDataAndFindsTheUpdateInTheBackground() throws Exception {
        StubServer.useLocalHost();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The tab layout is found as the second child of the view pager's parent.
        TabLayout tabs = (TabLayout) ((android.view.ViewGroup) activity.findViewById(R.id.view_pager).getParent()).getChildAt(1);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "服务", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView text = (TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.text_view);
            assertEquals(titles[i], text.getText().toString());
        }
        assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
        // This test never calls Network.setWifi(true), and the mobile-connection toast is
        // expected.
        assertEquals(activity.getString(R.string.text_main_mobile_connect_info), ShadowToast.getTextOfLatestToast());

        // The update dialog appears only after the background request returns, so the test waits
        // for it.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("发现新版本V1.2.0", title.getText().toString());
    }

    @Test
    public void onWifiNoNetworkToastShows() {
        Network.setWifi(true);
        Robolectric.setupActivity(MainActivity.class);
        // On wifi, not a single toast may be shown.
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
