/*
 * Draws three concentric stroke circles at the view's center that grow outward and fade, staggered
 * in time, as a looping ripple. The radii come from the width given to onSizeChanged.
 * startAnimation builds one animator set lazily and reuses it, while stopAnimation and detaching
 * from the window cancel it. onDraw paints only while the set is running, and a numeric mode
 * chooses the stroke color.
 */
package com.zenretix.nearby.party.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class RippleView2 extends View {

    /**
     * There is one current radius per ring, and the array length sets how many animators
     * startAnimation creates.
     */
    public final float[] radii = new float[3];
    public float viewWidth;
    public float viewHeight;
    public float maxRadius = 0;
    public float startRadius = 0;
    public float clipRadius = 0;
    public AnimatorSet animatorSet;
    public static final int COLOR_PINK = Color.parseColor("#FF68A2");
    public static final int COLOR_BLUE = Color.parseColor("#4EA9FF");
    /**
     * Mode 443 gives pink, 511 gives blue, and any other value gives white. The paint keeps its
     * constructor color until setRipperColorModel is called, even though this starting mode maps
     * to white.
     */
    public int rippleMode = 540;
    public final Paint paint = new Paint();

    public RippleView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#F6CEFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @ColorInt
    private int getColorByMode() {
        return switch (rippleMode) {
            case 443 -> COLOR_PINK;
            case 511 -> COLOR_BLUE;
            default -> Color.WHITE;
        };
    }

    public final boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public final void startAnimation() {
        // The set is built once and reused by later starts until onSizeChanged throws it away.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            final ArrayList<Animator> animators = new ArrayList<>();
            for (int index = 0; index < radii.length; index++) {
                // Each ring grows from half of maxRadius to maxRadius. Both values come from
                // onSizeChanged, so a set built before layout would animate from 0 to 0 until
                // onSizeChanged rebuilds it.
                final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startRadius, maxRadius);
                final int finalIndex = index;
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        radii[finalIndex] = (float) animation.getAnimatedValue();
                        // Only the first ring requests a redraw. All the animators update on the
                        // same animation frames, so one invalidate per frame repaints all three
                        // rings.
                        if (finalIndex == 0) {
                            invalidate();
                        }
                    }
                });
                valueAnimator.setDuration(1300);
                // Delays of 0, 300 and 600 ms stagger the rings. The start delay applies only
                // before the first cycle and each ring then restarts every 1300 ms, so the offsets
                // stay fixed.
                valueAnimator.setStartDelay(300L * index);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setRepeatMode(ValueAnimator.RESTART);
                valueAnimator.setInterpolator(new AccelerateInterpolator());
                animators.add(valueAnimator);
            }
            animatorSet.playTogether(animators);
        }
        animatorSet.start();
    }

    public final void stopAnimation() {
        if (!isAnimating())
            return;
        if (animatorSet != null) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // The redraw lets onDraw, which now sees no running set, clear the rings from the
            // screen.
            invalidate();
        }
    }

    public void setRipperColorModel(int model) {
        rippleMode = model;
        paint.setColor(getColorByMode());
        invalidate();
    }
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // For example, a view 200 px wide gives maxRadius 100, startRadius 50 and clipRadius 100,
        // so the rings grow from 50 to 100 px; the height only moves the center.
        maxRadius = viewWidth * 1.0f / 2;
        startRadius = maxRadius / 2;
        clipRadius = 1.0f * w / 2;
        boolean isAnimating = isAnimating();
        // Existing animators hold the old start and end radii, so the set is dropped. If it was
        // running, it is rebuilt with the new values.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
            if (isAnimating) {
                startAnimation();
            }

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before startAnimation, or after a cancel, nothing is drawn. The radii keep their last
        // values until the next run updates them.
        if (!isAnimating())
            return;
        for (float value : radii) {
            // Alpha falls as a ring grows but never reaches zero. At radius 50 of a 100 maximum it
            // is (1 - 50/120) * 255 = 148, and at 100 it is 42.
            paint.setAlpha((int) ((1 - (value / (maxRadius * 1.2))) * 255));
            // Math.min caps each circle at half the view width, which here equals maxRadius.
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, Math.min(value, clipRadius), paint);
        }
    }
}
