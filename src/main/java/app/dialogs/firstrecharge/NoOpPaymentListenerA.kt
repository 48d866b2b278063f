/*
 * Listener with no overrides, relying entirely on ProductQueryListener's default members.
 */
package app.dialogs.firstrecharge

class NoOpPaymentListenerA : GooglePaymentManager.ProductQueryListener
