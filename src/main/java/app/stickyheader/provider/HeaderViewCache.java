/*
 * Supplies sticky-header views from a cache keyed by the adapter's header id, so each section's
 * header is created, bound, measured and laid out once and then reused. getItemView asks the
 * adapter for the position's header id. On a miss it has the adapter create and bind a holder,
 * gives the view wrap-content params if it has none, and measures it against the list's size, with
 * the scroll direction taken from the OrientationProvider. The view is then stored, and later
 * calls for that id return it as built.
 */
package app.stickyheader.provider;

import android.view.View;
import android.view.ViewGroup;
import android.util.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import app.stickyheader.StickyAdapter;
import app.stickyheader.orientation.OrientationProvider;

/**
 * Builds each section's header view once (by the adapter's header id), measured and laid out across the list, and
 * hands the same view back for every item of that section.
 */
public final class HeaderViewCache implements HeaderProvider {
    private final StickyAdapter adapter;
    private final OrientationProvider orientationProvider;
    /**
     * Entries are only ever added here, never removed or rebound, so a cached view keeps the
     * binding from the first position that asked for it.
     */
    private final LongSparseArray<View> headerViews = new LongSparseArray<>();

    public HeaderViewCache(StickyAdapter adapter, OrientationProvider orientationProvider) {
        this.adapter = adapter;
        this.orientationProvider = orientationProvider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getItemView(int position, RecyclerView parent) {
        // All items of one section share a header id: if positions 0–4 have id 7, all five get the
        // view built for whichever of them came first.
        long headerId = adapter.getHeaderId(position);
        View header = headerViews.get(headerId);
        if (header == null) {
            // Only the holder's itemView is kept; the holder itself is not stored.
            RecyclerView.ViewHolder holder = adapter.createHeaderHolder(parent);
            adapter.bindHeaderHolder(holder, position);
            header = holder.itemView;
            // getChildMeasureSpec below reads the width and height from the layout params, so a
            // view without params needs these; wrap-content lets it size to its content.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int widthSpec;
            int heightSpec;
            // 1 is vertical: the width is fixed to the list's and the height left free. A
            // horizontal list does the reverse.
            if (orientationProvider.getOrientation(parent) == 1) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // The list's padding is taken off the parent spec. With width 1080, padding 16+16 and
            // a MATCH_PARENT width in a vertical list, the header is measured EXACTLY 1048;
            // WRAP_CONTENT gives AT_MOST 1048.
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            // The view is not added to any parent here, so this call is what gives it bounds; it
            // sits at the origin with its measured size.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headerViews.put(headerId, header);
        }
        return header;
    }
}
