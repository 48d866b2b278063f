package app.party.listeners

import app.locationdialog.TipApi
import app.net.ApiHolder
import com.zenretix.nearby.network.IResult

/**
 * 虚拟频道确保登录时执行的挂起请求
 */
val ensureLoginRequest: suspend () -> IResult<Any?> = {
    ApiHolder.api.create(TipApi::class.java).getVirtualRoomId()
}
