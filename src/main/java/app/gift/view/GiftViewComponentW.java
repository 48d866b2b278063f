/*
 * Declares an empty interface; it adds no methods or state.
 */
package app.gift.view;

public abstract interface GiftViewComponentW {
}
