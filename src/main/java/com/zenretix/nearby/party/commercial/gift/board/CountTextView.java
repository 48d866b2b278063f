/*
 * Renders a string of digits, 'x' and spaces as images. setText turns each such character into a
 * bottom-aligned ImageSpan over that same character, using the num_ mipmaps sized by scale. If any
 * other character occurs, the whole string is shown as plain text instead.
 */
package com.zenretix.nearby.party.commercial.gift.board;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenretix.app.R;

import app.di.StyleableIds;
import app.util.DensityUtils;

public class CountTextView extends AppCompatTextView {
  /**
   * The array is indexed by digit value, so digitImages[7] is num_7.
   */
  public static final int[] digitImages = {
      R.mipmap.num_0, R.mipmap.num_1, R.mipmap.num_2, R.mipmap.num_3, R.mipmap.num_4,
      R.mipmap.num_5, R.mipmap.num_6, R.mipmap.num_7, R.mipmap.num_8, R.mipmap.num_9,
  };
  public float scale = 1f;

  public CountTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    //相应的资源必须是在布局文件中使用才有效
    TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.countTextViewAttrs);
    // A setText call made from inside the super constructor runs before scale = 1f is assigned, so
    // it sees 0 and sizes images 0 by 0.
    scale = typedArray.getFloat(0, 1f);

    boolean autoTextSize = typedArray.getBoolean(1, false);

    typedArray.recycle();
    // The super constructor set the layout text before scale was known; build the images again.
    setText(getText().toString());
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public final void setText(CharSequence text, BufferType type) {

    SpannableString spanText = new SpannableString(text);
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      Drawable drawable;

      // '7' gives 7, 'x' gives 72, and any character below '0' gives a negative value, so only
      // real digits index digitImages.
      int charIndex = c - '0';

      if (c == 'x') {
        drawable = getResources().getDrawable(R.mipmap.num_x);
      } else if (charIndex >= 0 && charIndex <= 9) {
        drawable = getResources().getDrawable(digitImages[charIndex]);
      } else if (c == ' ') {
        //占位
        drawable = new ColorDrawable(Color.TRANSPARENT);

      } else {
        // A single unsupported character, such as the 'a' in "x1a", discards the spans built so
        // far, and the whole text shows as plain characters.
        super.setText(text, type);

        return;
      }

      if (drawable instanceof ColorDrawable) {
        // A space takes 5 dp of width and no height, leaving a gap.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(5.0F), 0);
      } else {
        // For example, a 40 by 50 px digit with scale 1.5 gets bounds of 60 by 75.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
      }

      ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
      spanText.setSpan(imageSpan, i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    //设置图文混合内容。
    super.setText(spanText, type);
  }
}
