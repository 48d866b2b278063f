/*
 * Empty interface with no methods, so implementing it adds only a type tag.
 */
package party.profile.ui;

public interface GeneratedComponentMarker {
}
