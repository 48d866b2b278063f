/*
 * A no-argument function object that always returns 3.
 */
package party.profile.ui

object ConstantThree : Function0<Int> {
    override fun invoke(): Int {
        return 3
    }
}
