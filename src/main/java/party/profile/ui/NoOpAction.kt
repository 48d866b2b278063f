/*
 * Stateless do-nothing callback, used as the default onClose for PartyNotificationAd.
 */
package party.profile.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
