package app.home

import androidx.datastore.preferences.protobuf.o1_2
import g1.i0_2
import k2.s1_2
import kotlin.math.absoluteValue

// Scales the layer between 0.9 and 1.0 by the item's clamped offset.
internal class CardScaleLayer(
    private val listState: i0_2,
    private val itemOffset: Int,
) : (s1_2) -> Unit {
    override fun invoke(gfx: s1_2) {
        // The offset is clamped to 0..1. For example, 0.25 passes 0.75 as the last argument; the
        // same scale goes to both gfx.m and gfx.t.
        val offset =
            (listState.i() - itemOffset + listState.j()).absoluteValue
                .coerceIn(0f, 1f)
        val scale = o1_2.b(0.9f, 1f, 1f - offset)
        gfx.m(scale)
        gfx.t(scale)
    }
}
