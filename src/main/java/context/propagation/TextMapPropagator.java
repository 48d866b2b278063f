package context.propagation;

/**
 * Contract for writing context values into a carrier through a TextMapSetter.
 */
public interface TextMapPropagator {

    <C> void inject(os.b_2 context, C carrier, TextMapSetter<C> setter);
}
