package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  /**
   * text2 comes before title and both are TextViews, so swapping them compiles but crosses the
   * fields.
   */
  public TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
