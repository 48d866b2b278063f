/*
 * Declares a marker interface with no methods or constants.
 */
package app.login.steps;

public interface EmptyMarker {
}
