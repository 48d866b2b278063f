/*
 * Holds only an empty nested Listener interface, which declares no methods.
 */
package app.listeners;

public class ListenerHolder {

    public interface Listener {}

}
