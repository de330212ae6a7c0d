/*
 * Robolectric test of MainActivity's second tab. It switches the pager to position 1 and waits
 * until the tab holds four RecyclerView grids, the last with five items. It then checks where
 * items lead: web pages with a URL and a title, a category screen with a type, or the game list.
 */
package com.drarivia.android.railfi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.GameListActivity;
import com.drarivia.android.railfi.ui.activity.MainActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityServiceFragmentTest {

    @Test
    public void theFourGridsOpenAWebPageOrAnInAppScreen() throws Exception {
        StubServer.useLocalHost();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        final RecyclerView[] grids = new RecyclerView[4];
        // The check reruns from scratch on each poll and refills grids from index 0. The grids are
        // the RecyclerView children of the fragment root's first child, and service is null while
        // that root has no child yet.
        StubServer.waitFor(() -> {
            int found = 0;
            ViewGroup service = (ViewGroup) ((ViewGroup) activity.getFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView()).getChildAt(0);
            for (int i = 0; service != null && i < service.getChildCount(); i++) {
                if (service.getChildAt(i) instanceof RecyclerView) {
                    grids[found++] = (RecyclerView) service.getChildAt(i);
                }
            }
            // The tab is ready once four grids exist and the last shows five items; the first
            // three are then expected to show four each.
            return found == 4 && grids[3].getChildCount() == 5;
        });
        assertEquals(4, grids[0].getChildCount());
        assertEquals(4, grids[1].getChildCount());
        assertEquals(4, grids[2].getChildCount());

        grids[0].getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.12306.cn/", web.getStringExtra(WebActivity.KEY_URL));
        assertEquals("车次查询", web.getStringExtra(WebActivity.KEY_TITLE));

        grids[1].getChildAt(1).performClick();
        assertEquals("http://127.0.0.1:80/index.php?g=v1&m=Services&a=feedback",
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.KEY_URL));

        grids[2].getChildAt(0).performClick();
        // The third grid's first item opens the page at Constants.URL_JIUDIAN rather than one on
        // the stub host.
        assertEquals(com.drarivia.android.railfi.common.Constants.URL_JIUDIAN,
                shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.KEY_URL));

        grids[3].getChildAt(0).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("movie", category.getStringExtra("type"));
        // The last grid's first item opens CommonCategoryActivity with type movie, and its fifth
        // item opens GameListActivity.
        grids[3].getChildAt(4).performClick();
        assertEquals(GameListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
