package app.couple2

/**
 * Default onConfirm for showRechargeConfirm; a tap with enough gold does nothing.
 */
object NoOpOnConfirm : () -> Unit {
    override fun invoke() { /* Intentionally no-op */ }
}
