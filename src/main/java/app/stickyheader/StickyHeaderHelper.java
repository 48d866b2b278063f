/*
 * Answers the two section questions the sticky header decoration asks: whether a position starts a
 * section in layout order, and which visible child follows the header currently pinned. It reads
 * header ids from the adapter and header views from the shared HeaderViewCache. It also exposes
 * two scratch rects that the decoration fills and reads too, so the values in them last only until
 * the next MarginMeasurer.initMargins call.
 */
package app.stickyheader;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenretix.nearby.app.login.country.CountrySelectActivity;

import app.stickyheader.measure.MarginMeasurer;
import app.stickyheader.orientation.LinearLayoutOrientationProvider;
import app.stickyheader.orientation.OrientationProvider;
import app.stickyheader.provider.HeaderProvider;
import app.stickyheader.provider.HeaderViewCache;

public final class StickyHeaderHelper {
    public final StickyAdapter adapter;
    public final HeaderProvider headerProvider;
    public final OrientationProvider orientation;
    public final MarginMeasurer measurer;
    public final Rect headerBounds = new Rect();
    public final Rect margins = new Rect();

    public StickyHeaderHelper(CountrySelectActivity.CountryAdapter adapter, HeaderViewCache headerProvider, LinearLayoutOrientationProvider orientation, MarginMeasurer measurer) {
        this.adapter = adapter;
        this.headerProvider = headerProvider;
        this.orientation = orientation;
        this.measurer = measurer;
    }

    /**
     * The neighbour checked is the item before pos in layout order: pos - 1 normally and pos + 1
     * when reversed, with an out-of-range neighbour read as -1. With header ids [A, A, B],
     * positions 0 and 2 start sections; reversed, positions 2 and 1 do and 0 does not. Negative
     * ids and out-of-range positions return false.
     */
    public boolean isFirstInSection(int pos, boolean reverseLayout) {
        if (pos >= 0 && pos < this.adapter.getItemCount()) {
            long currentHeaderId = this.adapter.getHeaderId(pos);
            if (currentHeaderId < 0L) {
                return false;
            } else {
                int offset = reverseLayout ? 1 : -1;
                int nextPos = pos + offset;
                long nextHeaderId = nextPos >= 0 && nextPos < this.adapter.getItemCount() ? this.adapter.getHeaderId(nextPos) : -1L;
                return pos == (reverseLayout ? this.adapter.getItemCount() - 1 : 0) || currentHeaderId != nextHeaderId;
            }
        } else {
            return false;
        }
    }

    /**
     * Walks the attached children in layout order, from index 0, or from the last index when
     * reversed. It returns the first child that has no adapter position, maps to a different
     * header view (compared by reference), or shares the header but starts past its far edge plus
     * insets. For example, with header bottom 40 and zero insets, same-section children at tops 0
     * and 30 are skipped and one at 50 is returned. It returns null when no child qualifies.
     */
    public View findNextHeader(RecyclerView parent, View currentHeader) {
        LinearLayoutOrientationProvider orientationProvider = (LinearLayoutOrientationProvider) this.orientation;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }

        boolean reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
        int direction = reverseLayout ? -1 : 1;
        int start = reverseLayout ? parent.getChildCount() - 1 : 0;

        for(int i = start; i >= 0 && i <= parent.getChildCount() - 1; i += direction) {
            View child = parent.getChildAt(i);
            int orientationValue = orientationProvider.getOrientation(parent);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect headerBounds = this.headerBounds;
            MarginMeasurer.initMargins(headerBounds, currentHeader);
            int pos = parent.getChildAdapterPosition(child);
            if (pos != -1 && ((HeaderViewCache) this.headerProvider).getItemView(pos, parent) == currentHeader) {
                boolean overlapped;
                if (orientationValue == 1) {
                    int headerBottom = currentHeader.getBottom() + headerBounds.bottom + headerBounds.top;
                    int childTop = child.getTop() - params.topMargin;
                    overlapped = childTop <= headerBottom;
                } else {
                    int headerRight = currentHeader.getRight() + headerBounds.right + headerBounds.left;
                    int childLeft = child.getLeft() - params.leftMargin;
                    overlapped = childLeft <= headerRight;
                }

                if (!overlapped) {
                    return child;
                }
            } else {
                return child;
            }
        }

        return null;
    }
}
