/*
 * Empty interface; it declares no methods or constants.
 */
package app.party.ui;

public interface EntryPointMarker {}
