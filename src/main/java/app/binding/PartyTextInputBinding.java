/*
 * Inflates the text input layout and holds its root LinearLayout, the send TextView and the
 * SelectionEditText. inflate looks up btn_send and then edit_text and throws naming the first one
 * it cannot find. Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;
import com.zenretix.nearby.party.input.v2.SelectionEditText;

/**
 * ViewBinding for <code>party_text_input.xml</code>: the room's text input sheet.
 */
public final class PartyTextInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final SelectionEditText editText;

  public PartyTextInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull SelectionEditText editText) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editText = editText;
  }

  /**
   * Declared to return View although the field is a LinearLayout; code that needs the LinearLayout
   * reads rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and not attached, so the caller must still add the root to a
    // container or window.
    View rootView = inflater.inflate(R.layout.party_text_input, null, false);
    int id;
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_text;
      SelectionEditText editText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new PartyTextInputBinding((LinearLayout) rootView, btnSend, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
