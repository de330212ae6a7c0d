/*
 * Opens CommonCategoryActivity against StubServer, with a type and an id in the intent, and drives
 * it as a user would. Categories load into a three-tab pager, each tab's pull-to-refresh list
 * loads more and reloads, a tap opens a detail screen, and a stopped server brings up the retry
 * view, whose click loads again. Every wait goes through StubServer.waitFor, which runs the main
 * looper until its condition holds or ten seconds pass.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonCategoryActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * The app is pointed at the local server before setup, so the first load already goes there.
     */
    private static CommonCategoryActivity open(String type, String id) {
        StubServer.useLocalHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCategoryActivity.class)
                .putExtra("type", type).putExtra("id", id);
        return Robolectric.buildActivity(CommonCategoryActivity.class, intent).setup().get();
    }

    private static View page(CommonCategoryActivity activity, int position) {
        // Tab fragments carry the tag android:switcher:<pager id>:<position>, and the lookup gives
        // null until that page has been created.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return fragment == null ? null : fragment.getView();
    }

    /** A finger dragged along the list: down pulls from the top, up pulls from the bottom. */
    private static void pull(PullToRefreshRecyclerView view, boolean down) {
        long time = SystemClock.uptimeMillis();
        // The drag runs down the middle of the view. A downward pull starts at a quarter of the
        // height and makes four moves of an eighth each, ending at three quarters; an upward pull
        // mirrors this. For a height of 800: from 200, in steps of 100, to 600.
        float x = view.getWidth() / 2f;
        float from = down ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        float step = (down ? 1 : -1) * view.getHeight() / 8f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, MotionEvent.ACTION_MOVE, x, from + step * i, 0));
        }
        // Moves are 20 ms apart and the up comes at 100 ms, all one gesture from the same down
        // time.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, from + step * 4, 0));
    }

    @Test
    public void theCategoriesBecomeTabsAndTheListPagesByPulling() throws Exception {
        final CommonCategoryActivity activity = open("movie", "m1");
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        StubServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // The pager opens on tab 1, whose title is the asserted category.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("动作", pager.getAdapter().getPageTitle(1));

        StubServer.waitFor(() -> page(activity, 1) != null
                && ((RecyclerView) page(activity, 1).findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 15);
        final PullToRefreshRecyclerView refresh = (PullToRefreshRecyclerView) ((android.view.ViewGroup) page(activity, 1)).getChildAt(0);
        final RecyclerView list = refresh.getRefreshableView();

        // The test scrolls to item 14 and waits until it is the last child shown, so the upward
        // pull starts at the bottom of the list.
        list.scrollToPosition(14);
        StubServer.waitFor(() -> refresh.getHeight() > 0 && list.getChildCount() > 0
                && list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == 14);
        pull(refresh, false);
        // Loading more takes the list from 15 to 17 items. A second pull-up at the new end leaves
        // it at 17.
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 17 && !refresh.isRefreshing());
        list.scrollToPosition(16);
        StubServer.waitFor(() -> list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)) == 16);
        pull(refresh, false);
        StubServer.waitFor(() -> !refresh.isRefreshing());
        assertEquals(17, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        StubServer.waitFor(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        // Pulling down from the top reloads the first page, so the count drops back to 15.
        pull(refresh, true);
        StubServer.waitFor(() -> list.getAdapter().getItemCount() == 15 && !refresh.isRefreshing());

        // Tapping item 0 starts MovieDetailActivity with the id from this screen's intent passed
        // as itemId.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m1", detail.getStringExtra("itemId"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsTheList() throws Exception {
        // The server is stopped so the first load fails. The finally block restarts it even if the
        // wait times out, so later steps and tests still have a server.
        SERVER.stop();
        final CommonCategoryActivity activity;
        try {
            activity = open("news", "");
            StubServer.waitFor(() -> activity.findViewById(R.id.text_retry) != null);
        } finally {
            SERVER.restart(null);
        }
        activity.findViewById(R.id.text_retry).performClick();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        StubServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        StubServer.waitFor(() -> page(activity, 0) != null
                && ((RecyclerView) page(activity, 0).findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 5);

        final RecyclerView news = (RecyclerView) page(activity, 0).findViewById(R.id.recyclerview);
        // Tapping position 1 on the first tab opens NewsDetailActivity with the asserted id.
        news.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w1", detail.getStringExtra(NewsDetailActivity.KEY_ID));

        // A failed pull-up on the hot tab, then retry: the header and page 1 come back.
        final PullToRefreshRecyclerView hot = (PullToRefreshRecyclerView) ((android.view.ViewGroup) page(activity, 0)).getChildAt(0);
        news.scrollToPosition(4);
        StubServer.waitFor(() -> hot.getHeight() > 0 && news.getChildAdapterPosition(news.getChildAt(news.getChildCount() - 1)) == 4);
        // Stopping the server after the list is in place makes only the pull-up request fail.
        SERVER.stop();
        try {
            pull(hot, false);
            StubServer.waitFor(() -> page(activity, 0).findViewById(R.id.text_retry) != null);
        } finally {
            SERVER.restart(null);
        }
        page(activity, 0).findViewById(R.id.text_retry).performClick();
        StubServer.waitFor(() -> page(activity, 0).findViewById(R.id.text_retry) == null && !hot.isRefreshing());
        // After the retry the count is back to 5 rather than growing.
        assertEquals(5, news.getAdapter().getItemCount());
    }
}
