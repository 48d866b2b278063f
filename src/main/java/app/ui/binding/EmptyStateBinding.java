/*
 * View binding for an empty-state layout that holds its ConstraintLayout root, one icon and one
 * text view, all set once in the constructor; getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final TextView text;

  public EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
