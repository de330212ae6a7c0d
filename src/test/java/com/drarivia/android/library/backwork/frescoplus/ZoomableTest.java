/*
 * Checks double-tap zoom on a zoomable drawee view: a helper feeds a tap's down and up events
 * straight to the gesture listener, then advances the main looper so the zoom animation finishes
 * before the controller's scale and point mapping are read. The test ends by checking that
 * clearing Fresco's caches empties the bitmap memory cache.
 */
package com.drarivia.android.library.backwork.frescoplus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.drarivia.android.library.backwork.frescoplus.customListener.DoubleClickGestureListener;
import com.drarivia.android.library.backwork.frescoplus.zoomable.AnimatedZoomableController;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A caller of the zoomable image view and its double-tap zoom. */
@RunWith(RobolectricTestRunner.class)
public class ZoomableTest {

    private static void doubleTap(DoubleClickGestureListener listener, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make up the second tap of a double tap.
        listener.onDoubleTapEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        listener.onDoubleTapEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets 400 ms of main-looper time pass so the animated zoom reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void aDoubleTapZoomsInAroundThePointAndASecondOneZoomsBackOut() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WrapContentZoomableDraweeView view = new WrapContentZoomableDraweeView(activity);
        // Sized to 400 by 400 so the tap coordinates fall in a known square.
        activity.setContentView(view, new ViewGroup.LayoutParams(400, 400));
        view.measure(400, 400);
        view.layout(0, 0, 400, 400);
        view.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)));
        AnimatedZoomableController zoom = (AnimatedZoomableController) view.getZoomableController();
        DoubleClickGestureListener listener = new DoubleClickGestureListener(view);

        doubleTap(listener, 100, 100);
        assertEquals(2f, zoom.getScaleFactor(), 0.01f);
        // The zoom keeps the tapped point fixed: 100 of 400 is a quarter across, so after doubling
        // the same view point still maps to 0.25 of the image in x and y.
        PointF image = zoom.mapViewToImage(new PointF(100, 100));
        assertEquals(0.25f, image.x, 0.01f);
        assertEquals(0.25f, image.y, 0.01f);

        doubleTap(listener, 100, 100);
        assertEquals(1f, zoom.getScaleFactor(), 0.01f);
        // Back at scale 1 the transform is the identity again.
        assertEquals(true, zoom.isIdentity());

        FrescoUtils.clearCaches();
        // After clearing, the bitmap memory cache must hold zero bytes.
        assertEquals(0, Fresco.getImagePipelineFactory().getBitmapCountingMemoryCache().getSizeInBytes());
    }
}
