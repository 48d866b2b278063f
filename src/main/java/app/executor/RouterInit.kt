/*
 * Configures the app router at startup and supplies the interceptor that turns certain route paths
 * into in-app actions. init reads trusted scheme and host lists from SettingsReader and appends
 * fixed values. It stores them in RouteRegistry, with the hosts also going to the web view host
 * set. It then installs route settings, a pass-through primary interceptor, the business
 * interceptor as secondary, and an empty result callback. BusinessInterceptor dispatches on the
 * URI path to open dialogs, rebuild routes, fetch chat data on an IO coroutine, or confirm a room
 * switch. RoomJoinCallback holds the parameters of that room switch and, on confirm, quits any
 * current party before routing to the new room.
 */
package app.executor

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.di.AppState
import androidx.core.os.bundleOf
import app.callbacks2.RouteResultCallback
import com.zenretix.app.R
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.network.ApiException
import com.zenretix.nearby.party.PartyChatActivity
import com.blankj.utilcode.util.SizeUtils
import app.dialog.CommonDialog
import app.dialog.LoadingDialog
import app.router.interceptor.CustomInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.analytics.ErrorLogger
import app.net.ApiHolder
import app.net.withMain
import app.camera.showToast
import party.chat.PartyChatInterceptor
import party.chat.quitParty
import app.party3.PartyApi
import app.party3.PartyRoomManager
import app.party.ui.CreateOrEditDialog
import app.dialogs.firstrecharge.FirstBenefitDialogFragment
import app.dialogs.firstrecharge.RewardRechargeFragment
import app.route.RouteRegistry
import app.route.RouteSettings
import app.route.RouteUri
import com.didi.drouter.router.Request
import app.config2.SettingsReader
import app.files.ToastUtils
import app.files.DialogUtils
import app.login2.UserService

object RouterInit {
    @JvmStatic
    fun init() {
        //路由白名单 按照路由的 scheme 配置
        val schemas = SettingsReader.getStringList("trust_schema").filterNotNull().toMutableList()
        schemas.add("nimi")
        RouteRegistry.allowedRoutes.addAll(schemas)
        //路由白名单 按照路由被调用的 host 配置
        val hosts = SettingsReader.getStringList("trust_host").filterNotNull().toMutableList()
        // The two fixed hosts are appended after the configured ones, so they are present even
        // when trust_host is empty.
        hosts.add("studio-main.example")
        hosts.add("studio-alt.example")
        // The same host list goes to RouteRegistry.blockedRoutes here and to the web view host set
        // below.
        RouteRegistry.blockedRoutes.addAll(hosts)
        // The web pages of the same hosts get the JS bridges (LitWebView checks isAllowedHost).
        app.browser.webview.hosts.addAll(hosts)

        // Scheme and authority match fixed entries added above: nimi is in the scheme list and
        // studio-main.example is in the host list.
        RouteRegistry.settings = object : RouteSettings {
            override fun getScheme(): String = "nimi"
            override fun getAuthority(): String = "studio-main.example"
        }

        // The primary interceptor never intercepts, so path-specific handling comes from this
        // secondary BusinessInterceptor.
        RouteRegistry.secondaryRouter = BusinessInterceptor()
        //路由默认拦截处理器
        RouteRegistry.primaryRouter = PassThroughInterceptor()


        // onResult is empty, so route results are not acted on here.
        RouteRegistry.routeHandler = object : RouteResultCallback {
            override fun onResult(request: Request) {
            }
        }

    }

    /**
     * Always answers false, letting every request through.
     */
    class PassThroughInterceptor : CustomInterceptor {
        override fun shouldIntercept(requestRoute: Request): Boolean {
            return false
        }
    }

