/*
 * Inflates activity_register with no parent and looks up its back, progressBar and skip views a
 * single time. It keeps them as final fields next to the root LinearLayout that getRoot returns.
 */
package com.zenretix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;

/**
 * Views of activity_register that RegisterActivity uses.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final ImageView back;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView skip;

  private ActivityRegisterBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.back = root.findViewById(R.id.back);
    this.progressBar = root.findViewById(R.id.progress_bar);
    this.skip = root.findViewById(R.id.skip);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes are ignored until some container adds
    // the view; the cast needs a LinearLayout root.
    return new ActivityRegisterBinding((LinearLayout) inflater.inflate(R.layout.activity_register, null, false));
  }
}
