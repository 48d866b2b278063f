/*
 * When loginState exists and reads 0, shows CreateOrEditDialog and stops. Otherwise it opens
 * /party/room with the model's own room id and source self_room. A null loginState always takes
 * the route path.
 */
package app.hilt.party

import android.content.Context
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import app.files.DialogUtils
import app.party.ui.CreateOrEditDialog
import androidx.compose.runtime.State
import app.route.RouteUri

// 状态值为 0 时弹出 CreateOrEditDialog；否则跳转当前房间的 /party/room 页面（来源 self_room）
class CreateOrOpenOwnRoomAction(
    private val context: Context,
    private val loginState: State<Int>?,
    private val homeModel: PartyHomeModel?,
) : Function0<Unit> {
    override fun invoke() {
        val loggedOut = (loginState?.value == 0)
        if (loginState != null && loggedOut) {
            val dlg = CreateOrEditDialog()
            DialogUtils.showDialog(context, dlg)
            return
        }
        val routeRequest = RouteUri.buildUri("/party/room")
        // roomId is null when homeModel, its own-room value or its id is null, and the route still
        // starts with that null id.
        val roomId: String? =
            (homeModel?.ownRoomLiveData?.value as PartyRoom?)?.id

        routeRequest
            .putExtra("id", roomId)
            .putExtra("source", "self_room")
            .start()
    }
}
