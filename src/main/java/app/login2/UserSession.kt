/*
 * Keeps the signed-in user's profile and tokens in memory and mirrors them in an MMKV store under
 * "user_info", "jwt_info", "hx_info" and "open_im_info". The four values are read from that store
 * when the object first initialises, and each falls back to an empty instance. onLoginSuccess
 * replaces and persists all four. It then records the login type, starts the balance load, the
 * server login and the Hyphenate and OpenIM logins, and opens either registration or the main
 * screen. updateUserInfo rewrites only the profile and announces it on EventBus. postError hands
 * the code and message to a LogoutTask on the main thread.
 */
package app.login2

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import analyse.login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.balance.AccountManager
import app.camera.showToast
import app.chat2.LoginCallback
import app.chat2.OpenImManager
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.executor.AppExecutors
import app.files.AppLog
import app.files.JsonUtils
import app.files.KvStore
import app.party.listeners.VirtualChannel
import app.config3.ClientConfig
import com.daldetec.liteye.EyeIdManager
import eyetoken.DeviceEyeTokenProvider
import com.hyphenate.chat.EMClient
import com.zenretix.app.R
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.RegisterActivity
import com.zenretix.nearby.app.login.entity.BlockAccountInfo
import com.zenretix.nearby.app.login.entity.HXToken
import com.zenretix.nearby.app.login.entity.JwtToken
import com.zenretix.nearby.app.login.entity.LoginInfo
import com.zenretix.nearby.app.login.entity.OpenIMToken
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import com.zenretix.nearby.party.entity.VirtualParty
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import java.util.Locale

/**
 * 用户登录管理器
 */
object UserSession {
    const val TAG = "UserSession"

    var pendingToken = ""
    var lastLoginHint = ""
    // 必须在读取本地缓存之前初始化
    val loginStoreLazy = lazy { MMKV.mmkvWithID("login_info_v2") }
    val repositoryLazy = lazy { VirtualChannel() }
    /**
     * Object property initialisers run top to bottom, so loginStoreLazy must be declared above
     * these reads; a missing key or an empty stored string yields a default instance.
     */
    @JvmStatic
    var userInfo = loadJson(UserInfo::class.java, "user_info") as UserInfo? ?: UserInfo()
    var jwtToken = loadJson(JwtToken::class.java, "jwt_info") as JwtToken? ?: JwtToken()
    var hxToken = loadJson(HXToken::class.java, "hx_info") as HXToken? ?: HXToken()
    var openImToken = loadJson(OpenIMToken::class.java, "open_im_info") as OpenIMToken? ?: OpenIMToken()
    /**
     * Volatile so that a value written on one thread is visible to readers on other threads.
     */
    @Volatile
    var blockInfo: BlockAccountInfo? = null
    var virtualParty: VirtualParty? = null
    var sortMode: String = "Newest"
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling its siblings in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Returns null when the key is absent or holds an empty string; otherwise Gson parses the JSON
     * into cls, and the caller casts the result.
     */
    fun loadJson(cls: Class<*>, key: String): Any? {
        if (getLoginStore().containsKey(key)) {
            val json = getLoginStore().getString(key, "")
            if (!TextUtils.isEmpty(json)) {
                return JsonUtils.gson.fromJson(json, cls)
            }
        }

        return null
    }

    fun getLoginStore(): MMKV = loginStoreLazy.value

    /**
     * The "ph" setting applies only to users from the Philippines. For example, with country "ph"
     * and no "ph" setting, the result is the default, 18; for country "US" the "ph" value is
     * ignored.
     */
    fun getMinRegisterAge(): Int {
        val defaultValue = SettingsReader.getInt("register_underage.default", 18)
        return SettingsReader.getInt("register_underage.ph", defaultValue).takeIf {
            userInfo.country.uppercase(Locale.ROOT) == "PH"
        } ?: defaultValue
    }

    @JvmStatic
    fun getUserId(): Long {
        // A user_id of 0 makes this fall back to the virtual id; toLong throws if virtual_id is
        // not numeric.
        return if (userInfo.user_id == 0L) {
            userInfo.virtual_id.toLong()
        } else {
            userInfo.user_id
        }
    }

    @JvmStatic
    fun getVirtualId(): String {
        // Read from VirtualUserModel, not from userInfo.
        return VirtualUserModel.getUserInfo().virtual_id
    }

    fun isLoggedIn2(): Boolean {
        // Login state is judged only by whether the stored access token is non-empty.
        return jwtToken.access_token.isNotEmpty()
    }

    fun isCurrentUser(userId: String?): Boolean {
        // A null id never matches; while user_id is 0, only "0" matches.
        return userId == userInfo.user_id.toString()
    }

    fun needsProfileImage(): Boolean {
        // True only when the A/B value is exactly 2 and the profile has no images, whether null or
        // empty.
        return ConfigReader.getInt("ab_settings.asr.registrationProcess", 0) == 2 &&
                userInfo.profile_images.isNullOrEmpty()
    }

