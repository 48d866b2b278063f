/*
 * Handles the string result of the page's canGoBack() script, which evaluateJavascript delivers
 * JSON-encoded. It steps back only for the exact string 1, so a numeric 1 qualifies and anything
 * else is ignored.
 */
package com.zenretix.nearby.app;

import android.webkit.ValueCallback;

public class ScriptResultCallback implements ValueCallback<String> {
    public final BasicWebActivity activity;
    public ScriptResultCallback(BasicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        if ("1".equals(value)) {
            // H5 页面允许返回时执行返回
            activity.navigateBack();
        }
    }
}
