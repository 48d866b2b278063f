package highlight

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionTask(
    private val position: Int,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        val smoothScroller = CenteredSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        // With no layout manager the scroll is skipped, but the highlight is still posted.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        // Highlight the item once the scroll has had time to settle
        recyclerView.postDelayed(HighlightItemTask(position, recyclerView), 500)
    }
}