    /**
     * A URI with no path is read as an empty string and falls to the else branch; returning true
     * marks the request as handled by a branch.
     */
    class BusinessInterceptor : CustomInterceptor {
        override fun shouldIntercept(requestRoute: Request): Boolean {
            val uri = requestRoute.uri
            when (uri.path ?: "") {
                "/recharge/buy" -> {  //跳转充值
                    // The activity may be null and is passed to showDialogSafely as is; the source
                    // extra defaults to an empty string.
                    val activity = AppState.getCurrentBaseActivity()
                    DialogUtils.showDialogSafely(activity, RewardRechargeFragment().apply {
                        arguments =
                            bundleOf("source" to (requestRoute.extra.getString("source") ?: ""))
                    })
                    return true
                }

                "/first/benefit" -> {  //跳转首次充值福利
                    // Without a current activity the request is still reported as handled, and
                    // nothing opens.
                    val activity = AppState.getCurrentBaseActivity() ?: return true
                    DialogUtils.showDialogSafely(activity, FirstBenefitDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("source", "recharge_banner")
                        }
                    })
                }

                "/web/couple/homepage" -> { //跳转 couple 页面
                    // Only the exact text true gives a true flag: true gives true, while True, 1
                    // or a missing value give false.
                    val isSingle = uri.getQueryParameter("is_single") ?: "false"
                    val userId = uri.getQueryParameter("user_id") ?: ""
                    // The web path is rebuilt as a native route, carrying the query values as
                    // typed extras.
                    val request = RouteUri.buildUri("/couple/homepage")
                        .putExtra("is_single", isSingle == "true")
                        .putExtra("user_id", userId)
                    request.start()
                    return true
                }

                "/main/profile" -> { //切换 profile 页面
                    // Profile opens through the main route, with an extra naming /main/profile.
                    val request = RouteUri.buildUri("/main")
                        .putExtra("route", "/main/profile")
                    request.start()
                    return true
                }

                "/enter/chat" -> { //跳转 chat 页面
                    // user_id has no default, so when it is missing the coroutine below does
                    // nothing; chat_type defaults to 2.
                    val userId = uri.getQueryParameter("user_id")
                    val fromSource = uri.getQueryParameter("from_source") ?: ""
                    val chatType = uri.getQueryParameter("chat_type") ?: "2"
                    // The network calls run in a new IO scope with its own SupervisorJob, not tied
                    // to any screen.
                    CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                        val userService =
                            ApiHolder.api.create(UserService::class.java)
                        val partyApi = ApiHolder.api.create(PartyApi::class.java)
                        userId?.let {
                            try {
                                // Both requests start before either is awaited, so they run in
                                // parallel; an ApiException in either turns that result into null
                                // instead of failing the other.
                                val getUserInfoResponse = async {
                                    try {
                                        // A non-numeric user_id makes toLong throw
                                        // NumberFormatException, which this catch does not absorb.
                                        userService.getProfile(it.toLong())
                                    } catch (e: ApiException) {
                                        ErrorLogger.log("APIException: ", e.message, "RouterInit")
                                        null
                                    }
                                }

                                val postChatResponse = async {
                                    try {
                                        partyApi.getConversation(it)
                                    } catch (e: ApiException) {
                                        ErrorLogger.log("APIException: ", e.message, "RouterInit")
                                        null
                                    }
                                }

                                val userInfo = getUserInfoResponse.await()
                                val chatUserRsp = postChatResponse.await()

                                // ChatActivity opens only when the conversation response has a
                                // conversation_id; missing user info still opens it, with userInfo
                                // null. The block is handed to withMain together with this
                                // coroutine scope.
                                withMain({
                                    chatUserRsp?.data?.conversation_id?.let {
                                        ChatActivity.start(
                                            offerId = it,
                                            chatType = chatType.toInt(),
                                            userInfo = userInfo?.data,
                                            fromSource = fromSource
                                        )
                                    }
                                }, this)
                            } catch (e: NumberFormatException) {
                                ErrorLogger.log("Invalid user id: ", it, "RouterInit")
                            } catch (e: Exception) {
                                ErrorLogger.log("Failed to get user info: ", e.message, "RouterInit")
                            }
                        }
                    }
                }

