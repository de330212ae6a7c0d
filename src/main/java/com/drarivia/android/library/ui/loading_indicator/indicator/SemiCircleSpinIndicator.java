/*
 * A loading indicator that draws an open 120-degree arc and spins its target view to animate it.
 * The arc runs from -60 to +60 degrees, centred on the right side of the bounds, with no lines to
 * the centre. The animation turns the target a full 360 degrees every 600 ms, without end.
 */
package com.drarivia.android.library.ui.loading_indicator.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The arc fills the indicator's full width and height.
        RectF rectF=  new RectF(0,0,getWidth(),getHeight());
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators=new ArrayList<Animator>();

        ObjectAnimator rotateAnim=ObjectAnimator.ofFloat(getTarget(),"rotation",0f,180f,360f);
        rotateAnim.setDuration(600);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        // The animator is started here, so the caller receives one that is already running.
        rotateAnim.start();

        animators.add(rotateAnim);
        return animators;
    }
}
