/*
 * Groups a title and two further text labels under a LinearLayout root. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ThreeTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  /**
   * All three children are TextViews, so argument order alone decides which field gets which view:
   * text2, then text3, then title.
   */
  public ThreeTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView title) {
    this.rootView = rootView;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
