/*
 * Inflates the in-app message notification dialog layout and confirms that four required children
 * are present: an EaseImageView avatar, and TextViews for the button, content and name. The
 * labeled block runs these lookups one after another, and each sets id before it searches. The
 * first lookup that finds nothing breaks out with that id still set, and the id becomes the
 * exception message. If every child is found, the binding wraps the root cast to ConstraintLayout
 * and keeps no references to the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.easeui.widget.EaseImageView;
import com.zenretix.app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMessageInAppNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogMessageInAppNotificationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater gets a null parent and attachToRoot false, so the returned root is detached and
    // the caller must add it to a window or container.
    View rootView = inflater.inflate(R.layout.dialog_message_in_app_notification, null, false);
    // Each required child is checked in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.avatar;
      EaseImageView avatar = (EaseImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = com.zenretix.app.R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, and it requires the layout's
      // root to be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogMessageInAppNotificationBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
