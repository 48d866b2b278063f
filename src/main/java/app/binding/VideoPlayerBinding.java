/*
 * Binds the standard layout of a reward video dialog: a StyledPlayerView with two images, an
 * overlay, a subtitle, a title, a container frame, a jump mask and a close icon inside a
 * ConstraintLayout. inflate creates the layout, looks up each view by id and passes them to the
 * constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

  @NonNull
  public final View jumpMask;

  @NonNull
  public final ImageView ivClose;

  /**
   * The parameter order differs from the field order. imageOne, imageTwo and ivClose are all
   * ImageViews, subtitle and titleText are TextViews, and overlay and jumpMask are Views, so a
   * misordered call compiles and binds the wrong view.
   */
  public VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull View overlay,
      @NonNull StyledPlayerView player, @NonNull TextView subtitle,
      @NonNull TextView titleText, @NonNull FrameLayout container,
      @NonNull View jumpMask, @NonNull ImageView ivClose) {
    this.jumpMask = jumpMask;
    this.ivClose = ivClose;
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

  /** The house reward video dialog's standard layout (RewardVideoDialog). */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate returns parent instead of the new layout. This is why the
    // root is located by reward_video_root below rather than taken from the return value.
    View root = inflater.inflate(com.zenretix.app.R.layout.ads_reward_video, parent, attachToParent);
    // findViewById covers the view it is called on and all its descendants, so each lookup
    // succeeds from either the layout or its parent. Keep the arguments in the constructor's
    // order.
    return new VideoPlayerBinding((ConstraintLayout) root.findViewById(com.zenretix.app.R.id.reward_video_root),
        root.findViewById(com.zenretix.app.R.id.image_one), root.findViewById(com.zenretix.app.R.id.image_two),
        root.findViewById(com.zenretix.app.R.id.overlay), root.findViewById(com.zenretix.app.R.id.player),
        root.findViewById(com.zenretix.app.R.id.subtitle), root.findViewById(com.zenretix.app.R.id.title_text),
        root.findViewById(com.zenretix.app.R.id.container), root.findViewById(com.zenretix.app.R.id.jump_mask),
        root.findViewById(com.zenretix.app.R.id.iv_close));
  }
}
