package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class MultiPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout panelCenter;

  @NonNull
  public final LinearLayout panelLeft;

  @NonNull
  public final LinearLayout panelRight;

  /**
   * All three panels are LinearLayouts passed as center, left, right; any order compiles, so
   * mixing them binds fields to the wrong panels.
   */
  public MultiPanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout panelCenter,
      @NonNull LinearLayout panelLeft, @NonNull LinearLayout panelRight) {
    this.rootView = rootView;
    this.panelCenter = panelCenter;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
