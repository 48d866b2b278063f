/*
 * A nested scroll view whose height is capped by a dimension read from its styled attributes; when
 * no positive cap is given, it measures as usual.
 */
package com.zenretix.nearby.party.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.di.StyleableIds;

public class MaxHeightScrollView extends NestedScrollView {
    
    public final int maxHeight;
    
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.maxHeightScrollView);
        //最大高度
        maxHeight = a.getLayoutDimension(0, 0);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets content stay shorter than the cap. For example, with a cap of 400 px, a
            // 250 px child measures 250 and a 900 px child measures 400 and scrolls. Negative
            // layout constants and the default 0 fail the test above, so those cases keep the
            // parent's spec.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
