package com.drarivia.android.library.backwork.frescoplus.zoomable;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Zooming controller.
 */
public interface ZoomableController {
  /**
   * The double-tap listener treats values below 1.5 as not yet zoomed in and values of 1.5 or more
   * as zoomed.
   */
  float getScaleFactor();

  boolean isIdentity();

  Matrix getTransform();

  /**
   * Sets enabled status for zoomable controller. When disabled, transformation
   * is not modified.
   */
  void setEnabled(boolean enabled);

  /**
   * Checks if zoomable controller is enabled.
   */
  boolean isEnabled();

  /**
   * Sets image bounds. This rect denotes bounds of displayed image at scale 1:1.
   */
  void setImageBounds(RectF imageBounds);

  /**
   * Sets view bounds.
   */
  void setViewBounds(RectF viewBounds);

  /**
   * Passes touch events to transformation.
   */
  boolean onTouchEvent(MotionEvent event);

  /**
   * Returns true if the transform was corrected during the last update.
   */
  boolean wasTransformCorrected();

  /**
   * Receives notifications when transformation changes.
   */
  void setListener(Listener listener);

  /**
   * Transformation listener.
   */
  interface Listener {
    /**
     * Called with current (up-to-date) image transformation matrix.
     */
    void onTransformChanged(Matrix transform);
  }
}
