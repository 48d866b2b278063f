/*
 * Holds one static field key built by q_2.a from 1, 10 and the name "resourceSpans".
 */
package trace.proto;

import ws.b_2;
import ws.q_2;

/**
 * Field key for resource spans.
 */
public final class ResourceSpansKeys {
    public static final b_2 RESOURCE_SPANS_KEY =
            q_2.a(
                    1,
                    10,
                    "resourceSpans");
}
