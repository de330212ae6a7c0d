/*
 * Exercises the library's small helpers under Robolectric, one behaviour per test: an alarm-backed
 * timeout registry, click throttling and counting, notification effects, keyboard hiding, and the
 * sorted list, Gson and asset utilities. Each test calls the real static or singleton helpers and
 * checks the outcome through Robolectric shadows of the system services (alarms, vibrator, input
 * method, sound pool), not through the helpers' own fields. The click keys "refresh" and "logo"
 * are each used in one place only.
 */
package com.drarivia.android.library.backwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarivia.android.library.backwork.assetsmanager.AssetsManager;
import com.drarivia.android.library.backwork.countmanager.CountActionManager;
import com.drarivia.android.library.backwork.list.SortedList;
import com.drarivia.android.library.backwork.timemanager.TimeOutManager;
import com.drarivia.android.library.backwork.timemanager.TimeOutService;
import com.drarivia.android.library.backwork.timemanager.TimeOutUnited;
import com.drarivia.android.library.backwork.utils.GsonUtil;
import com.drarivia.android.library.backwork.utils.InputMethodManagerUtil;
import com.drarivia.android.library.backwork.utils.InputMethodUtil;
import com.drarivia.android.library.backwork.utils.NotifyUtil;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Callers of the library's small helpers. */
@RunWith(RobolectricTestRunner.class)
public class BackworkUtilsTest {

    @Test
    public void aRegisteredUnitTimesOutOnTheAlarmsPollsUntilUnregistered() {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // A one-element array lets the anonymous callback count; a captured local int could not be
        // changed from inside it.
        final int[] timeouts = {0};
        TimeOutUnited unit = new TimeOutUnited() {
            @Override
            public void timeout() {
                timeouts[0]++;
            }
        };
        unit.timeOut = 12000;
        TimeOutManager.register(unit);
        // Registering a unit is expected to schedule exactly one alarm with the system alarm
        // manager.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        for (int poll = 1; poll <= 3; poll++) {
            // Starts the timeout service three times with start IDs 1, 2 and 3; across these polls
            // the unit with a 12000 timeout must fire once, not once per poll.
            Robolectric.buildService(TimeOutService.class, new Intent()).create().startCommand(0, poll);
        }
        assertEquals(1, timeouts[0]);
        TimeOutManager.unRegister(unit);
        // Unregistering the only unit must cancel its alarm, leaving none scheduled.
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void rapidClicksAreRejectedAndASeriesFiresItsActionAtTheCeiling() throws Exception {
        assertTrue(CountActionManager.isValidClick("refresh"));
        // A second tap at human speed is still too soon.
        Thread.sleep(150);
        assertFalse(CountActionManager.isValidClick("refresh"));
        // An empty key is rejected even on its first use.
        assertFalse(CountActionManager.isValidClick(""));
        final int[] fired = {0};
        // Five clicks on one key with this model must run the action exactly once, so clicks after
        // the one that fires it do not fire it again.
        CountActionManager.CountModel model = new CountActionManager.CountModel(3, 1000, () -> fired[0]++);
        for (int i = 0; i < 5; i++) {
            CountActionManager.click("logo", model);
        }
        assertEquals(1, fired[0]);
    }

    @Test
    public void notificationsVibrateRingAndPlayTheBundledSound() throws Exception {
        NotifyUtil notify = NotifyUtil.getInstance();
        notify.vibrate();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // vibrate() is expected to run the vibrator for 2000 ms.
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());
        // Gives every data source a 1000 ms duration, so a shadow MediaPlayer has media info for
        // whatever source the ring calls set.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        notify.ringSys();
        notify.ringCustom();
        // The sound pool is a private field, so reflection reads it to reach its shadow.
        Field field = NotifyUtil.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(notify);
        // Marks the bundled sound as loaded; the assertion then expects the pool to have played
        // it.
        shadowOf(pool).notifyResourceLoaded(R.raw.testsound, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.testsound));
    }

    @Test
    public void theKeyboardIsHiddenForTheFocusedField() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard first so the hide call has a visible keyboard to act on.
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        // This helper gets only the root view of the focused field.
        InputMethodManagerUtil.hideSoftInput(field.getRootView());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        // Reshows the keyboard for the second helper, which takes the field and the activity.
        keyboard.showSoftInput(field, 0);
        InputMethodUtil.hideSoftKeyboard(field, activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // With no view to act on, the helper returns false.
        assertFalse(InputMethodUtil.hideSoftKeyboard(null, activity));
    }

    @Test
    public void aSortedListKeepsItsOrderAndJsonAndAssetsReadBack() {
        SortedList<Integer> list = new SortedList<Integer>(Comparator.<Integer>naturalOrder());
        // Added elements take their sorted place and the duplicate 2 is kept.
        list.addAll(Arrays.asList(3, 1, 2, 2));
        // The list must read the same after an insert at index 0, so the 9 does not appear in it.
        list.add(0, 9);
        assertEquals(Arrays.asList(1, 2, 2, 3), list);

        String json = GsonUtil.toGson(Arrays.asList("a", "b"));
        // The TypeToken carries the generic List<String> type, which a plain class literal cannot
        // express.
        List<String> back = GsonUtil.toList(json, new TypeToken<List<String>>() {
        }.getType());
        assertEquals(Arrays.asList("a", "b"), back);
        // Null serializes to an empty string, and a null JSON string parses to null.
        assertEquals("", GsonUtil.toGson(null));
        assertNull(GsonUtil.toObject(null, String.class));

        assertTrue(AssetsManager.getTextContent("mockdata/banner_home_get").contains("Mock banner"));
        // A missing asset reads as an empty string instead of failing.
        assertEquals("", AssetsManager.getTextContent("mockdata/none"));
    }
}
