package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Holds a StyledPlayerView with a cover, play image, text, container and top mask view.
 */
public final class PlayerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView exoPlayImage;

  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final TextView text;

  @NonNull
  public final View topMask;

  /**
   * topMask comes first and container last, unlike field order; cover and exoPlayImage are both
   * ImageViews, so swapping them compiles but crosses them.
   */
  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View topMask,
      @NonNull StyledPlayerView player, @NonNull ImageView cover, @NonNull ImageView exoPlayImage,
      @NonNull TextView text, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.exoPlayImage = exoPlayImage;
    this.player = player;
    this.text = text;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
