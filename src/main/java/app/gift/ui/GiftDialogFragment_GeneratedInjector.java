/*
 * Empty interface; GiftBaseDialogFragment.inject casts its generated component to it.
 */
package app.gift.ui;

public abstract interface GiftDialogFragment_GeneratedInjector {
}
