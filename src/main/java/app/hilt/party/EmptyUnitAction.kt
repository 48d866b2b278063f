/*
 * A no-argument callback that does nothing, reusable through its shared instance.
 */
package app.hilt.party

class EmptyUnitAction : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val instance = EmptyUnitAction()
    }
}
