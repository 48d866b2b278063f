/*
 * Holds a single TextMapPropagator for the ContextPropagators contract; DEFAULT wraps the no-op
 * propagator, and toString prints whichever propagator is held.
 */
package context.propagation;

public final class DefaultContextPropagators implements ContextPropagators {
    public static final DefaultContextPropagators DEFAULT = new DefaultContextPropagators(NoopTextMapPropagator.INSTANCE);
    public final TextMapPropagator textMapPropagator;

    public DefaultContextPropagators(TextMapPropagator textMapPropagator) {
        this.textMapPropagator = textMapPropagator;
    }

    @Override
    public final String toString() {
        return "DefaultContextPropagators{" +
                "textMapPropagator=" + (this.textMapPropagator) +
                "}";
    }
}
