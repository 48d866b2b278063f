/*
 * Forwards each Int to the wrapped callback, or does nothing when none was given.
 */
package app.list.track

class OptionalIntCallback(val callback: ((Int) -> Unit)?) : Function1<Int, Unit> {

    override fun invoke(item: Int) {
        callback?.invoke(item)
    }
}
