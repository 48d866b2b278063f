/*
 * Empty action used as a default callback; invoking it does nothing.
 */
package party.member

data object EmptyAction: () -> Unit {
    override fun invoke() {}
}
