package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.nearby.compat.BaseToolbar;

/**
 * Groups the views of a toolbar used for text input: a LinearLayout root, a title label, a confirm
 * button, the EditText and the BaseToolbar. getRoot returns the LinearLayout.
 */
public final class InputToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final BaseToolbar toolbar;

  /**
   * The fields take the parameters in order, so callers must pass the title, then the confirm
   * button, then the EditText, then the toolbar.
   */
  public InputToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarTitle,
      @NonNull Button confirm, @NonNull EditText editText, @NonNull BaseToolbar toolbar) {
    this.rootView = rootView;
    this.actionBarTitle = actionBarTitle;
    this.confirm = confirm;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
