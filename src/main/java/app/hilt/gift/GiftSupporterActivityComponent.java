/*
 * Declares no members, so implementing it adds nothing to a component.
 */
package app.hilt.gift;

public abstract interface GiftSupporterActivityComponent {
}
