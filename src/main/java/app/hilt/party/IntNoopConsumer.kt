/*
 * An Int callback that ignores its argument, reusable through its instance.
 */
package app.hilt.party

class IntNoopConsumer : Function1<Int, Unit> {
    override fun invoke(arg: Int) {
    }

    companion object {
        val instance = IntNoopConsumer()
    }
}
