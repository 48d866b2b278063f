/*
 * Binds a layout with a title and one further text label under a LinearLayout root. inflate
 * creates the layout and wires both labels into the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates dialog_limit_tip (the room's limit tip). */
  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so the caller must add the root to a window or
    // container itself.
    View root = inflater.inflate(com.zenretix.app.R.layout.dialog_limit_tip, null, false);
    // The root is cast to LinearLayout directly, since with no parent inflate returns the inflated
    // root. The arguments follow the constructor's text2, title order, and both are TextViews, so
    // a swap would compile unnoticed.
    return new TwoTextBinding((LinearLayout) root, root.findViewById(com.zenretix.app.R.id.text2),
        root.findViewById(com.zenretix.app.R.id.title));
  }
}
