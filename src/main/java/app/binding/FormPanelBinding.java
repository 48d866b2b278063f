/*
 * Holds the views of a form panel as typed fields: a close icon, a title and a subtitle, a
 * RadioGroup of emotion choices, a note field, and a scroll view with a content frame. The
 * RelativeLayout root is returned by getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

public final class FormPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final EditText etNote;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RadioGroup rgEmotion;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters do not follow the order in which the fields are declared. tvSubTitle and
   * tvTitle are both TextViews, so a caller that swaps them compiles and silently binds each title
   * to the other view. Check the order against this signature when adding or reordering arguments.
   */
  public FormPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvSubTitle, @NonNull RadioGroup rgEmotion, @NonNull EditText etNote,
      @NonNull TextView tvTitle, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
    this.etNote = etNote;
    this.ivClose = ivClose;
    this.rgEmotion = rgEmotion;
    this.scrollView = scrollView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
