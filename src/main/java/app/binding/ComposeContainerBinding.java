package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

/**
 * Holds a ComposeView and the LinearLayout root; getRoot returns the root, not the ComposeView.
 */
public final class ComposeContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
