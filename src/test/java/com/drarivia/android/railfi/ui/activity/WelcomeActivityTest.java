/*
 * Robolectric tests of WelcomeActivity's launch screen, run against the StubServer class rule.
 * With no ad cached, no R.id.ad view exists and MainActivity starts after about three seconds of
 * main-looper time. Once the stub is used, a first launch caches two ad images and records their
 * names in AppPreference; a second launch shows the start ad with a skip countdown, and its image
 * opens WebActivity. An ad set up in the preferences as not skippable keeps skip disabled and
 * still leads on to MainActivity.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.base.AppPreference;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    @Test
    public void showsTheLaunchArtThenOpensMainActivityAfterThreeSeconds() {
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        assertTrue(activity.findViewById(R.id.ad) == null);
        // Idling 2900 ms and then 200 ms more brackets the launch delay: nothing has started at
        // 2.9 s, and MainActivity has started at 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cachesBothAdsThenShowsTheStartAdWithItsCountdownSkipAndLink() throws Exception {
        StubServer.useLocalHost();
        final WelcomeActivity first = Robolectric.setupActivity(WelcomeActivity.class);
        // The first launch only caches the ads; the test moves on once both preference names are
        // set, then checks that both cache files are non-empty.
        StubServer.waitFor(() -> "ad_start.png".equals(AppPreference.getAppStartPic())
                && "ad_video.png".equals(AppPreference.getAppVideoPic()));
        assertTrue(new File(first.getCacheDir(), "ad_start.png").length() > 0);
        assertTrue(new File(first.getCacheDir(), "ad_video.png").length() > 0);

        final WelcomeActivity second = Robolectric.setupActivity(WelcomeActivity.class);
        // The skip label is child 0 of R.id.frame, and its text begins "跳过 " with the countdown
        // after it.
        final TextView skip = (TextView) ((ViewGroup) second.findViewById(R.id.frame)).getChildAt(0);
        StubServer.waitFor(() -> skip.getText().toString().startsWith("跳过 "));
        assertTrue(skip.isEnabled());

        second.findViewById(R.id.ad_img).performClick();
        Intent web = shadowOf(second).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.12306.cn/", web.getStringExtra(WebActivity.KEY_URL));
        assertTrue(second.isFinishing());
    }

    @Test
    public void anAdThatCannotBeSkippedHasItsSkipButtonDisabledAndCountsOnAfterAPause() throws Exception {
        AppPreference.setAppStartPicSkippable(false);
        AppPreference.setAppStartPicDuration(3000);
        // A zero-byte ad.png in the cache directory is registered as the start picture, with a
        // 3000 ms duration and skipping off.
        new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png")).close();
        AppPreference.setAppStartPic("ad.png");
        // Pausing and resuming before the checks shows that the countdown carries on after a pause
        // and still starts MainActivity with no click.
        final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().pause().resume().get();
        TextView skip = (TextView) ((ViewGroup) activity.findViewById(R.id.frame)).getChildAt(0);
        assertFalse(skip.isEnabled());
        StubServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
