/*
 * Empty marker type that the Guest and Login fragment bases cast their component to.
 */
package app.login2;

public interface GeneratedComponentMarker {
}
