/*
 * Holds int arrays of attribute ids for custom views: seven arrays of literal numbers and four
 * names that refer to the app's R.styleable arrays. Code that reads attributes picks each value by
 * its position in the array.
 */
package app.di;

import com.zenretix.app.R;

public final class StyleableIds {
    /**
     * An attribute's index in its array is its position here, so reordering the entries changes
     * which value each index reads.
     */
    public static final int[] attrIdsA = {2130969048, 2130969049};
    public static final int[] attrIdsB = {2130968695, 2130968696, 2130969892};
    public static final int[] attrIdsC = {2130969577};
    public static final int[] attrIdsD = {2130969760};
    public static final int[] attrIdsE = {2130969967, 2130969968, 2130969969, 2130969970, 2130969971, 2130969972, 2130969973, 2130969974};
    public static final int[] attrIdsF = {2130970229, 2130970230, 2130970231, 2130970232, 2130970233, 2130970234, 2130970235};
    public static final int[] attrIdsG = {2130970260, 2130970261, 2130970262, 2130970263, 2130970264, 2130970265, 2130970266};

    // The styleables the custom views read; the numbers above name no attribute in this build.
    public static final int[] UNIToolbar = R.styleable.UNIToolbar;
    /**
     * Refers to the same array object as R.styleable.FrameAvatarView, not a copy.
     */
    public static final int[] FrameAvatarView = R.styleable.FrameAvatarView;
    public static final int[] countTextViewAttrs = R.styleable.CountTextView;
    /**
     * Refers to the same array object as R.styleable.MaxHeightScrollView.
     */
    public static final int[] maxHeightScrollView = R.styleable.MaxHeightScrollView;
}
