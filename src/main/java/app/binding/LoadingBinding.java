package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a loading indicator: an icon inside its container frame, a ProgressBar and a
 * text label, all under a ConstraintLayout root. getRoot returns that root.
 */
public final class LoadingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  /**
   * The constructor only stores what it is given. The caller must already have found icon,
   * iconContainer, progress and text under this root and must pass them in this order.
   */
  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FrameLayout iconContainer, @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
