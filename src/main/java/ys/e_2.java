/*
 * Holds a map keyed by nu.c_2, then by vt.g_2, of pu.e_2 lists, along with a size c that a()
 * returns unchanged. c writes the map through h_2.a using this object's own ws.k_2 context.
 */
package ys;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ws.w_2;

public final class e_2 extends ws.f_2 {
    public static final ws.k_2.b_2 d;
    public static final ws.k_2.b_2 e;
    public Map<nu.c_2, Map<vt.g_2, List<pu.e_2>>> b;
    public int c;
    public final ws.k_2 a = new ws.k_2();

    static {
        AtomicInteger counter = ws.k_2.m;
        d = new ws.k_2.b_2();
        e = new ws.k_2.b_2();
    }

    @Override // ws.f_2
    public final int a() {
        return this.c;
    }

    @Override // ws.f_2
    public final void c(w_2 writer) throws IOException {
        ws.k_2 context = this.a;
        // Fields c and f of the reused context are zeroed before each write, so a second write
        // does not start from the previous write's leftover state.
        context.c = 0;
        context.f = 0;
        writer.j(qt.a_2.a, this.b, h_2.a, context, e);
    }
}
