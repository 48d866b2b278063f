/*
 * Shows a web page inside the app. onCreate binds the layout views by hand, enables JavaScript and
 * attaches PageWebViewClient and FileChooserChromeClient. It then rewrites and URL-decodes the url
 * extra, may swap in a feedback-detail address, adds default locale and theme parameters, applies
 * style flags from the query, and loads the page by GET or POST. PageWebViewClient records
 * currentUrl, sets titles, and turns matching nimi links into native routes or back steps. On
 * feedback-report pages the back key first asks the page's canGoBack() script. EventBus
 * registration spans onCreate to onDestroy, and each recharge result is pushed to the page.
 */
package com.zenretix.nearby.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.didi.drouter.annotation.Router;
import com.valdator.app.browser.LitWebView;
import com.zenretix.app.R;
import com.zenretix.nearby.compat.BaseToolbar;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

import app.files.AppLog;
import app.files.H5UrlUtils;

import app.binding.WebViewBinding;
import app.chat.conversation.RechargeResultEvent;
import app.dialogs.firstrecharge.GooglePaymentManager;
import app.di.TrackingState;
import app.route.RouteUri;
import com.didi.drouter.router.Request;
import app.web.bridge.BridgeScripts;

import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with DRouter under the nimi scheme, the studio-main.example host and the /web path,
 * so routed requests with that address open this activity.
 */
@Router(scheme = "nimi", host = "studio-main.example", path = "/web")
public class BasicWebActivity extends Hilt_BasicWebActivity {

    public static final int DEFAULT_FLAG;

    // 负责处理H5页面文件选择器的回调 (file chooser)
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Set once in onCreate, only after every required view is found; the other methods and the web
     * client read views through it, so they must not run before onCreate has finished binding.
     */
    public WebViewBinding binding;
    /**
     * Holds the last address reported by onPageFinished and is null until the first page finishes,
     * so before then onBackPressed goes straight to navigateBack.
     */
    public String currentUrl = null;

    /**
     * Substrings matched with contains against each finished URL; a URL whose path holds
     * privacy_policy, for example, gets the bold toolbar title taken from the title parameter or
     * the page itself.
     */
    public final ArrayList<String> specialPageKeywords = new ArrayList<>(Arrays.asList(
            "tools-max",
            "privacy_policy",
            "terms_of_service",
            "terms-of-sale",
            "delete-account",
            "community_guidelines"
    ));

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Starts this activity with the rewritten URL and type 1, which onCreate loads with GET;
     * onCreate passes the url extra through rewriteH5Url again before use.
     */
    public static void open(Context context, String url) {
        String rawURL = H5UrlUtils.INSTANCE.rewriteH5Url(url);
        Intent intent = new Intent(context, BasicWebActivity.class);
        intent.putExtra("url", rawURL);
        intent.putExtra("type", 1);
        context.startActivity(intent);
    }

