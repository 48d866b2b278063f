/*
 * A click handler that does nothing, the default for dress title tiles.
 */
package party.profile.ui

val NoOpClick: () -> Unit = { }
