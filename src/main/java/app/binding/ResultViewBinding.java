/*
 * Holds a result card's root LinearLayout and nine child views. These are the avatar, red packet
 * icon, gift image, the coin row with its coins text, the sent-by, best-blessings and didn't-get
 * texts, and the ok text. It stores what the constructor receives and returns the root from
 * getRoot. It has no bind or inflate, so the views must be found before it is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The views of view_red_packet_rain_result that RedPacketRainResultView keeps.
 */
public final class ResultViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView bestBlessings;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final TextView coins;

  @NonNull
  public final ImageView iconRedPacket;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView sentBy;

  @NonNull
  public final TextView tvDidntGet;

  public ResultViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView bestBlessings, @NonNull LinearLayout coinLayout, @NonNull TextView coins,
      @NonNull ImageView iconRedPacket, @NonNull ImageView ivGift, @NonNull TextView ok,
      @NonNull TextView sentBy, @NonNull TextView tvDidntGet) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bestBlessings = bestBlessings;
    this.coinLayout = coinLayout;
    this.coins = coins;
    this.iconRedPacket = iconRedPacket;
    this.ivGift = ivGift;
    this.ok = ok;
    this.sentBy = sentBy;
    this.tvDidntGet = tvDidntGet;
  }

  /**
   * Declared as View although rootView is a LinearLayout; code that needs the layout type reads
   * the field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
