package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Groups two text labels and an image under a ConstraintLayout root. The constructor stores the
 * views the caller has already found, and getRoot returns the root.
 */
public final class TextImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text2;

  /**
   * text and text2 are both TextViews, so swapping them compiles but binds each field to the other
   * label.
   */
  public TextImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
      @NonNull ImageView image, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text = text;
    this.image = image;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
