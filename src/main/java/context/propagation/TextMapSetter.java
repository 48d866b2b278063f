package context.propagation;

/**
 * Callback that stores one string key and value on a carrier.
 */
public interface TextMapSetter<C> {
    void set(C carrier, String key, String value);
}
