/*
 * Inflates a confirm dialog's layout and holds its root LinearLayout with three TextViews. inflate
 * builds the view tree without a parent, looks up text_one, text_three and text_two in that order,
 * and throws naming the first id it cannot find. Otherwise it casts the root to LinearLayout and
 * wraps it with the three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;

/**
 * ViewBinding for <code>dialog_delete_conversation_confirm.xml</code>.
 */
public final class DialogDeleteConversationConfirmBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  public DialogDeleteConversationConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textOne, @NonNull TextView textThree, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteConversationConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives the root no layout params from a parent and
    // leaves it unattached; the caller has to add it somewhere.
    View rootView = inflater.inflate(R.layout.dialog_delete_conversation_confirm, null, false);
    int id;
    // A break skips the return, so control reaches the throw with id set to the id that was just
    // looked up.
    missingId: {
      id = R.id.text_one;
      TextView textOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogDeleteConversationConfirmBinding((LinearLayout) rootView, textOne, textThree, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
