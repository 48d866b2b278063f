/*
 * On click, builds a RingWallFragment with arguments taken at that moment and opens it through
 * DialogUtils.showDialogSafely.
 */
package app.couple

import android.content.Context
import app.files.DialogUtils
import app.couple2.RingWallFragment
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.party.couple.entity.RingWallBean
import androidx.compose.runtime.State
import androidx.core.os.bundleOf

class OpenRingDetailAction(
    private val context: Context,
    private val item: RingWallBean,
    private val coupleHomeState: State<CoupleHomeInfo>,
    private val wearIndex: Int,
    private val itemIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialog = RingWallFragment()
        // isMe reads coupleHomeState when tapped; isWear is true only when wearIndex equals
        // itemIndex, so wearIndex 2 marks just the ring at index 2.
        dialog.setArguments(
            bundleOf(
                "data" to item,
                "isMe" to isCurrentUserInvolved(coupleHomeState.value),
                "isWear" to (wearIndex == itemIndex)
            )
        )
        DialogUtils.showDialogSafely(context, dialog)
    }
}
