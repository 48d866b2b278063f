/*
 * Immutable message of an xs.l_2 info object, a byte array and a list of m_2 entries. The
 * constructor adds up the sizes of all three fields and hands the total to the superclass. c
 * writes the same fields in the order info, entries, data.
 */
package ys;

import java.io.IOException;
import java.util.List;

import ws.w_2;

public final class a_2 extends ws.o_2 {
    public final byte[] d;
    public final List<m_2> c;
    public final xs.l_2 b;

    public a_2(xs.l_2 info, byte[] data, List<m_2> entries) {
        int size = ws.n_2.b(tt.b_2.c, data) + ws.n_2.f(tt.b_2.a, info);
        for (m_2 entry : entries) {
            int entrySize = entry.a();
            // Each entry adds its own a() size, plus ws.d_2.b of that size, plus the c value of
            // tt.b_2.b.
            size += entrySize + ws.d_2.b(entrySize) + tt.b_2.b.c;
        }
        super(size);
        this.b = info;
        this.d = data;
        this.c = entries;
    }

    @Override
    public final void c(w_2 writer) throws IOException {
        writer.b(tt.b_2.a, this.b);
        writer.f(tt.b_2.b, this.c);
        writer.m(tt.b_2.c, this.d);
    }
}
