/*
 * Empty interface: it declares no members, so implementing it adds only a type.
 */
package com.zenretix.nearby.party.feature.store;

public abstract interface BagActivity_GeneratedInjector {
}
