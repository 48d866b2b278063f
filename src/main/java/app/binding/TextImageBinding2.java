/*
 * View binding for a LinearLayout root that holds two TextViews and one ImageView. The caller
 * constructs it with views that are already resolved, and getRoot returns the root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextImageBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final ImageView imageView;

  /**
   * Copies the four references into final fields and does no lookup or check.
   */
  public TextImageBinding2(@NonNull LinearLayout rootView, @NonNull TextView first,
      @NonNull TextView second, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
