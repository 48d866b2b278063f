/*
 * Stateless shared marshaler (instance a) that writes a pu.b_2 directly. It writes the f() id, the
 * fixed name "exception", the a() list, and the count d() minus a().size(); for example, d() of 4
 * with one item gives 3. b sums the sizes of the same four tt.c_2.a_2 fields.
 */
package ys;

import java.io.IOException;

import ws.c0_2;
import ws.w_2;
import ws.y_2;

public final class j_2 implements y_2 {
    public static final j_2 a = new j_2();

    @Override // ws.y_2
    public final void a(w_2 writer, Object obj, ws.k_2 context) throws IOException {
        pu.b_2 entry = (pu.b_2) obj;
        writer.a(tt.c_2.a_2.a, entry.f());
        writer.n(tt.c_2.a_2.b, "exception", context);
        writer.h(tt.c_2.a_2.c, entry.a(), context);
        writer.o(tt.c_2.a_2.d, entry.d() - entry.a().size());
    }

    @Override // ws.y_2
    public final int b(Object obj, ws.k_2 context) {
        pu.b_2 entry = (pu.b_2) obj;
        return ws.n_2.e(tt.c_2.a_2.a, entry.f()) + c0_2.d(tt.c_2.a_2.b, "exception", context) + c0_2.b(tt.c_2.a_2.c, entry.a(), context) + ws.n_2.i(tt.c_2.a_2.d, entry.d() - entry.a().size());
    }
}
