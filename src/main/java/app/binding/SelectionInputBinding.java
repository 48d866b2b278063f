package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenretix.nearby.party.input.v2.SelectionEditText;

/**
 * Groups a selection input row: an icon and a SelectionEditText under a ConstraintLayout root. The
 * constructor stores the views the caller has already found, and getRoot returns the root.
 */
public final class SelectionInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SelectionEditText input;

  /**
   * Takes the icon before the input, matching the order of the field assignments.
   */
  public SelectionInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull SelectionEditText input) {
    this.rootView = rootView;
    this.icon = icon;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
