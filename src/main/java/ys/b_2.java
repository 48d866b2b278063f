/*
 * Stateless shared marshaler (instance a) for a vt.g_2 key with a List value. b derives an xs.l_2
 * from the key, passes it to context.a, and sums the sizes of that object, the list sized through
 * n_2.a, and the key's d() value. a instead takes its xs.l_2 from context.c by class, then writes
 * it, the list and d() in the same field order.
 */
package ys;

import java.io.IOException;
import java.util.List;

import ws.c0_2;
import ws.w_2;
import ws.x_2;

public final class b_2 implements x_2 {
    public static final b_2 a = new b_2();

    @Override // ws.x_2
    public final void a(w_2 writer, Object key, Object value, ws.k_2 context) throws IOException {
        vt.g_2 keyData = (vt.g_2) key;
        List list = (List) value;
        xs.l_2 info = context.c(xs.l_2.class);
        writer.b(tt.b_2.a, info);
        writer.i(tt.b_2.b, list, n_2.a, context);
        writer.n(tt.b_2.c, keyData.d(), context);
    }

    @Override // ws.x_2
    public final int b(Object key, Object value, ws.k_2 context) {
        vt.g_2 keyData = (vt.g_2) key;
        List list = (List) value;
        xs.l_2 info = xs.l_2.d(keyData);
        context.a(info);
        return ws.n_2.f(tt.b_2.a, info) + c0_2.c(tt.b_2.b, list, n_2.a, context) + c0_2.d(tt.b_2.c, keyData.d(), context);
    }
}
