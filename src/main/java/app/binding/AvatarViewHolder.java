/*
 * Holds the ten child views of one seat view and builds them from a view that is already inflated.
 * bind looks up each view by id in a fixed order inside a labelled block. The first lookup that
 * returns null breaks out of the block with id still holding that view's id, and the code after
 * the block turns that id into its resource name and throws. When every lookup succeeds, the
 * constructor stores the views, and getRoot returns the root that was passed in.
 */
package app.binding;

import com.zenretix.app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oblavex.party.lotteryanim.AvatarAnimPlayView;
import com.zenretix.nearby.party.FrameAvatarView;
import com.zenretix.nearby.party.view.RippleView2;

/**
 * The views of one mic seat (layout party_avatar_seat, merged into the seat view).
 */
public final class AvatarViewHolder implements androidx.viewbinding.ViewBinding {
  /**
   * The view handed to bind, stored as it is; it is not looked up by id itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameAvatarView avatar;

  @NonNull
  public final AvatarAnimPlayView avatarAnimView;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView micStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView ownerIcon;

  @NonNull
  public final TextView receiveGift;

  @NonNull
  public final LinearLayout receiveGiftLl;

  @NonNull
  public final RippleView2 rippleView;

  public AvatarViewHolder(@NonNull View rootView, @NonNull FrameAvatarView avatar,
      @NonNull AvatarAnimPlayView avatarAnimView, @NonNull ImageView genderIcon,
      @NonNull ImageView micIcon, @NonNull ImageView micStatus, @NonNull TextView name,
      @NonNull ImageView ownerIcon, @NonNull TextView receiveGift,
      @NonNull LinearLayout receiveGiftLl, @NonNull RippleView2 rippleView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarAnimView = avatarAnimView;
    this.genderIcon = genderIcon;
    this.micIcon = micIcon;
    this.micStatus = micStatus;
    this.name = name;
    this.ownerIcon = ownerIcon;
    this.receiveGift = receiveGift;
    this.receiveGiftLl = receiveGiftLl;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates and attaches nothing, so the given view must already contain all ten ids.
   */
  @NonNull
  public static AvatarViewHolder bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can still read the id of the view that was
    // not found.
    int id;
    // Every break jumps past the return straight to the throw, so the method either returns a full
    // holder or throws.
    missingId: {
      id = R.id.avatar;
      // ViewBindings.findChildViewById searches the root's children for the id and gives null when
      // none has it.
      FrameAvatarView avatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_anim_view;
      AvatarAnimPlayView avatarAnimView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimView == null) {
        break missingId;
      }

      id = R.id.gender_icon;
      ImageView genderIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.mic_icon;
      ImageView micIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_status;
      ImageView micStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (micStatus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      ImageView ownerIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      id = R.id.receive_gift;
      TextView receiveGift = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiveGift == null) {
        break missingId;
      }

      id = R.id.receive_gift_ll;
      LinearLayout receiveGiftLl = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (receiveGiftLl == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleView2 rippleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups gave null, so every @NonNull field gets a real
      // view.
      return new AvatarViewHolder(rootView, avatar, avatarAnimView, genderIcon, micIcon, micStatus, name, ownerIcon, receiveGift, receiveGiftLl, rippleView);
    }
    // getResourceName gives the id in the form package:id/name, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
