/*
 * A provider that always returns 2, shared through its instance.
 */
package app.hilt.party

class TwoProvider : Function0<Int> {
    override fun invoke(): Int {
        return 2
    }

    companion object {
        val instance = TwoProvider()
    }
}
