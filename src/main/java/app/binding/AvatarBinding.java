/*
 * Holds the views of an avatar item as typed fields: a FrameLayout root, an AvatarView, a seat
 * image and a username label. Callers read these fields instead of looking the views up again.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenretix.nearby.party.view.AvatarView;

public final class AvatarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView seat;

  @NonNull
  public final TextView username;

  /**
   * No lookup happens here. The caller passes views it has already found, and getRoot returns the
   * same FrameLayout it was given.
   */
  public AvatarBinding(@NonNull FrameLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView seat, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.seat = seat;
    this.username = username;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
