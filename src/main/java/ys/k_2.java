/*
 * Message with optional name and title strings, a q_2 type, bytes, an xs.o_2 value array, an int
 * count and a boolean flag. c skips a null name or title, and writes the flags only when
 * FlagUtils.combineFlags returns a nonzero value. The array i is the shared empty array.
 */
package ys;

import java.io.IOException;

import ls.q_2;

import app.party2.FlagUtils;

import ws.w_2;

public final class k_2 extends ws.o_2 {
    public static final k_2[] i = new k_2[0];
    public final byte[] d;
    public final int f;
    public final boolean h;
    public final String b;
    public final String c;
    public final q_2 g;
    public final xs.o_2[] e;

    public k_2(String name, String title, q_2 type, byte[] bytes, xs.o_2[] values, int count, boolean flag) {
        // A null name adds nothing to the size; otherwise the field's c value plus ws.n_2.a are
        // added.
        super(ws.n_2.i(tt.c_2.b_2.e, count) + ws.n_2.g(tt.c_2.b_2.d, values) + ws.n_2.b(tt.c_2.b_2.c, bytes) + ws.n_2.h(tt.c_2.b_2.b, title) + (name == null ? 0 : tt.c_2.b_2.a.c + ws.n_2.a) + ws.n_2.d(tt.c_2.b_2.f, FlagUtils.combineFlags(type, flag)));
        this.b = name;
        this.c = title;
        this.g = type;
        this.d = bytes;
        this.e = values;
        this.f = count;
        this.h = flag;
    }

    @Override
    public final void c(w_2 writer) throws IOException {
        String name = this.b;
        if (name != null) {
            writer.z0(tt.c_2.b_2.a, name);
        }
        String title = this.c;
        if (title != null) {
            writer.c0(tt.c_2.b_2.b, title);
        }
        writer.m(tt.c_2.b_2.c, this.d);
        writer.g(tt.c_2.b_2.d, this.e);
        writer.o(tt.c_2.b_2.e, this.f);
        // The type and flag are merged into one int, the same value the constructor used for
        // sizing.
        int flags = FlagUtils.combineFlags(this.g, this.h);
        if (flags != 0) {
            writer.x(tt.c_2.b_2.f, flags);
        }
    }
}
