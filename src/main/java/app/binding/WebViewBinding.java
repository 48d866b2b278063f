package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valdator.app.browser.LitWebView;
import com.zenretix.nearby.compat.BaseToolbar;
import com.zenretix.nearby.party.commercial.gift.board.FloatingScreenView;

/**
 * Groups the views of a web page screen under a LinearLayout root: a back icon, a
 * FloatingScreenView, the BaseToolbar and a LitWebView. The constructor stores the views the
 * caller has already found, and getRoot returns the root.
 */
public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FloatingScreenView partyAnimLayout;

  @NonNull
  public final BaseToolbar toolbar;

  @NonNull
  public final LitWebView webView;

  /**
   * The partyAnimLayout field holds a FloatingScreenView, not a FrameLayout as in the other
   * bindings that use this field name.
   */
  public WebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull FloatingScreenView partyAnimLayout, @NonNull BaseToolbar toolbar,
      @NonNull LitWebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.partyAnimLayout = partyAnimLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
