/*
 * Holds the views of the report screen, inflated from activity_report with a ScrollView as the
 * root. The private constructor looks up each child by id once, so callers reach the close button,
 * reason group, text field, length counter and submit button through final fields. getRoot returns
 * the same ScrollView that the activity passes to setContentView.
 */
package com.zenretix.nearby.app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenretix.app.R;

/**
 * The views of the report screen (layout activity_report).
 */
public final class ActivityReportBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText input;

  /** The length counter of the text. */
  @NonNull
  public final TextView title;

  /** The submit button. */
  @NonNull
  public final TextView subtitle;

  private ActivityReportBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    // The layout's root is itself the scroll view, so both fields point at one object.
    this.scrollView = rootView;
    // Each id must exist in activity_report. The fields are set once here and never reassigned.
    this.close = rootView.findViewById(R.id.close);
    this.radioGroup = rootView.findViewById(R.id.radio_group);
    this.input = rootView.findViewById(R.id.input);
    this.title = rootView.findViewById(R.id.title);
    this.subtitle = rootView.findViewById(R.id.subtitle);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is cast to ScrollView, so the layout's root element must be a ScrollView
    // or this cast throws.
    return new ActivityReportBinding((ScrollView) inflater.inflate(R.layout.activity_report, null, false));
  }
}
