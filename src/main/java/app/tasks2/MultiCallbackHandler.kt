/*
 * One class implements four callback interfaces, each override turning its input into the
 * requested result. A Bundle becomes a je.l_2.c_2 built from je.l_2.c_2.a_2(bundle); an l1.w0_2
 * becomes a placed l1.s_2; a tl_2 is mapped by fe_2.u. A static helper reads a Boolean from a
 * cursor column.
 */
package app.tasks2

import android.os.Bundle
import com.applovin.impl.fe_2
import com.applovin.impl.tl_2
import kotlin.jvm.internal.Intrinsics

class MultiCallbackHandler :
    zc.j_2.a_2,
    l1.v_2,
    p.a_2,
    me.t_2.b_2 {

    companion object {
        @JvmStatic
        fun getBooleanResult(
            cursor: ww.b_2.a_2,
            columnIndex: Int,
            tableName: String
        ): Boolean {
            // tableName serves only as the message of the not-null check, which throws when
            // cursor.c returns null.
            val b = cursor.c(columnIndex)
            Intrinsics.checkNotNullExpressionValue(b, tableName)
            return b
        }
    }

    override fun c(bundle: Bundle): zc.j_2 {
        val Companion = je.l_2.c_2.t0
        val paramsObj = je.l_2.c_2.a_2(bundle)
        val repo = je.l_2.c_2(paramsObj)
        return repo
    }

    override fun a(entity: l1.w0_2): l1.s_2 {
        val base = entity.e
        val baseR = base.c
        val actualR = base.a(baseR)
        val heightSp = base.d
        val actualHeight = base.a(heightSp)
        // Radius and height both pass through base.a before use; isCrossed holds only when
        // base.b() is l1.k_2.CROSSED.
        val isCrossed = base.b() == l1.k_2.CROSSED
        val dims = l1.s_2(actualR, actualHeight, isCrossed)
        val placed = l1.y_2.e(dims, entity)
        return placed
    }

    override fun b(tracker: Any?, loginResponse: me.n_2) {
        tracker as ad.b_2
    }

    override fun apply(t: Any?): Any? {
        val input = t as tl_2
        val mapped = fe_2.u(input)
        return mapped
    }
}
