/*
 * Marker interface for types that name themselves as their own type parameter; it declares no
 * members.
 */
package app.base;

public interface SelfTyped<T extends SelfTyped<T>> {

}
