/*
 * Groups the views of a toolbar that carries an editable field: a RelativeLayout root, the
 * EditText, a label on the right, a title label and the BaseToolbar.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.nearby.compat.BaseToolbar;

public final class EditToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView title;

  @NonNull
  public final BaseToolbar toolbar;

  /**
   * title and right are both TextViews, so passing them in the wrong order still compiles but
   * binds each field to the other view.
   */
  public EditToolbarBinding(@NonNull RelativeLayout rootView, @NonNull EditText et,
      @NonNull TextView right, @NonNull TextView title, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.et = et;
    this.right = right;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
