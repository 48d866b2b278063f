package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Exposes a LinearLayout root through getRoot. It keeps no child view fields, so callers must find
 * any children themselves.
 */
public final class LinearRootBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearRootBinding2(@NonNull LinearLayout rootView, @NonNull TextView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
