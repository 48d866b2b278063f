/*
 * An interface with no members, so implementing it requires nothing.
 */
package app.vip.ui;

public abstract interface VIPPurchaseActivity_GeneratedInjector {
}