    // region 生命周期
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);

        // 手动绑定布局中的视图，缺少任一视图时抛出异常
        View view = getLayoutInflater().inflate(R.layout.activity_web_base, null, false);
        // Before each lookup, missingId is set to the view about to be searched, so if the chain
        // stops early it names the first absent view; a layout without a toolbar, for example,
        // leaves missingId at R.id.toolbar.
        WebViewBinding viewBinding = null;
        int missingId = R.id.back;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (icon != null) {
            missingId = R.id.floating_screen_anim_layout;
            FloatingScreenView floatingScreen = (FloatingScreenView) ViewBindings.findChildViewById(view, R.id.floating_screen_anim_layout);
            if (floatingScreen != null) {
                // The inflated root itself is cast to LinearLayout, so the layout's top element
                // must be one.
                LinearLayout root = (LinearLayout) view;
                missingId = R.id.toolbar;
                BaseToolbar toolbar = (BaseToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    missingId = R.id.web_view;
                    LitWebView webView = (LitWebView) ViewBindings.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        viewBinding = new WebViewBinding(root, icon, floatingScreen, toolbar, webView);
                    }
                }
            }
        }
        // Throwing here means that every later use of binding can assume all four views exist.
        if (viewBinding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView(binding.rootView);

        // 初始化应用栏
        binding.toolbar.setupActionBar(this);
        binding.toolbar.setNavigationIcon(R.drawable.back_icon);

        // 初始化WebView的基本设置
        WebSettings settings = binding.webView.getSettings();
        // JavaScript is needed for the canGoBack() call in onBackPressed and for the bridge push
        // in onRechargeResultEvent.
        settings.setJavaScriptEnabled(true);
        // 设置WebViewClient
        binding.webView.setWebViewClient(new PageWebViewClient(this));
        // 设置WebChromeClient（与文件选择器关联）
        binding.webView.setWebChromeClient(new FileChooserChromeClient(BasicWebActivity.this));
        // 关闭webview调试
        WebView.setWebContentsDebuggingEnabled(false);

        ArrayList skipPaths = H5UrlUtils.skipRewritePaths;
        // The extra is rewritten a second time even when it came through open; a missing extra is
        // passed on as is.
        String url = H5UrlUtils.INSTANCE.rewriteH5Url(getIntent().getStringExtra("url"));


        // url decode
        if (!TextUtils.isEmpty(url)) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Decoding turns percent escapes back into characters, so a%20b becomes "a b".
                    // The Charset overload needs API 33, so older releases use the charset-name
                    // overload, whose UnsupportedEncodingException is logged and leaves url
                    // undecoded.
                    url = URLDecoder.decode(url, StandardCharsets.UTF_8);
                } else {
                    url = URLDecoder.decode(url, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                AppLog.logMessage("BasicWebActivity", "url decode error, msg: " + e.getLocalizedMessage());
            }
        }

        // 在native web 中，加载用户反馈详情页，此时的url为 native://web?url= 经过urlEncode的反馈详情页地址
        // 所以得获取到具体的url
        String internal_page_url = getIntent().getStringExtra("internal_page_url");
        if (internal_page_url != null ) {
            try {
                // The swap happens only when the internal page address both contains the decoded
                // url and mentions feedback-detail; everything after the first url= is then taken
                // verbatim, without another decode.
                if (url != null && internal_page_url.contains(url) && internal_page_url.contains("feedback-detail") ) {
                    url = internal_page_url.substring(internal_page_url.indexOf("url=") + 4);
                }
            } catch (Exception e) {
                // Any failure while cutting the string is logged, and the decoded url stays in
                // use.
                AppLog.logMessage("BasicWebActivity", "url subString error, internal_page_url:" +
                        internal_page_url + ",msg:" + e.getLocalizedMessage()+ "");
            }
        }


        AppLog.logValue("onCreate, url: " + url, "BasicWebActivity");

        // 加载特定的URL，不透明的URI（如 mailto:）不做参数处理
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Query methods on an opaque android.net.Uri throw UnsupportedOperationException, so
            // opaque addresses skip styling and parameter handling and load exactly as decoded.
            if(!uri.isOpaque()) {
                // 获取URL中的关键字，设置样式
                String immersion = uri.getQueryParameter("immersion");//"沉浸式"
                try {
                    // A missing wbg_color falls back to #F8F9FA. An unparsable value makes
                    // Color.parseColor throw, and the catch applies the same colour.
                    String bg_color = uri.getQueryParameter("wbg_color");
                    if (bg_color == null) {
                        bg_color = "#F8F9FA";
                    }
                    binding.webView.setBackgroundColor(Color.parseColor(bg_color));
                } catch (Exception e) {
                    binding.webView.setBackgroundColor(Color.parseColor("#F8F9FA"));
                    e.printStackTrace();
                }
                // Only immersion=1 hides the toolbar and makes the status and navigation bars
                // transparent; any other value keeps the default chrome.
                if(!TextUtils.isEmpty(immersion) && TextUtils.equals("1",immersion)) {
                    binding.toolbar.setVisibility(View.GONE);

                    // 透明状态栏和导航栏
                    BarUtils.transparentStatusBar(BasicWebActivity.this);
                    BarUtils.setNavBarColor(BasicWebActivity.this, Color.TRANSPARENT);
                }

                // Parameters are appended to a builder copy, so the checks below still read the
                // original query.
                Uri.Builder builder = uri.buildUpon();

                if(TextUtils.isEmpty(uri.getQueryParameter("locale"))) {
                    //如果该地址没有传递给Hi5“locale”界面参数，需要在地址后面添加
                    builder.appendQueryParameter("locale", TrackingState.deviceId);
                }

                if(TextUtils.isEmpty(uri.getQueryParameter("theme"))) {
                    //如果该地址没有传递给Hi5“theme”界面参数，需要在地址后面添加
                    builder.appendQueryParameter("theme", "0");
                }

                // For is_party_qa=1, the system status bar height becomes the top padding and the
                // standalone back icon replaces the toolbar. Its click calls onBackPressed, so the
                // feedback-report check still applies.
                if (TextUtils.equals("1", uri.getQueryParameter("is_party_qa"))) {
                    Resources resources = Resources.getSystem();
                    int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
                    int statusBarHeight = resources.getDimensionPixelSize(statusBarHeightId);
                    binding.rootView.setPadding(0, statusBarHeight, 0, 0);
                    binding.toolbar.setVisibility(View.GONE);
                    binding.ivBack.setVisibility(View.VISIBLE);
                    binding.ivBack.setOnClickListener(v -> onBackPressed());
                }


                // Only this rebuilt string is loaded; currentUrl is set later from whatever page
                // actually finishes.
                url = builder.build().toString();

            }
            // The loading indicator stays up until PageWebViewClient.onPageFinished calls
            // hideLoading.
            showLoading(true);

            // Type 2 posts; any other value, including the default 1 set by open, loads with GET.
            int type = getIntent().getIntExtra("type", 1);
            if (type == 2) {
                // 加载POST URL的逻辑
                okio.Buffer postBody = new okio.Buffer();
                byte[] postData = postBody.readByteArray();
                binding.webView.postUrl(url, postData);
                AppLog.logValue("postUrl, url: " + url, "BasicWebActivity");

            } else {
                // 加载URL的逻辑
                binding.webView.loadUrl(url);
                AppLog.logValue("loadUrl, url: " + url, "BasicWebActivity");

            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass call and before EventBus unregistration,
        // so no recharge event can reach it in between on this thread.
        binding.webView.destroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    // back键选择性放行
    // 默认情况下，Android系统会处理返回事件，但是通过复写 onBackPressed() 回调，你就可以屏蔽返回事件
    @Override
    @SuppressLint("MissingSuperCall")
    public final void onBackPressed() {
        // Only a page whose last finished URL ends in feedback-report decides for itself. Its
        // canGoBack() result goes to ScriptResultCallback, which steps back only on "1", so any
        // other answer keeps the user on the page. If evaluateJavascript throws, the error is
        // ignored and normal back handling runs.
        if (currentUrl != null && currentUrl.endsWith("feedback-report")) {
            try {
                binding.webView.evaluateJavascript("canGoBack();", new ScriptResultCallback(this));
                return;
            } catch (Exception e) {}
        }
        navigateBack();
    }
    // endregion

    @Subscribe
    public void onRechargeResultEvent(RechargeResultEvent m) {
        // Every recharge event, whatever its content, is forwarded as {"payRes":true} through
        // BridgeScripts.pushToWeb; a JSONException from put is only printed.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("payRes", true);
            if (binding.webView instanceof LitWebView) {
                BridgeScripts.INSTANCE.pushToWeb(binding.webView, jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // region 菜单相关
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    // endregion

    // region 页面控制
    public final void navigateBack() {
        // Walks back through WebView history first, so the activity closes only when the page has
        // no earlier entry.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            // （ super.onBackPressed();）会执行系统默认的返回操作，即关闭当前的 Activity
            super.onBackPressed();
        }
    }
    // endregion

    public final class PageWebViewClient extends WebViewClient {
        /**
         * The activity passed in onCreate; currentUrl, the title and back navigation are all
         * updated through it.
         */
        public final BasicWebActivity activity;
        public PageWebViewClient(BasicWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            AppLog.logValue("onPageStarted, url: " + url, "BasicWebActivity");

        }

        // H5页面加载完成时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            AppLog.logValue("onPageFinished, url: " + url, "BasicWebActivity");
            // hideLoading runs for every finished page, before the early return below.
            hideLoading();
            if (activity != null) {
                // currentUrl is recorded before the needTitle check, so the back-key logic sees it
                // even on pages that set their own title.
                activity.currentUrl = url;
            }
            String titleStr = null;
            if(!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if(!uri.isOpaque()) {
                    titleStr = uri.getQueryParameter("title");//H5页面定义的标题title
                    //判断H5页面是否自定义了标题，是的话不需要设定标题
                    String needTitle = uri.getQueryParameter("needTitle");
                    if(TextUtils.equals("1", needTitle)) {
                        return;
                    }
                }
            }

            // Opaque URLs reach this point with titleStr still null. Keyword pages show the title
            // parameter, or the page's own title when the parameter is missing or empty, in bold;
            // a terms_of_service URL with title=Terms, for example, shows Terms.
            boolean containsKeyword = activity.specialPageKeywords.stream().anyMatch(url::contains);

            if (containsKeyword) {
                if (titleStr == null || titleStr.isEmpty()) {
                    titleStr = view.getTitle();
                }
                activity.binding.toolbar.setTitle(titleStr);
                // 列表页面动态获取h5 title。
                Typeface originalTypeface = Typeface.DEFAULT;
                int originalStyle = Typeface.BOLD;
                Typeface newTypeface = Typeface.create(originalTypeface, originalStyle);
                activity.binding.toolbar.getTitleView().setTypeface(newTypeface);
            } else {
                // Other pages first take the document title, which a non-empty title parameter
                // then overrides.
                activity.setTitle(view.getTitle());
                if (titleStr != null && !titleStr.isEmpty()) {
                    activity.setTitle(titleStr);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.logValue("shouldOverrideUrlLoading, url: " + url, "BasicWebActivity");

            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Only nimi links whose host contains service.example are handled natively, and
                // returning true keeps the WebView from loading them.
                if(uri != null && !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost())
                        && uri.getScheme().equals("nimi") && uri.getHost().contains("service.example")) {
                    String path = uri.getPath();
                    // An empty path acts as a back press. Any other path refreshes the diamond
                    // product list and starts the route built from the full link.
                    if (Objects.requireNonNull(path).isEmpty()) {
                        activity.navigateBack();
                    } else {
                        GooglePaymentManager instance = GooglePaymentManager.INSTANCE;
                        instance.refreshDiamondProducts();
                        Request route = RouteUri.INSTANCE.buildUri(url);
                        route.start(activity);
                    }
                    return true;
                }
            }
            // All other links get the WebViewClient default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        // 拦截WebView加载的所有资源请求
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    }

}
