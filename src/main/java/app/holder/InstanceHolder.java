/*
 * Holds one publicly writable static InstanceHolder reference.
 */
package app.holder;

public final class InstanceHolder {
    public static InstanceHolder instance;
}
