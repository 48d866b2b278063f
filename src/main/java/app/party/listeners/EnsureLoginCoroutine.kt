package app.party.listeners

import app.locationdialog.TipApi
import app.net.ApiHolder

/**
 * 虚拟频道确保登录时执行的挂起请求
 */
val ensureLoginRequest: suspend () -> Any? = {
    ApiHolder.getApi().create(TipApi::class.java).getVirtualRoomId()
}
