/*
 * Delegates to WebMessageSupport. The two-argument a removes the listener registered on the
 * WebView under the given string; the four-argument a registers one under that string, passing the
 * string set through unchanged.
 */
package com.iab.omid.library.fyber.utils;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.Set;

import webmessage.WebMessageSupport;

public class i_2 {
    public void a(@NonNull WebView commonLogModel, @NonNull String sdkHoldFragment) {
        WebMessageSupport.removeListener(commonLogModel, sdkHoldFragment);
    }

    public void a(@NonNull WebView commonLogModel, @NonNull String sdkHoldFragment,
                                     @NonNull Set<String> jsonObjects,
                                     @NonNull final WebMessageSupport.Listener beazleyConstruct) {
        WebMessageSupport.addListener(commonLogModel, sdkHoldFragment, jsonObjects, beazleyConstruct);
    }
}