                "/enter/room" -> { //进 party 聊天房
                    val roomId = uri.getQueryParameter("room_id")
                    val source = uri.getQueryParameter("source")
                    val trackingUserId = uri.getQueryParameter("tracking_user_id")
                    // This is null when no party room is active.
                    val currentRoomId = PartyRoomManager.getInstance().room?.roomLiveData?.value?.id
                    // A match, such as room_id 42 while already in room 42, only shows a toast;
                    // both values being null also counts as a match.
                    if (roomId == currentRoomId) {
                        "You're already in the room".showToast()
                        return true
                    }

                    val activity = AppState.getCurrentBaseActivity() ?: return true

                    // The prompt depends only on whether a room is currently held, not on its id.
                    val content = if (PartyRoomManager.getInstance().room != null) {
                        "Are you sure to change the room?"
                    } else {
                        "Confirm entering the room?"
                    }

                    // The decision is deferred to RoomJoinCallback, which receives the raw query
                    // values, nulls included.
                    CommonDialogParams(
                        context = activity,
                        title = "", // 标题为空
                        content = content,
                        leftBtn = activity.getString(R.string.cancel),
                        rightBtn = activity.getString(R.string.confirm),
                        callback = RoomJoinCallback(roomId, source, trackingUserId),
                        contentWidth = SizeUtils.dp2px(264f),
                        contentTextColor = ContextCompat.getColor(activity, R.color.color_121212)
                    ).apply {
                        CommonDialog.CommonDialogHelper.showDialog(this)
                    }

                }

                "/create/room" -> { //创建 party 房间
                    val activity = AppState.getCurrentBaseActivity() ?: return true
                    DialogUtils.showDialogSafely(activity, CreateOrEditDialog())
                }

                "/party/room" -> { //party 进入房间拦截器
                    // The answer for party room routes is left wholly to PartyChatInterceptor.
                    return PartyChatInterceptor().shouldIntercept(requestRoute)
                }
                else -> {}
            }
            // Paths that match no branch end here with false.
            return false
        }
    }

    /**
     * Holds the query values from /enter/room until the user answers the confirmation dialog.
     */
    private class RoomJoinCallback(
        private val roomId: String?,
        private val source: String?,
        private val trackingUserId: String?,
    ) : CommonDialog.DialogListener {

        override fun onConfirm() {
            val activity = AppState.getCurrentBaseActivity()
            val chatManager = PartyRoomManager.getInstance().room
            // With no active room the target room opens directly, with source defaulting to
            // room_ranking.
            if (chatManager == null) {
                RouteUri.buildUri("/party/room")
                    .putExtra("id", roomId)
                    .putExtra("source", source ?: "room_ranking")
                    .putExtra("tracking_user_id", trackingUserId)
                    .start()
                return
            }

            // The activity read at confirm time is asserted non-null here and reused later in the
            // success callback.
            val loadingDialog = LoadingDialog.LoadingDialogLauncher.show(activity!!)

            // The current room is quit first, and the new room route starts only in the success
            // callback after leaveRoom, so the old room is left before the new one opens.
            quitParty(
                chatManager.room.id,
                source ?: "room_ranking",
                {
                    loadingDialog.dismissAllowingStateLoss()
                    PartyRoomManager.getInstance().room?.room?.blockAnimation = false
                    PartyRoomManager.getInstance()
                        .leaveRoom(chatManager, 0)
                    // If the current activity is the party chat screen, it is closed before the
                    // new room opens.
                    if (activity is PartyChatActivity) {
                        activity.finish()
                    }

                    RouteUri.buildUri("/party/room")
                        .putExtra("id", roomId)
                        .putExtra("source", source ?: "room_ranking")
                        .putExtra("tracking_user_id", trackingUserId)
                        .start()
                },
                { error ->
                    loadingDialog.dismissAllowingStateLoss()
                    // On failure the loading dialog closes and the error message is shown;
                    // leaveRoom is not called, so the current room is kept.
                    ToastUtils.showToast(AppState.getCurrentBaseActivity(), error.message, 0, 0, 0)
                }
            )

        }

        /**
         * Cancelling takes no action, so any current room is kept.
         */
        override fun onCancel() {

        }

    }
}
