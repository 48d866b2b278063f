package party.profile.ui

// Default dismiss callback that does nothing
object NoOpAction : () -> Unit {
    /**
     * Does nothing on purpose, so dismiss needs no nullable type.
     */
    override fun invoke() {
        // no op
    }
}
