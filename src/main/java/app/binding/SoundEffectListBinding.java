/*
 * Binds a sound effect panel whose root is a SoundEffectView holding a RecyclerView. bind requires
 * the RecyclerView to be present and then builds the binding. The root view itself fills both
 * rootView and soundEffect.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.app.R;
import com.zenretix.nearby.party.view.SoundEffectView;

public final class SoundEffectListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final SoundEffectView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SoundEffectView soundEffect;

  public SoundEffectListBinding(@NonNull SoundEffectView rootView,
      @NonNull RecyclerView recyclerView, @NonNull SoundEffectView soundEffect) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.soundEffect = soundEffect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectListBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView;
    // Unlike the labelled-block bind methods, this one checks its single required child with a
    // plain if. A missing recycler_view throws at once with its resource name.
    recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recycler_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // soundEffect is the root cast to SoundEffectView, not a separate child. The cast throws
    // ClassCastException if the root has another type.
    SoundEffectView soundEffect = (SoundEffectView) rootView;

    // The same object is passed twice, so rootView and soundEffect always refer to one view.
    return new SoundEffectListBinding(soundEffect, recyclerView, soundEffect);
  }
}
