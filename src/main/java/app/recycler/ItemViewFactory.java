/*
 * Builds header views for a list whose adapter groups positions under header ids. For each
 * position, getItemView returns one measured and laid-out view per header id, creating it through
 * the adapter's header holder methods on first request. Each new view is sized against the
 * RecyclerView's dimensions and padding, along the axis the orientation provider reports.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.nearby.app.login.country.CountrySelectActivity;

import collect.LongSparseCache;
import headers.HeaderAdapter;
import orientation.DefaultOrientationProvider;
import orientation.OrientationProvider;

public final class ItemViewFactory implements ItemViewProvider {
    public final HeaderAdapter adapter;
    public final OrientationProvider orientationSource;
    public final LongSparseCache<View> viewCache = new LongSparseCache<>();

    public ItemViewFactory(CountrySelectActivity.CountryAdapter countryAdapter, DefaultOrientationProvider orientationProvider) {
        this.adapter = countryAdapter;
        this.orientationSource = orientationProvider;
    }

    public final View getItemView(int position, RecyclerView view) {
        HeaderAdapter adapter = this.adapter;
        // Positions that share a header id share one cached view, which stays bound with the data
        // of the first position that asked for it.
        long headerId = adapter.getHeaderId(position);
        LongSparseCache<View> cache = this.viewCache;
        View view2 = cache.get(headerId);
        if (view2 == null) {
            // Header views are measured and laid out once, then cached by header id.
            RecyclerView.ViewHolder viewHolder = adapter.createHeaderHolder(view);
            adapter.bindHeaderHolder(viewHolder, position);
            View view3 = viewHolder.itemView;
            if (view3.getLayoutParams() == null) {
                // -2 is WRAP_CONTENT on both axes, so a header without layout params is sized to
                // its content.
                view3.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
            }
            int helper;
            // For orientation 1 the list width is fixed and the height left unconstrained; any
            // other value reverses the two.
            if (((DefaultOrientationProvider) this.orientationSource).getOrientation(view) == 1) {
                helper = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY);
                // The position parameter is reused to hold the height spec, because binding has
                // already consumed its original value.
                position = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                helper = View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.UNSPECIFIED);
                position = View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY);
            }
            // getChildMeasureSpec subtracts the list's padding and applies the header's own
            // params; for example, a 1080 px EXACTLY width with 32 px of horizontal padding and
            // WRAP_CONTENT gives AT_MOST 1048.
            int widthSpec = ViewGroup.getChildMeasureSpec(helper, view.getPaddingLeft() + view
                    .getPaddingRight(), view3.getLayoutParams().width);
            int heightSpec = ViewGroup.getChildMeasureSpec(position, view.getPaddingTop() + view
                    .getPaddingBottom(), view3.getLayoutParams().height);
            view3.measure(widthSpec, heightSpec);
            view3.layout(0, 0, view3.getMeasuredWidth(), view3.getMeasuredHeight());
            // Cached views are never rebuilt here, so data changed later under the same header id
            // is not bound again.
            cache.put(headerId, view3);
            view2 = view3;
        }
        return view2;
    }
}
