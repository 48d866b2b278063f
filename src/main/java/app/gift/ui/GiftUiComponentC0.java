/*
 * Empty interface with no members; it declares nothing to implement.
 */
package app.gift.ui;

public abstract interface GiftUiComponentC0 {
}
