/*
 * A reusable no-op callback; INSTANCE is the shared default.
 */
package app.party.ui

class EmptyUnitAction
	: () -> Unit {
	override fun invoke() {
	}

	companion object {
        val INSTANCE = EmptyUnitAction()
	}
}
