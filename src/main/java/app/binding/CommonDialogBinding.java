/*
 * Holds a dialog's root LinearLayout and its five child views: title, content, top image, ok and
 * cancel. It has only a constructor and getRoot, so the views must be found before it is built.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** The views of the dialog_lit_action layout, found by CommonDialog.onCreateView. */
public final class CommonDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  public CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView content, @NonNull ImageView ivTop, @NonNull TextView ok,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.ivTop = ivTop;
    this.ok = ok;
    this.title = title;
  }

  /**
   * Returns LinearLayout rather than View; the ViewBinding interface allows this narrower return
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
