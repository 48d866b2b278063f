/*
 * Holds the root ConstraintLayout of a TabLayout paired with a ViewPager2, with all three views
 * passed in already found. There is no inflate or bind method here, so whoever builds it must find
 * the views first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerTabsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TabLayout tabs;

  @NonNull public final ViewPager2 viewPager;

  public ViewPagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
