/*
 * View binding for a FrameLayout root with two FrameLayout children, left and right. The caller
 * supplies all three views already resolved. getRoot exposes only the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutPairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout left;

  @NonNull
  public final FrameLayout right;

  /**
   * Stores the given references as they are and does no lookup or check, so the caller must pass
   * views from the same inflated layout.
   */
  public FrameLayoutPairBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout left,
      @NonNull FrameLayout right) {
    this.rootView = rootView;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
