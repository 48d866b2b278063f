/*
 * Groups fourteen views of a gift banner as public final fields, set once by the constructor. Most
 * come in numbered pairs: avatar, count text, gift name, sender name, receiver avatar and receiver
 * name, each with a 1 and a 2. The two MarqueeAnimalView fields, giftContainer and container,
 * stand alone. The class looks nothing up and has no getRoot, so callers must pass in views they
 * have already found.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView;

/**
 * The views of the gift banner of PartyGiftFloatingBinding.
 */
public final class GiftViews {
  @NonNull
  public final MarqueeAnimalView giftContainer;

  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final TextView countText1;

  @NonNull
  public final TextView countText2;

  @NonNull
  public final MarqueeAnimalView container;

  @NonNull
  public final TextView giftName1;

  @NonNull
  public final TextView giftName2;

  @NonNull
  public final TextView senderName1;

  @NonNull
  public final TextView senderName2;

  @NonNull
  public final ImageView receiverAvatar1;

  @NonNull
  public final ImageView receiverAvatar2;

  @NonNull
  public final TextView receiverName1;

  @NonNull
  public final TextView receiverName2;

  /**
   * Arguments follow the field order, giftContainer first and container sixth. Swapping two
   * arguments of the same type still compiles but stores the wrong view in each field, so the
   * order must be matched exactly.
   */
  public GiftViews(@NonNull MarqueeAnimalView giftContainer,
      @NonNull ImageView avatar1,
      @NonNull ImageView avatar2,
      @NonNull TextView countText1,
      @NonNull TextView countText2,
      @NonNull MarqueeAnimalView container,
      @NonNull TextView giftName1,
      @NonNull TextView giftName2,
      @NonNull TextView senderName1,
      @NonNull TextView senderName2,
      @NonNull ImageView receiverAvatar1,
      @NonNull ImageView receiverAvatar2,
      @NonNull TextView receiverName1,
      @NonNull TextView receiverName2) {
    this.giftContainer = giftContainer;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.countText1 = countText1;
    this.countText2 = countText2;
    this.container = container;
    this.giftName1 = giftName1;
    this.giftName2 = giftName2;
    this.senderName1 = senderName1;
    this.senderName2 = senderName2;
    this.receiverAvatar1 = receiverAvatar1;
    this.receiverAvatar2 = receiverAvatar2;
    this.receiverName1 = receiverName1;
    this.receiverName2 = receiverName2;
  }
}
