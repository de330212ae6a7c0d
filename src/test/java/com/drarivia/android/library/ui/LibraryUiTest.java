/*
 * Exercises the library's widgets on a Robolectric host with native graphics, so drawn pixels can
 * be read back. The tests cover the banner's looping pager and its indicator points, FontButton's
 * font lookup by attribute, the semicircle spinner's drawing and rotation, the right-drawable
 * touch listener, and the template activity and fragment. Each test builds its own activity and
 * drives the main looper by hand, using idleFor to advance its clock so that delayed tasks and
 * animations run.
 */
package com.drarivia.android.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.library.common.LibraryCommonConfig;
import com.drarivia.android.library.ui.banner.BannerAdapter;
import com.drarivia.android.library.ui.banner.FTBanner;
import com.drarivia.android.library.ui.banner.ViewPagerCustomDuration;
import com.drarivia.android.library.ui.customfont.FontButton;
import com.drarivia.android.library.ui.listener.TextDrawableOnTouchListener;
import com.drarivia.android.library.ui.loading_indicator.indicator.BaseIndicatorController;
import com.drarivia.android.library.ui.loading_indicator.indicator.SemiCircleSpinIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryUiTest {

    @Test
    public void theBannerLoopsOverItsItemsWithPointsAndTurnsByItself() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View root = LayoutInflater.from(activity).inflate(R.layout.common_banner, null);
        activity.setContentView(root);
        // FTBanner works on the views of the inflated common_banner layout, so that layout must
        // hold the pager and points ids looked up below.
        FTBanner<String> banner = new FTBanner<>(root);
        banner.setAdapter(new BannerAdapter<String>(activity) {
            @Override
            public View getItemView(int position) {
                TextView page = new TextView(activity);
                // Each page is a TextView showing the entry of mData at the given position.
                page.setText(mData.get(position));
                return page;
            }
        });
        // The two point images are given as android.resource URIs naming drawables in the app
        // package. The assertions below identify them by the resource id each ImageView was
        // created from.
        Uri normal = Uri.parse("android.resource://" + activity.getPackageName() + "/drawable/ptr_loading");
        Uri highlight = Uri.parse("android.resource://" + activity.getPackageName() + "/drawable/loading");
        banner.setPointView(R.layout.common_banner_point, normal, highlight);
        // Only the first setData on this banner returns true. The second returns false and leaves
        // three points, not one.
        assertTrue(banner.setData(new ArrayList<>(Arrays.asList("a", "b", "c"))));
        assertFalse(banner.setData(new ArrayList<>(Arrays.asList("d"))));

        ViewPagerCustomDuration pager = (ViewPagerCustomDuration) root.findViewById(R.id.common_banner_viewPager);
        LinearLayout points = (LinearLayout) root.findViewById(R.id.common_banner_pointsLayout);
        // With three items the pager starts at page 300, a multiple of 3, which lines up with
        // point 0.
        assertEquals(300, pager.getCurrentItem());
        assertEquals(3, points.getChildCount());

        banner.startAutoPlay();
        // Six seconds of looper time let auto-play turn exactly one page, from 300 to 301. Point 1
        // (301 mod 3) takes the highlight drawable and point 0 goes back to normal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(301, pager.getCurrentItem());
        assertEquals(R.drawable.loading, shadowOf(((ImageView) points.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ptr_loading, shadowOf(((ImageView) points.getChildAt(0)).getDrawable()).getCreatedFromResId());
        banner.stopAutoPlay();
        // After stopAutoPlay, another six seconds leave the page at 301, so no turn is still
        // pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(301, pager.getCurrentItem());
    }

    @Test
    public void aFontButtonTakesTheRegisteredFontNamedInItsAttributes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Fonts are registered by file name together with the assets folder they live in.
        LibraryCommonConfig.setFontsNameAndPath(new HashSet<>(Arrays.asList("DejaVuSansMono-Oblique.ttf")), "fonts/");
        AttributeSet named = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontTextView_fontName, "DejaVuSansMono-Oblique.ttf").build();
        FontButton button = new FontButton(activity, named);
        // A registered name gives a loaded typeface rather than the default one.
        assertNotSame(Typeface.DEFAULT, button.getTypeface());

        FontButton plain = new FontButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontTextView_fontName, "Unregistered.ttf").build());
        // An unregistered name leaves the very typeface a plain button gets, compared by identity.
        assertSame(new Button(activity).getTypeface(), plain.getTypeface());
    }

    /**
     * Local subclass of the platform Button, built only to read the typeface a button gets in this
     * activity.
     */
    private static class Button extends android.widget.Button {
        Button(android.content.Context context) {
            super(context);
        }
    }

    @Test
    public void theSpinIndicatorDrawsItsArcOnTheRightAndTurnsItsTarget() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        View target = new View(activity);
        // The target is laid out at 100 by 100, matching the bitmap, so the arc can be located by
        // pixel.
        target.layout(0, 0, 100, 100);
        BaseIndicatorController indicator = new SemiCircleSpinIndicator();
        indicator.setTarget(target);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.RED);
        indicator.draw(new Canvas(bitmap), paint);
        // With a 6 px red stroke, the middle row is red at x=98 near the right edge and
        // transparent (0) at x=2 near the left.
        assertEquals(Color.RED, bitmap.getPixel(98, 50));
        assertEquals(0, bitmap.getPixel(2, 50));

        indicator.initAnimation();
        // 150 ms of looper time runs the animation far enough to rotate the target view itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(target.getRotation() > 0);
        // Ending the animation stops the running animator before the test returns.
        indicator.setAnimationStatus(BaseIndicatorController.AnimStatus.END);
    }

    @Test
    public void aTouchOnTheRightDrawableIsReportedAndOneElsewhereIsNot() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        TextView field = new TextView(activity);
        ColorDrawable clear = new ColorDrawable(Color.GRAY);
        // A 40 px wide drawable at the end of a 200 px field sits at the right end, where x=180
        // falls and x=50 does not.
        clear.setBounds(0, 0, 40, 40);
        field.setCompoundDrawables(null, null, clear, null);
        field.layout(0, 0, 200, 40);
        // A one-element array so the anonymous listener can count hits.
        final int[] hits = {0};
        field.setOnTouchListener(new TextDrawableOnTouchListener() {
            @Override
            public boolean onRightDrawableTouch(TextView v, MotionEvent event) {
                hits[0]++;
                return true;
            }
        });
        long now = SystemClock.uptimeMillis();
        // A down at x=180 hits the drawable: dispatch returns the listener's true and counts one
        // hit. The down at x=50 counts nothing, leaving the total at 1.
        assertTrue(field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 20, 0)));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 20, 0));
        assertEquals(1, hits[0]);
    }

    @Test
    public void theTemplateScreensShowTheirLayoutsAndMenu() {
        UIMainActivity activity = Robolectric.setupActivity(UIMainActivity.class);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The activity's content root is the uimain_container view.
        assertEquals(R.id.uimain_container, content.getChildAt(0).getId());
        RoboMenu menu = new RoboMenu(activity);
        // Both menu calls return true: the menu is created and the settings item is handled.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UIMainActivityFragment fragment = new UIMainActivityFragment();
        // commitNow attaches the fragment at once, so its view exists for the check below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("Railfi", ((TextView) ((ViewGroup) fragment.getView()).getChildAt(0)).getText().toString());
    }
}
