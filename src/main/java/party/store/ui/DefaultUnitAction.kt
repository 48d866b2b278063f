/*
 * Supplies one shared no-op () -> Unit, used as a default action.
 */
package party.store.ui

class DefaultUnitAction : () -> Unit {
    override fun invoke() {

    }

    companion object {
        val instance = DefaultUnitAction()
    }

}
