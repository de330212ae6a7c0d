/*
 * Robolectric tests of MainActivity's home tab, run against the StubServer class rule. Before each
 * test, openHome turns the Wi-Fi flag on, points requests at the local stub and builds a fresh
 * MainActivity. The helpers reduce the next started intent to its class name, or to its action
 * when it has no component, and wait for a RecyclerView to reach a given child count. The tests
 * cover the login row following LoginManager's login type, the banner's five-second turn and the
 * screen behind each page, the fixed tile rows, the content rows and a game download queued with
 * DownloadManager.
 */
package com.drarivia.android.railfi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.android.railfi.Network;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.service.download.DownloadHelper;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.GameListActivity;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.activity.MainActivity;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeFragmentTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private MainActivity activity;

    @Before
    public void openHome() {
        // Both settings are made before setupActivity, so the home tab's first checks and requests
        // already see Wi-Fi on and the local host.
        Network.setWifi(true);
        StubServer.useLocalHost();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Implicit intents, such as the Wi-Fi settings one, have no component, so their action is
     * compared instead. A null intent, which getNextStartedActivity gives when nothing was
     * started, throws NullPointerException here.
     */
    private static String started(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private RecyclerView recycler(int id, int count) throws Exception {
        final RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        // This compares laid-out child views, not the adapter's item count, so count is the number
        // of tiles the row shows.
        StubServer.waitFor(() -> recycler.getChildCount() == count);
        return recycler;
    }

    @Test
    public void theLoginRowFollowsTheLoginCheckAndOpensLoginOrWifiSettings() throws Exception {
        final TextView status = (TextView) ((ViewGroup) activity.findViewById(R.id.text_login).getParent()).getChildAt(0);
        // Login type 1 shows the Wi-Fi check text with a one-key-internet button; type 0 below
        // shows the connect-Wi-Fi text with a Wi-Fi settings button; type 2 hides the status.
        StubServer.waitFor(() -> LoginManager.getInstance().getLoginModel().getLoginType() == 1
                && status.getText().toString().equals(activity.getString(R.string.text_home_wifi_check)));
        TextView login = (TextView) activity.findViewById(R.id.text_login);
        assertEquals(activity.getString(R.string.text_one_key_internet), login.getText().toString());
        // The decor view's child 1, held as guide, is shown at first; clicking login opens
        // LoginActivity and takes guide off the window, leaving its parent null.
        View guide = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(1);
        assertTrue(guide.isShown());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), started(nextStarted()));
        assertNull(guide.getParent());

        // The type is set on the model directly, and the row follows it with no other call, which
        // the waits below depend on.
        LoginManager.getInstance().getLoginModel().setLoginType(0);
        StubServer.waitFor(() -> status.getText().toString().equals(activity.getString(R.string.text_home_connect_wifi)));
        assertEquals(activity.getString(R.string.text_wifi_setting), login.getText().toString());
        login.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started(nextStarted()));

        LoginManager.getInstance().getLoginModel().setLoginType(2);
        StubServer.waitFor(() -> !status.isShown());
    }

    @Test
    public void theBannerShowsAtMostFiveAndRoutesEachLink() throws Exception {
        final XBanner banner = (XBanner) activity.findViewById(R.id.banner);
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        StubServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        int first = pager.getCurrentItem();
        // the home tab set the turn going when it resumed, before the banners came
        for (int i = 0; i < 50 && pager.getCurrentItem() == first; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // The loop polls in 100 ms steps, at most 50 times (5 s), until the first turn. After that
        // turn, 4.9 s more leaves the pager one page on and a further 100 ms turns it again, which
        // pins the interval at 5000 ms.
        assertEquals(first + 1, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4900));
        assertEquals(first + 1, pager.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(first + 2, pager.getCurrentItem());
        // This goes back to the first page without animation, so the click loop counts pages from
        // there.
        pager.setCurrentItem(first, false);

        // There are six pages for a banner of at most five: page first + 5 wraps round to the
        // first banner, so its screen and its id m1 match those of page first.
        String[] expected = {CommonCategoryActivity.class.getName(), MovieDetailActivity.class.getName(),
                WebActivity.class.getName(), CommonCategoryActivity.class.getName(),
                MovieDetailActivity.class.getName(), CommonCategoryActivity.class.getName()};
        Intent[] intents = new Intent[expected.length];
        for (int i = 0; i < expected.length; i++) {
            pager.setCurrentItem(first + i, false);
            StubServer.waitFor(() -> currentPage(pager) != null);
            currentPage(pager).findViewById(R.id.bg_simple_draweeview).performClick();
            intents[i] = nextStarted();
            assertEquals(expected[i], started(intents[i]));
        }
        assertEquals("m1", intents[0].getStringExtra("id"));
        assertEquals("m3", intents[1].getStringExtra("itemId"));
        assertEquals("http://127.0.0.1:80/index.php?g=v1&m=Services&a=rent", intents[2].getStringExtra(WebActivity.KEY_URL));
        assertEquals("m1", intents[5].getStringExtra("id"));
    }

    /**
     * The visible page is the child whose left edge equals the pager's scroll offset. The width
     * check stops a match before layout, when every left edge and the scroll are all 0.
     */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && pager.getWidth() > 0) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void theFixedTilesOpenTheirPagesAndScreens() throws Exception {
        RecyclerView web = recycler(R.id.web_recycler, 6);
        web.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), started(page));
        assertEquals("http://www.12306.cn/", page.getStringExtra(WebActivity.KEY_URL));

        RecyclerView icons = recycler(R.id.local_recycler, 5);
        String[] screens = {CommonCategoryActivity.class.getName(), CommonCategoryActivity.class.getName(),
                GameListActivity.class.getName(), CommonCategoryActivity.class.getName(), WebActivity.class.getName()};
        // Null marks the GameListActivity and WebActivity tiles, whose intents are not checked for
        // a type extra.
        String[] types = {"movie", "music", null, "news", null};
        for (int i = 0; i < 5; i++) {
            icons.getChildAt(i).performClick();
            Intent intent = nextStarted();
            assertEquals(screens[i], started(intent));
            if (types[i] != null) {
                assertEquals(types[i], intent.getStringExtra("type"));
            }
        }
    }

    @Test
    public void theContentRowsFillFromTheServerAndOpenTheirItems() throws Exception {
        // Each row is waited for by its tile count (6, 4, 6 and 3), so server data fills all four
        // rows before any click.
        RecyclerView movies = recycler(R.id.movie_recycler, 6);
        recycler(R.id.video_recycler, 4);
        recycler(R.id.music_recycler, 6);
        RecyclerView games = recycler(R.id.game_recycler, 3);

        movies.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(MovieDetailActivity.class.getName(), started(detail));
        assertEquals("m1", detail.getStringExtra("itemId"));
        // A movie tile passes its id as itemId and its kind as key_type, while the row header
        // clicked below passes the kind as type.
        assertEquals("movie", detail.getStringExtra("key_type"));

        activity.findViewById(R.id.movie_linear).performClick();
        assertEquals("movie", nextStarted().getStringExtra("type"));
        activity.findViewById(R.id.game_linear).performClick();
        assertEquals(GameListActivity.class.getName(), started(nextStarted()));

        // Clicking the first game queues exactly one request, which is found through
        // DownloadHelper's current download id. Its URL is built on the stub host, and its
        // destination is game_1.apk in the app's external Downloads folder.
        games.getChildAt(0).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(DownloadHelper.getInstance().getCurrentDownloadId()));
        assertEquals("http://127.0.0.1:80/files/game_1.apk", request.getUri().toString());
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game_1.apk").getPath(),
                request.getDestination().getPath());
    }
}
