/*
 * Supplies one shared no-op () -> Unit, used as a default callback.
 */
package party.store.ui

class DefaultUnitCallback : () -> Unit {
    override fun invoke() {

    }

    companion object {
        val instance = DefaultUnitCallback()
    }

}
