/*
 * Empty marker interface declaring no methods; implementers gain no behavior from it.
 */
package app.party.ui;

public interface ComponentMarkerTwo {
}
