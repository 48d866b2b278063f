/*
 * Groups eight banner views, set once by the constructor: avatars, names and texts in pairs
 * numbered 1 and 2, plus two MarqueeAnimalView fields, root and container. There is no lookup and
 * no getRoot, so callers read root directly.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.nearby.party.commercial.gift.board.MarqueeAnimalView;

/**
 * The views of the red-packet-rain banner of PartyGiftFloatingBinding.
 */
public final class RainViews {
  @NonNull
  public final ImageView avatar1;

  @NonNull
  public final ImageView avatar2;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final MarqueeAnimalView root;

  @NonNull
  public final MarqueeAnimalView container;

  public RainViews(@NonNull ImageView avatar1,
      @NonNull ImageView avatar2,
      @NonNull TextView name1,
      @NonNull TextView name2,
      @NonNull TextView text1,
      @NonNull TextView text2,
      @NonNull MarqueeAnimalView root,
      @NonNull MarqueeAnimalView container) {
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.name1 = name1;
    this.name2 = name2;
    this.text1 = text1;
    this.text2 = text2;
    this.root = root;
    this.container = container;
  }
}
