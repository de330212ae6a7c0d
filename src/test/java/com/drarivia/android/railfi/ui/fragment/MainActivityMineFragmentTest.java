/*
 * Robolectric tests of MainActivity's third tab and of AboutActivity, run against the StubServer
 * class rule. One test closes the dialog shown at launch, opens the tab through mineTab and walks
 * its rows. The update check shows a progress dialog, then release notes whose confirm button
 * starts a view intent for the package. The other rows open the feedback, about and login screens,
 * and the clean row empties the cache directory and reports this in a toast. textsOf flattens a
 * view tree's texts so that screens and dialogs can be searched for a string.
 */
package com.drarivia.android.railfi.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.ui.activity.AboutActivity;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.activity.MainActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMineFragmentTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * The tag has the form FragmentPagerAdapter gives its fragments, "android:switcher:<pager
     * id>:<item id>", where the item id defaults to the position. Position 2 is therefore found by
     * that tag once the pager has created it.
     */
    public static View mineTab(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
    }

    @Test
    public void theRowsCheckForUpdatesOpenFeedbackAboutAndLoginAndClearTheCache() throws Exception {
        StubServer.useLocalHost();
        final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A dialog appears on its own after launch; it is closed first so that the later
        // latest-dialog checks see only the tab's own dialogs.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        View mine = mineTab(activity);
        // The update row's click listener is set some time after the view exists, so the test
        // waits for it before clicking.
        StubServer.waitFor(() -> mine.findViewById(R.id.linear_update).hasOnClickListeners());
        assertTrue(mine.findViewById(R.id.button_login_check).isShown());

        mine.findViewById(R.id.linear_update).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(progress.getWindow().getDecorView()).contains(activity.getString(R.string.checkUpdate_checking_msg)));
        // The checking dialog is followed by a different, showing dialog holding the release
        // notes, and the identity check tells the two apart.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1. 新增火车音乐\n2. 修复已知问题", ((TextView) update.findViewById(R.id.msg)).getText().toString());
        update.findViewById(R.id.positive).performClick();
        // The view intent is started through the application, so it is read from the application's
        // shadow, not the activity's.
        Intent download = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:80/files/railfi-1.2.0.apk", download.getDataString());
        assertFalse(update.isShowing());

        mine.findViewById(R.id.linear_complaints).performClick();
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("http://127.0.0.1:80/index.php?g=v1&m=Services&a=feedback", feedback.getStringExtra(WebActivity.KEY_URL));

        mine.findViewById(R.id.linear_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.button_login_check).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A 2048-byte file makes the cache non-empty. After cleaning, the toast begins "清除成功！本次处理"
        // and ends "缓存" with text between them, and the file is gone.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "cached.bin"))) {
            out.write(new byte[2048]);
        }
        mine.findViewById(R.id.linear_clean).performClick();
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("清除成功！本次处理"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("缓存"));
        assertFalse(new File(activity.getCacheDir(), "cached.bin").exists());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(textsOf(about.getWindow().getDecorView()).contains("v1.1.2"));
    }

    /**
     * Walks the tree depth first and appends the text of every TextView, buttons and edit fields
     * included as subclasses, each followed by a newline. Callers use contains, so any substring
     * of one text matches.
     */
    public static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
