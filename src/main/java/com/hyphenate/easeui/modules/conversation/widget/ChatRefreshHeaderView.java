/*
 * Header for a pull-to-refresh layout that shows a loading animation while refreshing. At
 * construction it adds an image view and, if a live activity hosts the context, loads
 * refresh_loading through Glide into that view, held stopped. The refresh layout then drives it:
 * onMoving scales the image with drag distance, and onStateChanged starts or stops the drawable.
 * Until a PlayableDrawable arrives, playDrawable stays null and both callbacks do nothing. The
 * other header callbacks are empty, and onFinish returns 0.
 */
package com.hyphenate.easeui.modules.conversation.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.zenretix.app.R;

import app.level.Mode;
import app.level.RefreshState;

import dq.RefreshHeader;
import dq.RefreshKernel;
import dq.RefreshLayout;

import f9.Transition;

import g8.ActivityManager2;
import app.util.DensityUtils;

import h9.Executors;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;

import l8.PlayableDrawable;

/**
 * Pull-to-refresh header that shows an animated loading drawable.
 */
public class ChatRefreshHeaderView extends LinearLayout implements RefreshHeader {

    private ImageView loadingView;
    /**
     * Set only when Glide delivers a PlayableDrawable; it stays null for any other drawable or a
     * skipped load.
     */
    private PlayableDrawable playDrawable;

    public ChatRefreshHeaderView(Context context) {
        super(context);
        initializeHeader(context);
    }

    private void initializeHeader(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView = new ImageView(context);
        Activity activityFromContext = getActivityFromContext(context);
        // With no live activity the Glide load is skipped, but the image view is still added
        // below, just empty.
        if (ActivityManager2.isActivityAlive(activityFromContext)) {
            RequestBuilder<Drawable> optionsRequestBuilder = Glide.with(context).load(R.drawable.refresh_loading);
            optionsRequestBuilder.into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Other drawable types are ignored, so playDrawable stays null and the header
                    // neither animates nor scales.
                    if (resource instanceof PlayableDrawable) {
                        if (loadingView != null) {
                            playDrawable = ((PlayableDrawable) resource);
                            loadingView.setImageDrawable(playDrawable);
                            // Stopped at once so the animation runs only after onStateChanged
                            // starts it.
                            playDrawable.stop();
                        }
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    if (loadingView != null) {
                        // Only the displayed image is cleared; playDrawable keeps its reference.
                        loadingView.setImageDrawable(null);
                    }
                }
            }, null, optionsRequestBuilder, Executors.MAIN_THREAD_EXECUTOR);
        }

        // On the constructor path the layout starts empty, so the 35dp square image is added and
        // the header gets a 40dp minimum height.
        if (getChildCount() == 0) {
            addView(loadingView, DensityUtils.dpToPx(35.0F), DensityUtils.dpToPx(35.0F));
            setMinimumHeight(DensityUtils.dpToPx(40.0F));
        }
    }

    /**
     * Walks the context wrappers down to the hosting activity; returns null when none is found
     * or the activity is no longer alive.
     */
    private static Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        // Records each context already seen, so a wrapper chain that loops back ends with null
        // instead of spinning forever.
        ArrayList<Context> visited = new ArrayList<>();
        Context current = context;
        // A context that is not a ContextWrapper ends the walk with null.
        while (current instanceof ContextWrapper) {
            Activity activity;
            if (current instanceof Activity) {
                activity = (Activity) current;
            } else if (current.getClass().getName().equals("com.android.internal.policy.DecorContext")) {
                // DecorContext only holds its activity through a hidden weak reference
                try {
                    // Any reflection failure, including a missing field or a null reference,
                    // leaves activity null and the walk moves on to the base context.
                    Field declaredField = current.getClass().getDeclaredField("mActivityContext");
                    declaredField.setAccessible(true);
                    activity = (Activity) ((WeakReference<?>) declaredField.get(current)).get();
                } catch (Exception e) {
                    activity = null;
                }
            } else {
                activity = null;
            }
            if (activity != null) {
                // The first activity found decides the result: a dead one returns null rather than
                // continuing down the chain.
                return ActivityManager2.isActivityAlive(activity) ? activity : null;
            }
            visited.add(current);
            current = ((ContextWrapper) current).getBaseContext();
            if (current == null || visited.contains(current)) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Nothing to start or stop until the drawable has loaded.
        if (playDrawable == null) {
            return;
        }
        // states are matched by ordinal: 0 and 1 stop the animation, 9 and 11 start it
        int ordinal = newState.ordinal();
        if (ordinal == 0 || ordinal == 1) {
            playDrawable.stop();
        } else if (ordinal == 9 || ordinal == 11) {
            playDrawable.start();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public Mode getSpinnerStyle() {
        return Mode.DEFAULT;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (playDrawable == null) return;

        // A zero or negative height would divide by zero or flip the ratio's sign, so it is logged
        // and the move ignored.
        if (height <= 0) {
            Log.e("onMoving", "Invalid height: " + height);
            return;
        }

        // Clamped to 0 to 1: with height 40, offset 20 gives 0.5, offset 60 gives 1 and offset -10
        // gives 0.
        float progress = Math.min(1, Math.max(0, (float) offset / height));

        if (loadingView != null) {
            // Scaling both axes by the same ratio keeps the icon square as it grows from nothing
            // to full size.
            loadingView.setScaleX(progress);
            loadingView.setScaleY(progress);
        }
    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
