/*
 * Glide target used by NaviTabView.loadIconWithRetry to load an image into an ImageView with
 * retries. A successful load puts the drawable into iconView. A failure asks tabView to start a
 * new load of the same URL with the attempt counter raised by one, until the counter reaches
 * maxRetries.
 */
package com.zenretix.nearby.app.components.tab;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class IconLoadTarget extends CustomTarget {
    /**
     * Attempt counter for this load. For example, with 0 and maxRetries 2, failures lead to loads
     * numbered 1 and 2, and then retrying stops silently.
     */
    public final int index;
    public final int maxRetries;
    public final ImageView iconView;
    public final NaviTabView tabView;
    public final String url;

    public IconLoadTarget(int index, int maxRetries, ImageView iconView, NaviTabView tabView, String avatarUrl) {
        this.tabView = tabView;
        this.index = index;
        this.maxRetries = maxRetries;
        this.iconView = iconView;
        this.url = avatarUrl;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@androidx.annotation.Nullable Drawable errorDrawable) {
        int index = this.index;
        if (index < maxRetries) {
            tabView.loadIconWithRetry(url, iconView, index + 1, maxRetries);
        }
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @androidx.annotation.Nullable Transition transition) {
        // CustomTarget is used raw here, so the resource arrives as Object; the request built in
        // NaviTabView loads a Drawable.
        Drawable drawable = (Drawable) resource;
        iconView.setImageDrawable(drawable);
    }
}
