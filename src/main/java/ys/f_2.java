/*
 * Function that converts one pu.e_2 into an m_2 message, first building its nested i_2 entry array
 * and k_2 reference array.
 */
package ys;

import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class f_2 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        pu.e_2 data = (pu.e_2) obj;
        xs.o_2[] values = xs.o_2.d(data.a());
        // An empty list keeps the shared zero-length arrays i_2.f or k_2.i instead of allocating
        // new ones.
        i_2[] entryMessages = i_2.f;
        if (!data.o().isEmpty()) {
            entryMessages = new i_2[data.o().size()];
            int entryIndex = 0;
            for (pu.b_2 entry : data.o()) {
                // The name is fixed as "exception". The count is entry.d() minus the size of
                // entry.a(); for example, a d() of 5 with three items in a() gives 2.
                entryMessages[entryIndex] = new i_2(entry.f(), ws.n_2.j("exception"), xs.o_2.d(entry.a()), entry.d() - entry.a().size());
                entryIndex++;
            }
        }
        k_2[] refMessages = k_2.i;
        byte[] emptyBytes = m_2.s;
        if (!data.j().isEmpty()) {
            refMessages = new k_2[data.j().size()];
            int refIndex = 0;
            for (pu.d_2 ref : data.j()) {
                // When the is.b_2's e has an empty a(), the shared m_2.s array is used; otherwise
                // ns.a_2.a(e) is encoded to UTF-8 bytes.
                refMessages[refIndex] = new k_2(((is.b_2) ref.b()).b, ((is.b_2) ref.b()).c, ((is.b_2) ref.b()).d, ((is.b_2) ref.b()).e.a().isEmpty() ? emptyBytes : ns.a_2.a(((is.b_2) ref.b()).e).getBytes(StandardCharsets.UTF_8), xs.o_2.d(ref.a()), ref.d() - ref.a().size(), ((is.b_2) ref.b()).f);
                refIndex++;
            }
        }
        // The counts follow the same difference pattern: d() minus a().size(), l() minus
        // o().size(), and g() minus j().size(). The c value of p() is passed only when its g flag
        // is set, and null otherwise.
        return new m_2(((is.b_2) data.b()).b, ((is.b_2) data.b()).c, ((is.b_2) data.b()).e.a().isEmpty() ? emptyBytes : ns.a_2.a(((is.b_2) data.b()).e).getBytes(StandardCharsets.UTF_8), ((is.b_2) data.p()).g ? ((is.b_2) data.p()).c : null, ws.n_2.j(data.getName()), m_2.d(data.c()), data.e(), data.i(), values, data.d() - data.a().size(), entryMessages, data.l() - data.o().size(), refMessages, data.g() - data.j().size(), new o_2(o_2.d(data.getStatus()), ws.n_2.j(data.getStatus().getDescription())), ((is.b_2) data.b()).d, ((is.b_2) data.p()).f);
    }
}
