/*
 * Binds a gift message row whose root is a PartyGiftMessageView. bind looks up five children
 * (avatar, count, desc, gift and name) one at a time and stops at the first one it cannot find.
 * Only when all five are present does it build the binding. Otherwise it throws a
 * NullPointerException that names the missing id, so a successful binding never holds a null
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;
import com.zenretix.nearby.party.commercial.gift.board.CountTextView;
import com.zenretix.nearby.party.commercial.gift.board.PartyGiftMessageView;
import com.zenretix.nearby.party.view.AvatarView;

public final class GiftMessageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final PartyGiftMessageView rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CountTextView countView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView giftView;

  @NonNull
  public final TextView nameView;

  public GiftMessageBinding(@NonNull PartyGiftMessageView rootView,
      @NonNull AvatarView avatarView, @NonNull CountTextView countView,
      @NonNull TextView descView, @NonNull ImageView giftView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.countView = countView;
    this.descView = descView;
    this.giftView = giftView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so the break leaves the id of the view that failed.
      // For example, if avatar is found but count is not, the block is left with id equal to
      // R.id.count. The message then reads "Missing required view with ID: <package>:id/count",
      // and desc, gift and name are never searched.
      id = R.id.avatar;
      AvatarView avatarView = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.count;
      CountTextView countView = (CountTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.gift;
      ImageView giftView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a PartyGiftMessageView,
      // even when all five children were found.
      return new GiftMessageBinding((PartyGiftMessageView) rootView, avatarView, countView,
          descView, giftView, nameView);
    }
    // Reached only through a break, so id always holds the id of the one child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
