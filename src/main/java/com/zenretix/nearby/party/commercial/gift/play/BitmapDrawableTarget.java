/*
 * Glide target that passes the Bitmap behind a loaded BitmapDrawable to a Kotlin Function1,
 * ignoring every other resource kind.
 */
package com.zenretix.nearby.party.commercial.gift.play;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapDrawableTarget extends CustomTarget<Object> {

  public final Function1 callback;

  public BitmapDrawableTarget(Function1 callback) {
    super();

    this.callback = callback;
  }

  @Override
  public final void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
    // A resource that is not a Drawable, such as a plain Bitmap, makes this cast throw
    // ClassCastException.
    Drawable drawable = (Drawable) resource;

    if (drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

      this.callback.invoke(bitmap);
    }
  }

  /**
   * There is no reference to release here, so the empty body is enough.
   */
  @Override
  public final void onLoadCleared(@Nullable Drawable placeholder) {}
}
