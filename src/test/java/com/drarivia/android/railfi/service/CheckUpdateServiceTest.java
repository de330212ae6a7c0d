/*
 * Drives CheckUpdateService against StubServer, with AboutActivity as the host screen. Each test
 * restarts the server with a catalogue whose version entry is edited, and points the app at it.
 * The first test checks when a "nothing new" toast appears, and that an answer without a version
 * still closes the waiting dialog. The second checks that a forced update dialog stays up
 * whichever button is pressed.
 */
package com.drarivia.android.railfi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.ui.activity.AboutActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateServiceTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    @Test
    public void noNewerVersionToastsOnlyWhenTheUserAsked() throws Exception {
        // The catalogue's version equals the app's 14.
        SERVER.restart(catalogue -> catalogue.getAsJsonObject("version").addProperty("versionCode", 14));
        StubServer.useLocalHost();
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // Called with true, a check that finds no newer version shows no toast within a second.
        // The one-argument call below does toast the noNews text.
        new CheckUpdateService().checkUpdate(activity, true);
        StubServer.settle(1000);
        assertEquals(0, ShadowToast.shownToastCount());
        new CheckUpdateService().checkUpdate(activity);
        StubServer.waitFor(() -> activity.getString(R.string.checkActivity_noNews).equals(ShadowToast.getTextOfLatestToast()));

        // An answer with no release in it still ends the wait.
        SERVER.restart(catalogue -> catalogue.remove("version"));
        new CheckUpdateService().checkUpdate(activity);
        // The waiting dialog is captured right after the call, so the wait can watch it close once
        // the versionless answer arrives.
        final Dialog waiting = ShadowDialog.getLatestDialog();
        StubServer.waitFor(() -> !waiting.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        SERVER.restart(catalogue -> catalogue.getAsJsonObject("version").addProperty("isForceUpdate", true));
        StubServer.useLocalHost();
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        new CheckUpdateService().checkUpdate(activity, true);
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // Neither button closes the forced update dialog, and it is not cancelable, so the back
        // key cannot dismiss it either.
        update.findViewById(R.id.negative).performClick();
        assertTrue(update.isShowing());
        assertFalse(org.robolectric.Shadows.shadowOf(update).isCancelable());
        update.findViewById(R.id.positive).performClick();
        assertTrue(update.isShowing());
    }
}
