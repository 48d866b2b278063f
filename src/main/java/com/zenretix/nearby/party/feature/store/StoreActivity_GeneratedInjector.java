/*
 * No members: an implementing class gains only this type, with nothing to implement.
 */
package com.zenretix.nearby.party.feature.store;

public abstract interface StoreActivity_GeneratedInjector {
}
