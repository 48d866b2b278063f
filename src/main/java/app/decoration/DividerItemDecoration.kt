/*
 * Draws the theme's list divider between RecyclerView items laid out by a LinearLayoutManager.
 * getItemOffsets reserves a gap after each child: the divider's height below it when vertical, or
 * its width to its right when horizontal. onDraw then paints the drawable into that gap, clamped
 * to the parent's padded area. Any other layout manager makes both methods throw
 * IllegalStateException.
 */
package app.decoration

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction from the context's android.R.attr.listDivider theme attribute.
     */
    private val divider: Drawable?

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        val styledAttributes: TypedArray = context.obtainStyledAttributes(ATTRS)
        divider = styledAttributes.getDrawable(0)
        styledAttributes.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast rejects non-linear managers and rethrows as IllegalStateException;
        // GridLayoutManager extends LinearLayoutManager, so it passes.
        val orientation: Int = try {
            val layoutManager: LinearLayoutManager? = parent.layoutManager as LinearLayoutManager?
            layoutManager!!.orientation
        } catch (e: ClassCastException) {
            throw IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e)
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // This calls Rect.set(0, 0, 0, h), giving each item a bottom inset equal to the
            // divider height (for example 2px) and no other inset.
            outRect[0, 0, 0] = divider!!.intrinsicHeight
        } else {
            // This calls Rect.set(0, 0, w, 0), reserving the divider's intrinsic width as a right
            // inset only.
            outRect[0, 0, divider!!.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val orientation: Int = try {
            val layoutManager: LinearLayoutManager? = parent.layoutManager as LinearLayoutManager?
            layoutManager!!.orientation
        } catch (e: ClassCastException) {
            throw IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e)
        }
        // 绘制分割线的位置
        if (orientation == LinearLayoutManager.VERTICAL) {
            val dividerLeft: Int = parent.paddingLeft
            val dividerRight: Int = parent.width - parent.paddingRight
            val parentTop: Int = parent.paddingTop
            val parentBottom: Int = parent.height - parent.paddingBottom
            val childCount: Int = parent.childCount
            // Only attached children are visited, and each one, including the last visible item,
            // gets a divider after it.
            for (i in 0 until childCount) {
                val childAt: View = parent.getChildAt(i)
                val layoutParams: RecyclerView.LayoutParams = childAt.layoutParams as RecyclerView.LayoutParams
                // With child bottom 300, margin 8 and height 2, the divider spans 308 to 310; max
                // and min clip it to the padded top and bottom.
                val dividerTop: Int = max(parentTop, childAt.bottom + layoutParams.bottomMargin)
                val dividerBottom: Int = min(parentBottom, dividerTop + divider!!.intrinsicHeight)
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        } else {
            val dividerTop: Int = parent.paddingTop
            val dividerBottom: Int = parent.height - parent.paddingBottom
            val parentLeft: Int = parent.paddingLeft
            val parentRight: Int = parent.width - parent.paddingRight
            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                val childAt: View = parent.getChildAt(i)
                val layoutParams: RecyclerView.LayoutParams = childAt.layoutParams as RecyclerView.LayoutParams
                // This mirrors the vertical case: the divider starts past the child's right
                // margin, spans the intrinsic width, and is clamped to the padded left and right
                // edges.
                val dividerLeft: Int = max(parentLeft, childAt.right + layoutParams.rightMargin)
                val dividerRight: Int = min(parentRight, dividerLeft + divider!!.intrinsicWidth)
                divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                divider.draw(c)
            }
        }
    }

}
