/*
 * Wraps a LinearLayout root that hosts one ComposeView. inflate builds the view tree and passes it
 * to bind. bind finds the Compose child by id and throws if it is absent, so any instance it
 * returns holds both views.
 */
package app.binding;

import android.view.LayoutInflater;
import com.zenretix.app.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

public final class ComposeContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  public ComposeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the root receives no layout params from a parent
    // and is not added anywhere, so the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.dialog_loading, null, false));
  }

  @NonNull
  public static ComposeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A root that is not a ViewGroup therefore yields null and leads to the exception below.
      ComposeView composeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeContainerBinding((LinearLayout) rootView, composeView);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // <package>:id/compose_view, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
