/*
 * Inflates activity_main with no parent, then finds the adLayout and naviTabView inside that
 * FrameLayout root. It passes all three views to the constructor, which stores them as final
 * fields.
 */
package com.zenretix.nearby.app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;
import com.zenretix.nearby.app.components.tab.NaviTabView;

/**
 * Views of activity_main that MainActivity and its tab shell use.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;
  @NonNull
  public final FrameLayout adLayout;
  @NonNull
  public final NaviTabView naviTabView;

  private ActivityMainBinding(@NonNull FrameLayout root, @NonNull FrameLayout adLayout,
      @NonNull NaviTabView naviTabView) {
    this.root = root;
    this.adLayout = adLayout;
    this.naviTabView = naviTabView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_main, null, false);
    // Both lookups run on the new root before the constructor, so a missing id reaches the
    // @NonNull parameter as null.
    return new ActivityMainBinding(root, root.findViewById(R.id.ad_layout),
        root.findViewById(R.id.navi_tab_view));
  }
}
