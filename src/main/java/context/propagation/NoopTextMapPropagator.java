package context.propagation;

/**
 * Propagator whose inject writes nothing to the carrier and never calls the setter; the shared
 * INSTANCE serves every use.
 */
public final class NoopTextMapPropagator implements TextMapPropagator {
    public static final NoopTextMapPropagator INSTANCE = new NoopTextMapPropagator();

    @Override
    public final <C> void inject(os.b_2 context, C carrier, TextMapSetter<C> setter) {
        // Propagates nothing.
    }

    @Override
    public final String toString() {
        return "NoopTextMapPropagator";
    }
}
