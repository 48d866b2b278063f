/*
 * Calls GiftWallItem for items[index] from j, or composer.D() when dirty masked by 0x2db equals
 * 146 and composer.h() is true.
 */
package app.couple

import com.zenretix.nearby.party.couple.entity.GiftWallBean
import app.compose.ui.b_2
import kv.o_2
import r1.l_2

class GiftWallItemRenderer(
    private val items: List<GiftWallBean>
) : o_2<b_2, Int, l_2, Int, Unit> {
    override fun j(
        scope: b_2,
        index: Int,
        composer: l_2,
        changed: Int
    ) {
        var dirty = changed
        // A zero 0xe or 0x70 slot in changed is filled from the composer results: 4 or 2 for
        // scope, 32 or 16 for index.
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
            GiftWallItem(
                item = items[index],
                composer = composer,
                changed = 8
            )
        }
    }
}
