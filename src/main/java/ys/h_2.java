/*
 * Stateless shared marshaler (instance a) for a nu.c_2 key with a Map value. b derives an xs.p_2
 * header from the key and passes it to context.a, then adds up the header size, every map entry's
 * size as computed by b_2.a, and the size of the key's c() value. a takes the header from
 * context.c by class and writes the header, the map and c() in that order.
 */
package ys;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ws.c0_2;
import ws.w_2;
import ws.x_2;
import ws.z_2;

public final class h_2 implements x_2 {
    public static final h_2 a = new h_2();
    public static final ws.k_2.b_2 b;
    public static final ws.k_2.b_2 c;

    static {
        AtomicInteger counter = ws.k_2.m;
        b = new ws.k_2.b_2();
        c = new ws.k_2.b_2();
    }

    @Override // ws.x_2
    public final void a(w_2 writer, Object key, Object value, ws.k_2 context) throws IOException {
        nu.c_2 keyData = (nu.c_2) key;
        Map map = (Map) value;
        xs.p_2 header = context.c(xs.p_2.class);
        writer.b(tt.a_2.a, header);
        writer.j(tt.a_2.b, map, b_2.a, context, b);
        writer.n(tt.a_2.c, keyData.c(), context);
    }

    @Override // ws.x_2
    public final int b(Object key, Object value, ws.k_2 context) {
        nu.c_2 keyData = (nu.c_2) key;
        Map map = (Map) value;
        xs.p_2 header = xs.p_2.d(keyData);
        context.a(header);
        int headerSize = ws.n_2.f(tt.a_2.a, header);
        ws.b_2 field = tt.a_2.b;
        b_2 entryMarshaler = b_2.a;
        ws.k_2.b_2 defaultKey = c0_2.a;
        int entriesSize = 0;
        // An empty map contributes 0 and never fetches the sizer.
        if (!map.isEmpty()) {
            // Reusable sizer kept in the context, run over every map entry
            c0_2.b_2 sizer = (c0_2.b_2) context.d(c, new z_2());
            // The running total a is zeroed, and the field, marshaler and context are set again on
            // every call, since the same object is reused across calls.
            sizer.a = 0;
            sizer.b = field.c;
            sizer.c = entryMarshaler;
            sizer.d = context;
            map.forEach(sizer);
            entriesSize = sizer.a;
        }
        int size = entriesSize + headerSize;
        return c0_2.d(tt.a_2.c, keyData.c(), context) + size;
    }
}
