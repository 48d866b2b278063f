package app.couple2

/**
 * Default onDismiss for showBreakupDialog; invoking it performs no action.
 */
object NoOpOnDismiss : () -> Unit {
    override fun invoke() { /* Intentionally no-op */ }
}
