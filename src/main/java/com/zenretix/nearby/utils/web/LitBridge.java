/*
 * Exposes methods to web pages as a JavaScript bridge named "NimiBridge". WebView calls
 * @JavascriptInterface methods on a background thread, so any call that touches UI is handed to
 * AppExecutors.Dispatcher.runOnMain. Read calls return JSON or plain strings built from session,
 * app and device state. Failures are logged and answered with a fallback value rather than thrown
 * back into page script.
 */
package com.zenretix.nearby.utils.web;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.valdator.app.browser.LitWebView;
import com.zenretix.nearby.NimiApp;
import com.zenretix.nearby.app.BasicWebActivity;
import com.zenretix.nearby.app.im.ChatActivity;
import com.zenretix.nearby.compat.BaseActivity;

import analyse.EventBuilder;
import app.bootstrap.LoganHelper;
import app.web.bridge.BridgeHost;
import app.executor.AppExecutors;
import app.files.AppLog;
import app.files.CommonUtil;
import app.files.H5UrlUtils;
import app.files.JsonUtils;
import app.files.KvStore;
import app.files.ToastUtils;
import app.login2.UserSession;
import app.di.TrackingState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class LitBridge extends BridgeHost {

    private static final String TAG = "LitBridge";

    /**
     * Both paths return an empty string. KvStore is initialized before its store is read, and any
     * failure is logged.
     */
    private String getPpeEnv() {
        try {
            KvStore.ensureInitialized();
            // the stored server config is read, but no PPE env is reported
            KvStore.store.getString("sp_key_current_server_config_yd", "");
            return "";
        } catch (Exception e) {
            AppLog.logMessage(TAG, " get ppe env, message: " + e.getMessage());
            return "";
        }
    }

    /**
     * Resolves the Activity from the bridge context; without one no page opens, and a failed
     * launch is logged instead of propagating.
     */
    private void pushNewWebInternal(String url) {
        final Activity activity = CommonUtil.INSTANCE.findActivity(getContext());
        if (activity == null) {
            return;
        }
        try {
            BasicWebActivity.open(activity, url);
        } catch (Exception e) {
            AppLog.logMessage(TAG, "pushNewWeb error,url:" + url + ",msg:"
                    + e.getLocalizedMessage());
        }
    }


    private void toastInternal(String content) {
        ToastUtils.showToast(getContext(), content, 0, 0, 0);
    }

    /**
     * Expects a JSON object of string values: {"eventName":"click","page":"home"} tracks event
     * "click" with property page=home. Input that is missing, empty or has no eventName tracks
     * nothing, and malformed JSON is logged.
     */
    @JavascriptInterface
    public void analyse(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        try {
            Gson g = new Gson();
            Map<String, String> map = g.fromJson(s, new TypeToken<HashMap<String, String>>() {
            }.getType());
            String eventName = map.get("eventName");
            if (eventName == null || eventName.isEmpty()) {
                return;
            }
            // 防止下面的map加到propertise里
            map.remove("eventName");
            EventBuilder builder = new EventBuilder(eventName);
            // A failure while copying properties is printed, and the event is still tracked with
            // whatever was copied before the failure.
            try {
                if (!map.isEmpty()) {
                    for (String key : map.keySet()) {
                        builder.properties.put(key, map.get(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.track();
        } catch (Exception e) {
            AppLog.logMessage(TAG, "analyse error, data:" + s + ",msg:" + e.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void blockUser(final String uid) {
        // Without a context the request is ignored. Otherwise a non-empty uid is blocked on the
        // main thread through BlockUserTask.
        if (getContext() == null) {
            return;
        }
        if (uid != null && !uid.isEmpty()) {
            AppExecutors.Dispatcher.runOnMain(new BlockUserTask(uid));
        }
    }

    /**
     * Serializes ChatActivity.shareResults for the page and returns null to script when
     * serialization fails.
     */
    @JavascriptInterface
    public String getHistoryMessageList() {
        try {
            return JsonUtils.INSTANCE.toJson(ChatActivity.shareResults);
        } catch (Exception e) {
            AppLog.logMessage(TAG, "getHistoryMessageList error,msg:"
                    + e.getLocalizedMessage());
            return null;
        }
    }

    @androidx.annotation.NonNull
    @Override
    public String getName() {
        return "NimiBridge";
    }

    /**
     * Builds a JSON object of device, app and session fields for the page, with "ppe" always
     * empty. Any exception while gathering them, such as a null token object, returns "{}" so the
     * page still gets a parsable object.
     */
    @JavascriptInterface
    public String getQueryParam() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("uuid", TrackingState.INSTANCE.getLabel());
            map.put("version", AppUtils.getAppVersionName());
            map.put("platform", "android");
            map.put("model", Build.MODEL);
            map.put("user_id", String.valueOf(UserSession.INSTANCE.getUserId()));
            map.put("token", UserSession.INSTANCE.getJwtToken().getAccess_token());
            map.put("base_url", H5UrlUtils.currentBaseUrl);
            map.put("ppe", getPpeEnv());
            return JsonUtils.INSTANCE.toJson(map);
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Looks up the system status bar dimension, converts it from pixels to dp and returns it as a
     * string. When the resource is missing (identifier 0) or the lookup throws, "32" is returned.
     */
    @JavascriptInterface
    public String getStatusBarHeight() {
        try {
            int identifier = NimiApp.getAppInstance().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                return "" + DensityUtil.px2dip(NimiApp.getAppInstance(), NimiApp.getAppInstance().getResources()
                        .getDimensionPixelSize(identifier));
            }
        } catch (Exception e) {
            // fall back to the default height
        }
        return "32";
    }

    @Override
    public boolean isOfficial() {
        return true;
    }

    /**
     * The logout task is only scheduled, so "{}" returns to the page before the logout runs.
     */
    @JavascriptInterface
    public String logout() {
        AppExecutors.Dispatcher.runOnMain(new LogoutTask());
        return "{}";
    }

    @Override
    public void onAttach(@androidx.annotation.NonNull LitWebView litWebView) {
        super.onAttach(litWebView);
    }

    /**
     * The activity is looked up again inside the main-thread task. In a BaseActivity the first
     * visible DialogFragment is dismissed instead of going back, and onBackPressed runs only when
     * no dialog is visible.
     */
    @JavascriptInterface
    public void onBackPress() {
        if (getContext() == null) {
            return;
        }
        AppExecutors.Dispatcher.runOnMain(new Runnable() {
            @Override
            public void run() {
                final Activity activity = CommonUtil.INSTANCE.findActivity(getContext());
                if (activity == null) {
                    return;
                }
                try {
                    if (activity instanceof BaseActivity) {
                        List<Fragment> fragments =
                                ((BaseActivity) activity).getSupportFragmentManager().getFragments();
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                                ((DialogFragment) fragment).dismissAllowingStateLoss();
                                return;
                            }
                        }
                    }
                    activity.onBackPressed();
                } catch (Exception e) {
                    AppLog.logMessage(TAG, "onBackPress error,msg:" + e.getLocalizedMessage());
                }
            }
        });
    }

    @Override
    public void onDetach(@androidx.annotation.NonNull LitWebView litWebView) {
        super.onDetach(litWebView);
    }

    /**
     * An empty or null url is ignored. There is no context check here, because pushNewWebInternal
     * stops when it finds no Activity.
     */
    @JavascriptInterface
    public void pushNewWeb(final String url) {
        if (url != null && !url.isEmpty()) {
            AppExecutors.Dispatcher.runOnMain(() -> pushNewWebInternal(url));
        }
    }

    @JavascriptInterface
    public void toast(final String content) {
        if (getContext() == null) {
            return;
        }
        if (content != null && !content.isEmpty()) {
            AppExecutors.Dispatcher.runOnMain(() -> toastInternal(content));
        }
    }

    /**
     * Returns true as soon as the upload is requested, whatever the upload's outcome.
     */
    @JavascriptInterface
    public boolean uploadLog() {
        LoganHelper.INSTANCE.uploadLogs(null);
        return true;
    }
}
