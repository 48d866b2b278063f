/*
 * Message of an xs.p_2 header, a byte array and an array of a_2 items. The constructor sums the
 * three fields' sizes for the superclass, and c writes the header, then the items, then the data.
 */
package ys;

import java.io.IOException;

import ws.w_2;

public final class g_2 extends ws.o_2 {
    public final byte[] c;
    public final xs.p_2 b;
    public final a_2[] d;

    public g_2(xs.p_2 header, byte[] data, a_2[] items) {
        super(ws.n_2.g(tt.a_2.b, items) + ws.n_2.b(tt.a_2.c, data) + ws.n_2.f(tt.a_2.a, header));
        this.b = header;
        this.c = data;
        this.d = items;
    }

    @Override
    public final void c(w_2 writer) throws IOException {
        writer.b(tt.a_2.a, this.b);
        writer.g(tt.a_2.b, this.d);
        writer.m(tt.a_2.c, this.c);
    }
}
