/*
 * Supplies a fixed page count of two to the notification pager.
 */
package party.profile.ui

internal object PagerCountProvider : Function0<Int> {
    override fun invoke(): Int {
        return 2
    }
}
