package com.drarivia.android.library.ui.loading_indicator.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nineoldandroids.animation.Animator;

import java.util.List;

/**
 * Draws a loading indicator onto its target view, at the target's size, and runs the animators
 * that the indicator creates for it.
 */
public abstract class BaseIndicatorController {

    public enum AnimStatus {
        START, END, CANCEL
    }

    private View mTarget;
    private List<Animator> mAnimators;

    public void setTarget(View target) {
        this.mTarget = target;
    }

    public View getTarget() {
        return mTarget;
    }

    public int getWidth() {
        return mTarget.getWidth();
    }

    public int getHeight() {
        return mTarget.getHeight();
    }

    /** Draws the indicator at the target's size. */
    public abstract void draw(Canvas canvas, Paint paint);

    /** Creates, and may start, the indicator's animators. */
    public abstract List<Animator> createAnimation();

    public void initAnimation() {
        mAnimators = createAnimation();
    }

    public void setAnimationStatus(AnimStatus animStatus) {
        if (mAnimators == null) {
            return;
        }
        for (Animator animator : mAnimators) {
            switch (animStatus) {
                case START:
                    if (!animator.isRunning()) {
                        animator.start();
                    }
                    break;
                case END:
                    animator.end();
                    break;
                case CANCEL:
                    animator.cancel();
                    break;
            }
        }
    }
}
