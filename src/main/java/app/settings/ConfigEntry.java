/*
 * Immutable pair of a string value and an enabled flag; the constructor takes the flag first.
 */
package app.settings;

public final class ConfigEntry {
    public final String value;
    public final boolean enabled;

    public ConfigEntry(boolean enabled, String value) {
        this.value = value;
        this.enabled = enabled;
    }
}
