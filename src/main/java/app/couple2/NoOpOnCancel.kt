package app.couple2

/**
 * Default onCancel for showRechargeConfirm; a singleton keeps the remember keys stable.
 */
object NoOpOnCancel : () -> Unit {
    override fun invoke() { /* Intentionally no-op */ }
}
