/*
 * Calls RingWallItem for items[index] from j, passing wearIndex, the index, whether the current
 * CoupleHomeInfo passes isCurrentUserInvolved, and an OpenRingDetailAction for clicks. When dirty
 * masked by 0x2db equals 146 and composer.h() is true, composer.D() runs instead.
 */
package app.couple

import android.content.Context
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.party.couple.entity.RingWallBean
import e1.e0_2
import kv.o_2
import r1.l_2
import r1.r3_2

class RingWallItemRenderer(
    private val items: List<RingWallBean>,
    private val wearIndex: Int,
    private val coupleHomeState: r3_2<CoupleHomeInfo>,
    private val context: Context
) : o_2<e0_2, Int, l_2, Int, Unit> {
    override fun j(
        scope: e0_2,
        index: Int,
        composer: l_2,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.I(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.c(index)) 32 else 16)
        }
        // Skip when the composer reports the arguments as unchanged.
        if ((dirty and 0x2db) == 146 && composer.h()) {
            composer.D()
        } else {
            // The involved flag is read from coupleHomeState when the row renders, while the click
            // action reads the state again when tapped.
            val item = items[index]
            // changed shifts the scope and index slots of dirty left by 3 and keeps only 0x380, so
            // only the index slot survives: index bits 32 become 256, which with 8 gives 264.
            RingWallItem(
                item = item,
                wearIndex = wearIndex,
                itemIndex = index,
                isCurrentUserInvolved = coupleHomeState.value.isCurrentUserInvolved(),
                onClick = OpenRingDetailAction(context, item, coupleHomeState, wearIndex, index),
                composer = composer,
                changed = ((((dirty and 0x70) or (dirty and 0xe)) shl 3) and 0x380) or 8,
                defaults = 0
            )
        }
    }
}
