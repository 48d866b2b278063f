/*
 * Clears the mic result back to (0, "") and ignores both arguments.
 */
package app.party2

internal class ResetResultHandler(
    private val state: MicStatusState
) : Function2<Int?, Int?, Any> {
    override fun invoke(enabled: Int?, originState: Int?): Any {
        state.resultState.value = 0 to ""
        return Unit
    }
}
