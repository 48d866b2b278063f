/*
 * Inflates activity_phone_login with no parent and resolves its toolbar, countrySelect, phone and
 * next views once in the constructor, so each is a final field. getRoot returns the same inflated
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
 * Views of activity_phone_login that PhoneLoginActivity uses.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final BaseToolbar toolbar;
  @NonNull
  public final TextView countrySelect;
  @NonNull
  public final EditText phone;
  @NonNull
  public final TextView next;

  private ActivityPhoneLoginBinding(@NonNull LinearLayout root) {
    this.root = root;
    // Every id must exist in the layout: findViewById returns null for a missing one, whatever the
    // @NonNull mark says.
    this.toolbar = root.findViewById(R.id.toolbar);
    this.countrySelect = root.findViewById(R.id.country_select);
    this.phone = root.findViewById(R.id.phone);
    this.next = root.findViewById(R.id.next);
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityPhoneLoginBinding((LinearLayout) inflater.inflate(R.layout.activity_phone_login, null, false));
  }
}
