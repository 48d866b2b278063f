/*
 * Binds a three-panel layout: a FrameLayout root with centre, left and right LinearLayout panels.
 * inflate creates the view tree, optionally adds it to a parent, and passes it to bind. bind looks
 * up the panels and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenretix.app.R;

public final class MultiPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout panelCenter;

  @NonNull
  public final LinearLayout panelLeft;

  @NonNull
  public final LinearLayout panelRight;

  public MultiPanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout panelCenter,
      @NonNull LinearLayout panelLeft, @NonNull LinearLayout panelRight) {
    this.rootView = rootView;
    this.panelCenter = panelCenter;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates dialog_chat_list_plus (the chat list's "+" menu). */
  @NonNull
  public static MultiPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves addView below as the only attach step. A non-null parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_chat_list_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiPanelBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants. The results go to the constructor in
    // centre, left, right order, which matches its parameters.
    return new MultiPanelBinding((FrameLayout) rootView, rootView.findViewById(R.id.panel_center),
        rootView.findViewById(R.id.panel_left), rootView.findViewById(R.id.panel_right));
  }
}
