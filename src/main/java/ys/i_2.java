/*
 * Message of a long id, a name as bytes, an xs.o_2 value array and an int count. The constructor
 * sums the four fields' sizes for the superclass, and c writes them in the order id, name, values,
 * count. The array f is the shared empty array.
 */
package ys;

import java.io.IOException;

import ws.w_2;

public final class i_2 extends ws.o_2 {
    public static final i_2[] f = new i_2[0];
    public final int e;
    public final long b;
    public final byte[] c;
    public final xs.o_2[] d;

    public i_2(long id, byte[] name, xs.o_2[] values, int count) {
        super(ws.n_2.i(tt.c_2.a_2.d, count) + ws.n_2.g(tt.c_2.a_2.c, values) + ws.n_2.b(tt.c_2.a_2.b, name) + ws.n_2.e(tt.c_2.a_2.a, id));
        this.b = id;
        this.c = name;
        this.d = values;
        this.e = count;
    }

    @Override
    public final void c(w_2 writer) throws IOException {
        writer.a(tt.c_2.a_2.a, this.b);
        writer.m(tt.c_2.a_2.b, this.c);
        writer.g(tt.c_2.a_2.c, this.d);
        writer.o(tt.c_2.a_2.d, this.e);
    }
}
