/*
 * Binds the custom layout of a reward video dialog: a StyledPlayerView with a cover image, a play
 * image, texts, masks, a close icon, a location label and a placeholder image inside a
 * ConstraintLayout. inflate creates the layout and passes each view found by id to the
 * constructor, which stores them in fields.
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

  @NonNull
  public final View customJumpMask;

  @NonNull
  public final ImageView ivCustomClose;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView iv_holder;

  /**
   * The parameter order differs from the field order. Several parameters share a type (cover,
   * exoPlayImage, ivCustomClose and ivHolder are ImageViews; text and locationText are TextViews;
   * topMask and customJumpMask are Views), so a swapped argument compiles and quietly binds the
   * wrong view.
   */
  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull View topMask,
      @NonNull StyledPlayerView player, @NonNull ImageView cover, @NonNull ImageView exoPlayImage,
      @NonNull TextView text, @NonNull FrameLayout container, @NonNull View customJumpMask,
      @NonNull ImageView ivCustomClose, @NonNull TextView locationText, @NonNull ImageView ivHolder) {
    this.customJumpMask = customJumpMask;
    this.ivCustomClose = ivCustomClose;
    this.locationText = locationText;
    this.iv_holder = ivHolder;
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

  /** The house reward video dialog's custom layout (RewardVideoDialog). */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, LayoutInflater.inflate returns parent rather than the inflated
    // view. For that reason the binding's root is found by its id below instead of being cast from
    // the return value directly.
    View root = inflater.inflate(com.zenretix.app.R.layout.ads_reward_video_custom, parent, attachToParent);
    // findViewById searches the view it is called on and all its descendants, so these lookups
    // work whether root is the inflated layout or the parent. The arguments must stay in the
    // constructor's order.
    return new PlayerBinding((ConstraintLayout) root.findViewById(com.zenretix.app.R.id.reward_video_root),
        root.findViewById(com.zenretix.app.R.id.top_mask), root.findViewById(com.zenretix.app.R.id.player),
        root.findViewById(com.zenretix.app.R.id.cover), root.findViewById(com.zenretix.app.R.id.exo_play_image),
        root.findViewById(com.zenretix.app.R.id.text), root.findViewById(com.zenretix.app.R.id.container),
        root.findViewById(com.zenretix.app.R.id.custom_jump_mask), root.findViewById(com.zenretix.app.R.id.iv_custom_close),
        root.findViewById(com.zenretix.app.R.id.location_text), root.findViewById(com.zenretix.app.R.id.iv_holder));
  }
}
