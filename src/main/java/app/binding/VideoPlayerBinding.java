package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final View overlay;

  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments run images, overlay, player, texts, then container last, unlike field order.
   * imageOne and imageTwo, and subtitle and titleText, share types, so swapping either pair
   * compiles but crosses fields.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull View overlay,
      @NonNull StyledPlayerView player, @NonNull TextView subtitle,
      @NonNull TextView titleText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.overlay = overlay;
    this.player = player;
    this.subtitle = subtitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
