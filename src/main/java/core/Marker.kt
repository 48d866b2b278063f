/*
 * Four singleton markers, each printing and hashing by its own class name.
 */
package core

sealed class Marker: TypeNamed() {
    object Alpha  : Marker()
    object Beta   : Marker()
    object Gamma  : Marker()
    object Delta  : Marker()
}