    @JvmStatic
    fun isVipEnabled(): Boolean {
        // A missing user_vip counts as not VIP.
        return ConfigReader.getBoolean("ab_settings.asr.enableNIMIVIP", false) &&
                userInfo.user_vip?.is_active_vip == true
    }

    /**
     * @param context 上下文
     * @param loginInfo 登录成功后的数据
     * @param loginFrom 类型
     */
    fun onLoginSuccess(context: Context, loginInfo: LoginInfo, loginFrom: String) {

        // The event is posted before the new tokens and profile are assigned.
        EventBus.getDefault().post(LoginViewModel.LoginEvent())
        jwtToken = loginInfo.jwt_token
        hxToken = loginInfo.user_hx_token
        // A null OpenIM token becomes an empty instance, so the persisted JSON and the later token
        // read never see null.
        openImToken = loginInfo.user_openim_token ?: OpenIMToken()
        userInfo = loginInfo.user_profile
        getLoginStore().putString("user_info", JsonUtils.toJson(userInfo))
        getLoginStore().putString("jwt_info", JsonUtils.toJson(jwtToken))
        getLoginStore().putString("hx_info", JsonUtils.toJson(hxToken))
        getLoginStore().putString("open_im_info", JsonUtils.toJson(openImToken))

        // "GO" maps to 1, "FB" to 2, "TT" to 3, and any other source to 0; KvStore must be
        // initialised before its store is written.
        val loginType = when (loginFrom) {
            "GO" -> 1
            "FB" -> 2
            "TT" -> 3
            else -> 0
        }
        KvStore.ensureInitialized()
        KvStore.store.putInt("login_type", loginType).apply()
        // The new session's coins (LogoutTask clears them at sign-out), on the main thread, as a sign-in may answer on
        // another.
        AppExecutors.Dispatcher.runOnMain { AccountManager.loadBalance() }

        // The id is captured before the coroutine starts, and that coroutine runs in a fresh IO
        // scope rather than in scope.
        val userIdStr = userInfo.user_id.toString()
        CoroutineScope(Dispatchers.IO).launch { login(userIdStr) }

        //取数据
        val nickname = userInfo.nickname
        val hxUsername = userInfo.hx_username
        val hxPassword = hxToken.token
        val openImTokenValue = openImToken.token
        // Hyphenate login is skipped when a session already exists, while the OpenIM login is
        // started on every call.
        if (!EMClient.getInstance().isLoggedIn()) {

            val startHXLoginTs = System.currentTimeMillis()
            AppLog.logDebug("IMModel", "start hx loginWithToken")
            EMClient.getInstance().loginWithToken(
                hxUsername, hxPassword,
                LoginCallback(startHXLoginTs, hxUsername)
            )
        }
        OpenImManager.initAndLogin(hxUsername, openImTokenValue)

        // 判断是否需要引导页
        if (userInfo.init_progress != 99) {
            // Any init_progress other than 99 opens RegisterActivity with the login source on top
            // of the current task.
            val activity = RegisterActivity::class.java
            val intent = Intent(context, activity)
            intent.putExtra("from", loginFrom)
            context.startActivity(intent)
        } else {
            val activity = MainActivity::class.java
            val intent = Intent(context, activity)
            // Clearing the task leaves MainActivity as the only activity, and NEW_TASK also allows
            // starting it from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from", loginFrom)
            context.startActivity(intent)
        }
        // The device-fingerprint collector and its environment are set on the first sign-in of the process.
        EyeIdManager.InstanceHolder.instance.run {
            if (tokenProvider == null) {
                environment = ClientConfig(context.applicationContext)
                tokenProvider = DeviceEyeTokenProvider(context.applicationContext)
            }
        }
        // The token fetch runs on every sign-in, not only on the first one.
        EyeIdManager.InstanceHolder.instance.fetchEyeToken()
    }

    @JvmStatic
    fun postError(code: Int, message: String?) {
        // The code and message go to a LogoutTask that runs on the main thread.
        val runnable = LogoutTask(code, message)
        AppExecutors.Dispatcher.runOnMain(runnable)
    }

    fun checkMinAge(context: Context, userAge: Int): Boolean {
        // Ages of 6 and below show the warning and return false, so 6 gives false and 7 gives
        // true; this check is separate from getMinRegisterAge.
        if (userAge <= 6) {
            showToast(
                context.getString(R.string.register_limit_age_warn_content),
            )
        }
        return userAge > 6
    }

    fun updateUserInfo(info: UserInfo) {
        // An empty incoming nickname is replaced by the current one, unless the current nickname
        // is empty as well; the merged profile is then persisted and announced.
        if (info.nickname.isEmpty() && info.nickname != userInfo.nickname) {
            info.nickname = userInfo.nickname
        }
        userInfo = info
        getLoginStore().putString("user_info", JsonUtils.toJson(userInfo))
        EventBus.getDefault().post(UserInfoUpdatedEvent())
    }

}
