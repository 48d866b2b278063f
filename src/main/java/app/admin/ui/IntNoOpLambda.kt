/*
 * Provides one shared Int callback that discards its argument.
 */
package app.admin.ui

/**
 * 空的Function1<Int, Unit>，用作默认的选中回调。
 */
internal class IntNoOpLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
    }

    companion object {
        val noOp = IntNoOpLambda()
    }
}
