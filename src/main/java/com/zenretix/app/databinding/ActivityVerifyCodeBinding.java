/*
 * Inflates activity_verify_code detached and resolves toolbar, code, getCode and next once in the
 * constructor. The fields then stay fixed for the binding's life, and getRoot returns the inflated
 * LinearLayout.
 */
package com.zenretix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenretix.app.R;
import com.zenretix.nearby.compat.BaseToolbar;

/**
 * Views of activity_verify_code that VerifyCodeActivity uses.
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final BaseToolbar toolbar;
  @NonNull
  public final EditText code;
  @NonNull
  public final TextView getCode;
  @NonNull
  public final TextView next;

  private ActivityVerifyCodeBinding(@NonNull LinearLayout root) {
    this.root = root;
    this.toolbar = root.findViewById(R.id.toolbar);
    // code and getCode come from separate ids, R.id.code and R.id.get_code; a missing id leaves
    // its field null despite @NonNull.
    this.code = root.findViewById(R.id.code);
    this.getCode = root.findViewById(R.id.get_code);
    this.next = root.findViewById(R.id.next);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's root element to be a LinearLayout.
    return new ActivityVerifyCodeBinding((LinearLayout) inflater.inflate(R.layout.activity_verify_code, null, false));
  }
}
