/*
 * Draws sticky section headers over a RecyclerView that uses a LinearLayoutManager. getItemOffsets
 * reserves room before the first item of each section, and onDrawOver draws that section's header
 * into the room. While its section scrolls past, the header stays pinned to the top (or left)
 * edge, inside the padding when clipToPadding is set, and it is pushed out as the next section's
 * header arrives. Header views come from one HeaderViewCache, and section boundaries and
 * next-header lookup come from StickyHeaderHelper, which shares the same orientation provider and
 * cache. Any other layout manager makes these methods throw IllegalStateException.
 */
package app.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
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
import app.stickyheader.render.HeaderDrawer;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final StickyAdapter adapter;
    public final HeaderProvider headerProvider;
    public final OrientationProvider orientation;
    public final HeaderDrawer stickyDrawer;
    public final MarginMeasurer measurer;
    public final StickyHeaderHelper headerHelper;
    /**
     * Scratch rect reused by getItemOffsets so that no Rect is allocated per item.
     */
    public final Rect tempRect = new Rect();
    /**
     * One Rect per adapter position, holding where that position's header is placed for drawing;
     * entries are reused across frames rather than reallocated.
     */
    public final SparseArray<Rect> headerRects = new SparseArray<>();

    /**
     * Wires every collaborator to a single LinearLayoutOrientationProvider and a single
     * HeaderViewCache, so the decoration and its helper agree on orientation and header views. The
     * country adapter serves both as the StickyAdapter and as the source of header views.
     */
    public StickyHeaderDecoration(CountrySelectActivity.CountryAdapter countryAdapter) {
        LinearLayoutOrientationProvider layoutHelper = new LinearLayoutOrientationProvider();
        MarginMeasurer itemMeasurer = new MarginMeasurer();
        HeaderDrawer stickyDrawer = new HeaderDrawer(layoutHelper);
        HeaderViewCache headerProvider = new HeaderViewCache(countryAdapter, layoutHelper);
        StickyHeaderHelper headerHelper = new StickyHeaderHelper(countryAdapter, headerProvider, layoutHelper, itemMeasurer);
        this.adapter = countryAdapter;
        this.headerProvider = headerProvider;
        this.orientation = layoutHelper;
        this.stickyDrawer = stickyDrawer;
        this.measurer = itemMeasurer;
        this.headerHelper = headerHelper;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A child with no adapter position (-1) keeps only the default offsets.
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition != -1) {
            // The cast assumes the orientation provider is the LinearLayoutOrientationProvider
            // built in the constructor.
            LinearLayoutOrientationProvider orientationProvider = (LinearLayoutOrientationProvider) this.orientation;
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                boolean reverseLayout = ((LinearLayoutManager)layoutManager).getReverseLayout();
                // Only the first item of a section gets room. When the orientation is 1 (the value
                // of LinearLayoutManager.VERTICAL), that room sits above the item: the header's
                // height plus the top and bottom values MarginMeasurer.initMargins writes for it.
                // Otherwise it sits to the left: the header's width plus the left and right
                // values. A 40px header with 4px on each side yields outRect.top = 48.
                if (headerHelper.isFirstInSection(itemPosition, reverseLayout)) {
                    View header = ((HeaderViewCache) headerProvider).getItemView(itemPosition, parent);
                    int orientation = orientationProvider.getOrientation(parent);
                    Rect margins = this.tempRect;
                    MarginMeasurer.initMargins(margins, header);
                    if (orientation == 1) {
                        outRect.top = header.getHeight() + margins.top + margins.bottom;
                    } else {
                        outRect.left = header.getWidth() + margins.left + margins.right;
                    }
                }

            } else {
                throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        // Nothing is drawn when no children are attached or the adapter is empty.
        if (childCount > 0 && this.adapter.getItemCount() > 0) {
            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos != -1) {
                    LinearLayoutOrientationProvider orientationProvider = (LinearLayoutOrientationProvider) this.orientation;
                    int orientationValue = orientationProvider.getOrientation(parent);
                    Rect headerBounds = this.headerHelper.headerBounds;
                    // headerBounds is a rect shared with StickyHeaderHelper and refilled by
                    // several calls below, including findNextHeader, so each use must come right
                    // after the initMargins call that fills it. Here it holds the child's values
                    // for the sticky test.
                    MarginMeasurer.initMargins(headerBounds, child);
                    // 当前子项已顶到顶部（或左侧）且有分组时，其头部需要吸顶
                    boolean isSticky = (orientationValue == 1 ? child.getTop() <= headerBounds.top : child.getLeft() <= headerBounds.left) && adapter.getHeaderId(pos) >= 0L;
                    // A child that is not pinned still gets its header drawn when it starts a
                    // section, so headers of sections lower in the list are drawn in place.
                    boolean needsHeader = isSticky;
                    if (!needsHeader) {
                        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            boolean reverseLayout = ((LinearLayoutManager)layoutManager).getReverseLayout();
                            needsHeader = this.headerHelper.isFirstInSection(pos, reverseLayout);
                        } else {
                            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
                        }
                    }

                    if (needsHeader) {
                        View header = ((HeaderViewCache) this.headerProvider).getItemView(pos, parent);
                        // A position seen for the first time gets its own Rect, which stays in
                        // headerRects afterwards.
                        Rect headerPosition = this.headerRects.get(pos);
                        if (headerPosition == null) {
                            headerPosition = new Rect();
                            this.headerRects.put(pos, headerPosition);
                        }

                        LinearLayoutOrientationProvider helperOrientation = (LinearLayoutOrientationProvider) this.headerHelper.orientation;
                        int orientation = helperOrientation.getOrientation(parent);
                        Rect headerBoundsAgain = this.headerHelper.headerBounds;
                        MarginMeasurer.initMargins(headerBoundsAgain, header);
                        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                        int leftMargin = 0;
                        int topMargin = 0;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams)layoutParams;
                            leftMargin = params.leftMargin;
                            topMargin = params.topMargin;
                        }

                        int left;
                        int top;
                        // In the vertical case the header sits just above the child, aligned with
                        // the child's left edge. Its top is clamped to the top padding (only when
                        // clipToPadding is set) plus its top inset, and this clamp is what pins
                        // it. With no padding or insets, a 40px header over a child at top 100 is
                        // placed at 60, while over a child at top 10 the value -30 is clamped to
                        // 0. The horizontal branch does the same along x.
                        if (orientation == 1) {
                            left = child.getLeft() - leftMargin + headerBoundsAgain.left;
                            int paddingTop = parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
                            top = Math.max(child.getTop() - topMargin - header.getHeight() - headerBoundsAgain.bottom, paddingTop + headerBoundsAgain.top);
                        } else {
                            top = child.getTop() - topMargin + headerBoundsAgain.top;
                            int paddingLeft = parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
                            left = Math.max(child.getLeft() - leftMargin - header.getWidth() - headerBoundsAgain.right, paddingLeft + headerBoundsAgain.left);
                        }

                        // Drawing below translates by left and top only, and the shift below
                        // changes top or left without touching right or bottom.
                        headerPosition.set(left, top, left + header.getWidth(), top + header.getHeight());
                        // A pinned header is pushed out only when findNextHeader yields a child
                        // that starts a new section (nextPos > 0), and that section's header,
                        // measured with its own insets, would begin before the current header's
                        // bottom plus the top padding and the current header's insets.
                        if (isSticky) {
                            View nextHeader = this.headerHelper.findNextHeader(parent, header);
                            int nextPos = parent.getChildAdapterPosition(nextHeader);
                            if (nextPos != -1) {
                                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                                if (layoutManager instanceof LinearLayoutManager) {
                                    boolean reverseLayout = ((LinearLayoutManager)layoutManager).getReverseLayout();
                                    if (nextPos > 0 && this.headerHelper.isFirstInSection(nextPos, reverseLayout)) {
                                        View nextSectionHeader = ((HeaderViewCache) this.headerProvider).getItemView(nextPos, parent);
                                        Rect nextSectionHeaderBounds = this.headerHelper.headerBounds;
                                        MarginMeasurer.initMargins(nextSectionHeaderBounds, nextSectionHeader);
                                        Rect currentHeaderBounds = this.headerHelper.margins;
                                        MarginMeasurer.initMargins(currentHeaderBounds, header);
                                        boolean lessThanSpaceBet2Sections;
                                        if (helperOrientation.getOrientation(parent) == 1) {
                                            int nextSectionHeaderTop = nextHeader.getTop();
                                            int nextSectionHeaderHeight = nextSectionHeader.getHeight();
                                            lessThanSpaceBet2Sections = nextSectionHeaderTop - nextSectionHeaderHeight - nextSectionHeaderBounds.bottom - nextSectionHeaderBounds.top < parent.getPaddingTop() + header.getBottom() + currentHeaderBounds.top + currentHeaderBounds.bottom;
                                        } else {
                                            int nextSectionHeaderLeft = nextHeader.getLeft();
                                            int nextSectionHeaderWidth = nextSectionHeader.getWidth();
                                            lessThanSpaceBet2Sections = nextSectionHeaderLeft - nextSectionHeaderWidth - nextSectionHeaderBounds.right - nextSectionHeaderBounds.left < parent.getPaddingLeft() + header.getRight() + currentHeaderBounds.left + currentHeaderBounds.right;
                                        }

                                        if (lessThanSpaceBet2Sections) {
                                            // findNextHeader runs again here and refills
                                            // headerBounds, so both rects are refilled just after,
                                            // for the next header and the current one.
                                            View nextSectionChild = this.headerHelper.findNextHeader(parent, header);
                                            int currentPosition = parent.getChildAdapterPosition(nextSectionChild);
                                            View nextChildHeader = ((HeaderViewCache) this.headerProvider).getItemView(currentPosition, parent);
                                            int nextSectionHeaderOrientationValue = helperOrientation.getOrientation(parent);
                                            MarginMeasurer.initMargins(nextSectionHeaderBounds, nextChildHeader);
                                            MarginMeasurer.initMargins(currentHeaderBounds, header);
                                            int nextSectionHeaderOffsetTop;
                                            int nextSectionHeaderTop;
                                            int currentHeaderHeight;
                                            int nextSectionMarginBounds;
                                            int padding;
                                            // The overlap becomes a negative shift. With zero
                                            // padding and insets, 40px headers and the next
                                            // section's child at top 70, nextSectionMarginBounds =
                                            // 70 - 40 - 40 = -10. The current header therefore
                                            // moves to top -10 and ends at 30, where the next
                                            // header starts. The shift is applied only when the
                                            // value is below the padding-plus-insets term, which
                                            // stays 0 here.
                                            if (nextSectionHeaderOrientationValue == 1) {
                                                padding = parent.getLayoutManager().getClipToPadding() ? parent.getPaddingTop() : 0;
                                                nextSectionHeaderOffsetTop = currentHeaderBounds.top + currentHeaderBounds.bottom + padding;
                                                nextSectionHeaderTop = nextSectionChild.getTop();
                                                currentHeaderHeight = nextChildHeader.getHeight();
                                                nextSectionMarginBounds = nextSectionHeaderTop - currentHeaderHeight - nextSectionHeaderBounds.bottom - nextSectionHeaderBounds.top - header.getHeight() - nextSectionHeaderOffsetTop;
                                                if (nextSectionMarginBounds < nextSectionHeaderOffsetTop) {
                                                    headerPosition.top += nextSectionMarginBounds;
                                                }
                                            } else {
                                                padding = parent.getLayoutManager().getClipToPadding() ? parent.getPaddingLeft() : 0;
                                                nextSectionHeaderOffsetTop = currentHeaderBounds.left + currentHeaderBounds.right + padding;
                                                nextSectionHeaderTop = nextSectionChild.getLeft();
                                                currentHeaderHeight = nextChildHeader.getWidth();
                                                nextSectionMarginBounds = nextSectionHeaderTop - currentHeaderHeight - nextSectionHeaderBounds.right - nextSectionHeaderBounds.left - header.getWidth() - nextSectionHeaderOffsetTop;
                                                if (nextSectionMarginBounds < nextSectionHeaderOffsetTop) {
                                                    headerPosition.left += nextSectionMarginBounds;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
                                }
                            }
                        }

                        HeaderDrawer provider = this.stickyDrawer;
                        // save and the matching restore keep this header's clip and translation
                        // from leaking into later drawing on the canvas.
                        canvas.save();
                        // With clipToPadding, drawing is clipped to the padded area, further
                        // trimmed on the right (vertical) or bottom (horizontal) by the header's
                        // inset on that side. clipBounds is read for that inset before set
                        // overwrites it.
                        if (parent.getLayoutManager().getClipToPadding()) {
                            Rect clipBounds = provider.clipRect;
                            MarginMeasurer.initMargins(clipBounds, header);
                            int right;
                            if (((LinearLayoutOrientationProvider) provider.orientationProvider).getOrientation(parent) == 1) {
                                right = parent.getWidth() - parent.getPaddingRight() - clipBounds.right;
                                clipBounds.set(parent.getPaddingLeft(), parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                            } else {
                                right = parent.getWidth() - parent.getPaddingRight();
                                int bottom = parent.getHeight() - parent.getPaddingBottom() - clipBounds.bottom;
                                clipBounds.set(parent.getPaddingLeft(), parent.getPaddingTop(), right, bottom);
                            }

                            canvas.clipRect(clipBounds);
                        }

                        // Translating the canvas to headerPosition makes the header view draw its
                        // own content at that spot.
                        canvas.translate((float)headerPosition.left, (float)headerPosition.top);
                        header.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }

    }
}
