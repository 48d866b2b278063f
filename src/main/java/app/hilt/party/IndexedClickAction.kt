package app.hilt.party

// 为每个 tab 生成点击回调，用于 Compose Tab 点击事件
class IndexedClickAction(
    private val index: Int,                  // tab 索引
    private val onIndexClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Index is captured at creation, so each tab reports its own position.
        onIndexClick(this.index)
    }
}
