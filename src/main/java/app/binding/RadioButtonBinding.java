package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

/**
 * Wraps a single RadioButton that is itself the root, with no children, and returns it from
 * getRoot.
 */
public final class RadioButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public RadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
