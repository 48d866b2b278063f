/*
 * Runs a sign-up wizard that shows one fragment at a time from an ordered list of steps, each
 * paired with the saved progress value that marks it done. On creation the saved progress skips
 * finished steps. After that, stepIndex moves forward when the login view model emits user info or
 * a filter event arrives on EventBus, and moves back when back is pressed. A one-shot
 * remote-config listener can drop steps from the list, so showCurrentStep resets the progress bar
 * maximum to the current size on every call. When the index passes the end, or the server reports
 * progress 99, doneRegister sends analytics and replaces the task with the main screen.
 */
package com.zenretix.nearby.app.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import analyse.EventBuilder
import analytics2.AnalyticsManager
import app.camera.FlowObserver
import androidx.core.view.isVisible
import app.camera.showToast
import app.di.TrackingState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.facebook.appevents.AppEventsLogger
import app.home.async.UserListHolder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import app.login.steps.BirthdayFragment
import app.login.steps.FilterFragment
import app.login.steps.LoginFragment
import app.login.steps.NicknameFragment
import app.login.steps.RegisterBioFragment
import app.login.steps.RegisterFragment
import app.login.steps.RegisterGenderFragment
import app.login.steps.RegisterPhotoFragment
import app.login.steps.StepExtraInfoFragment
import app.login2.UserSession
import app.login2.ActionClickListener
import app.login2.BackClickListener
import app.network.NetworkChecker
import config.RefreshListener
import config.RefreshRegistry
import app.config2.ConfigReader
import app.config2.SettingsReader
import com.appsflyer.AppsFlyerLib
import com.zenretix.app.databinding.ActivityRegisterBinding
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.MainActivity
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class RegisterActivity: Hilt_RegisterActivity() {

    lateinit var binding: ActivityRegisterBinding

    companion object {
        const val INITIAL_STEP = 0
    }

    /**
     * Index into steps of the fragment on screen. Every forward or backward move changes it and
     * then calls showCurrentStep, which treats any value at or past steps.size as finished.
     */
    var stepIndex = INITIAL_STEP

    // 注册流程控制
    var registrationProcess = 0

    // 所有注册步骤按顺序存储，Pair中包含显示条件
    val steps = arrayListOf(
        1 to RegisterGenderFragment::class,
        2 to NicknameFragment::class,
        3 to BirthdayFragment::class,
        5 to RegisterPhotoFragment::class,                    // 拍照
        Int.MAX_VALUE - 1 to FilterFragment::class,         // 偏好筛选
        Int.MAX_VALUE to LoginFragment::class,
        Int.MAX_VALUE to RegisterFragment::class,           // 问答
        6 to StepExtraInfoFragment::class,
        8 to RegisterBioFragment::class
    )

    val loginViewModel: LoginViewModel by viewModels()

    // 从配置读取的参数
    var enableRegisterPrefer = true
    var enableRegisterQuestion = true

    /**
     * Kept so that onDestroy can unregister it if the config refresh never fired while this screen
     * was alive.
     */
    private var refreshListener: RefreshListener? = null

    /**
     * 初始化设置
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swipe-back would close the activity directly; with it off, going back goes through
        // onBackPressed, which steps back one page.
        swipeBackHelper?.swipeBackLayout?.setEnableGesture(false) // 禁用滑动返回

        // Pairs with the unregister in onDestroy; onFilterChange receives UserListHolder events
        // only while this registration holds.
        EventBus.getDefault().register(this)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)
        setContentView(binding.root)

        // 初始化进度条
        binding.progressBar.max = steps.size

        // 返回按钮
        binding.back.setOnClickListener(BackClickListener(this))

        // 监听注册和登录返回数据
        FlowObserver.observe(this, loginViewModel.userInfoLiveData) {

            // 注册完成后只能跳主页
            if (it.init_progress == 99) {
                doneRegister()
                return@observe
            }
            // 注册中,跳转下一步操作页面
            stepIndex++
            showCurrentStep()
        }

        // 监听错误信息
        FlowObserver.observe(this, loginViewModel.error) { error ->
            hideLoading()

            // Errors with these two codes only hide the loading view and show no toast.
            if (error.code != -1051 && error.code != -11104) {
                error.message?.let {
                    showToast(it)
                }
            }
        }

        // Wrapped so that a failure while checking VPN or proxy state is only logged and does not
        // stop the wizard from being built.
        try {
            val builder = EventBuilder("register").apply {
                putString("action", "vpn_proxy_check")
                putBoolean("is_vpn", NetworkChecker.isVpn())
                putBoolean("is_proxy", NetworkChecker.isProxy())
            }
            builder.track()
        } catch (e: Exception) {
            Log.e("RegisterActivity", "vpn_proxy_check error", e)
        }

        // 从本地读取注册进度，跳过已完成的步骤
        val userInfo = UserSession.userInfo
        // Counts every step whose threshold the saved progress reaches. With init_progress 3, the
        // thresholds 1, 2 and 3 match, stepIndex becomes 3 and RegisterPhotoFragment shows first.
        // Entries at Int.MAX_VALUE - 1 or Int.MAX_VALUE match only at those values.
        steps.forEach { (registerProc, _) ->
            if (userInfo.init_progress >= registerProc) {
                stepIndex++
            }
        }
        showCurrentStep()

        // 读取配置参数，动态调整注册流程
        refreshListener = object : RefreshListener {
            override fun onRefresh() {
                // Read on the first refresh only, because the listener removes itself afterwards.
                // A registrationProcess of 2 also makes doneRegister skip its analytics.
                registrationProcess = ConfigReader.getInt("ab_settings.asr.registrationProcess", 0)
                // 注册页面偏好与问答开关，默认全部开启，置为false关闭
                enableRegisterPrefer = SettingsReader.getBoolean("login_settings.enableRegisterPrefer", true)
                enableRegisterQuestion = SettingsReader.getBoolean("login_settings.enableRegisterQuestion", true)

                // 新老注册流程调整
                when (registrationProcess) {
                    1 -> {
                        // 移除偏好筛选弹窗
                        if (!enableRegisterPrefer) {
                            // Pair and KClass compare by value, so this removes the first entry
                            // equal to this threshold and class. The LoginFragment entry that
                            // shares Int.MAX_VALUE is never removed here.
                            steps.remove(Int.MAX_VALUE - 1 to FilterFragment::class)
                        }
                        // 移除问答页面
                        if (!enableRegisterQuestion) {
                            steps.remove(Int.MAX_VALUE to RegisterFragment::class)
                        }
                    }
                    // Drops the photo, filter and question steps whatever the two switches say.
                    2 -> {
                        // 移除拍照、偏好筛选、问答
                        steps.remove(5 to RegisterPhotoFragment::class)
                        steps.remove(Int.MAX_VALUE - 1 to FilterFragment::class)
                        steps.remove(Int.MAX_VALUE to RegisterFragment::class)
                    }
                    else -> {
                        // 保持原样
                    }
                }

                // 处理一次后移除监听
                RefreshRegistry.removeListener(this)
            }
        }.also { RefreshRegistry.addListener(it) }

    }

    /**
     * 销毁资源
     */
    override fun onDestroy() {
        // Hides the soft keyboard that may still be open from a text step before the window goes
        // away.
        KeyboardUtils.hideSoftInput(this)
        refreshListener?.let { RefreshRegistry.removeListener(it) }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 监听偏好列表筛选后数据变化
     */
    @Subscribe
    fun onFilterChange(event: UserListHolder) {
        // The filter step signals completion through this event rather than through the view
        // model, so it advances one step the same way the user info observer does.
        stepIndex++
        showCurrentStep()
    }

    /**
     * 跳转到主页
     */
    fun doneRegister() {
        // Analytics run in a coroutine tied to this activity's lifecycle, while startActivity and
        // finish below run at once without waiting for it.
        lifecycleScope.launch {
            if (registrationProcess != 2) {
                val params = hashMapOf<String, Any?>("ta_account_id" to UserSession.userInfo.user_id, "uuid" to TrackingState.label)
                AppsFlyerLib.getInstance().logEvent(NimiApp.context, "af_complete_registration", params)
                // 埋点上报
                if (UserSession.userInfo.age in 30..50) {
                    AppsFlyerLib.getInstance().logEvent(NimiApp.context, "af_register_30_50", params)
                    AppEventsLogger.newLogger(NimiApp.context).logEvent("fb_register_30_50")
                    if (UserSession.userInfo.isGirl) {
                        AppsFlyerLib.getInstance().logEvent(NimiApp.context, "af_register_female_30_50", params)
                        AppEventsLogger.newLogger(NimiApp.context).logEvent("fb_register_female_30_50")
                    }
                }
                val builder = EventBuilder("register").putString("action", "register_success")
                // The type is an empty string when the launching intent did not set the from
                // extra.
                builder.putString("type", intent.getStringExtra("from") ?: "")
                builder.track()

                // 用户属性上报
                JSONObject().apply {
                    put("account_id", UserSession.getUserId())
                    val distinctId = AnalyticsManager.getInstance().getSdk().distinctId
                    put("distinct_id", distinctId)
                    AnalyticsManager.getInstance().getSdk().user_set(this)
                }
            }
        }

        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back from the
        // main screen cannot return to the sign-up flow.
        startActivity(Intent(this@RegisterActivity, MainActivity::class.java).apply {
            putExtra("from", "login")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        })
        finish()
    }

    /**
     * 获取当前步骤对应的Fragment并切换到该页面
     */
    fun showCurrentStep() {

        // 所有步骤完成后跳转主页
        if (stepIndex >= steps.size) {
            // Reached when the last step completes, or when the list has shrunk to or below the
            // current index.
            doneRegister()
            return
        }

        // 更新进度条最大值
        binding.progressBar.max = steps.size

        // 当前要显示的Fragment的类信息
        val (_, fragmentClass) = steps[stepIndex]

        // 通过Kotlin反射来创建Fragment实例
        val fragmentInstance = fragmentClass.createInstance() as Fragment

        replaceFragment(fragmentInstance)

        // 更新进度条：当前步骤+1，因为进度从0到steps.size
        binding.progressBar.progress = stepIndex + 1
        // The question step hides back, progress and skip. The extra info and bio steps show skip.
        // Every other step hides skip.
        when(fragmentInstance) {
            is RegisterFragment-> {
                // 隐藏所有相关控件
                listOf(binding.back, binding.progressBar, binding.skip).forEach { it.isVisible = false }
            }
            is StepExtraInfoFragment,
            is RegisterBioFragment -> {
                binding.skip.isVisible = true
                // isInvisible keeps the back button's space in the layout, so it disappears
                // without shifting other views whenever skip is shown.
                binding.back.isInvisible = binding.skip.isVisible
                binding.progressBar.isVisible = true
            }
            else -> {
                binding.skip.isVisible = false
                binding.back.isInvisible = binding.skip.isVisible
                binding.progressBar.isVisible = true
            }
        }
        // A new listener is bound to each new fragment instance, replacing the one from the
        // previous step.
        val skipListener = ActionClickListener(
            fragment = fragmentInstance,
            activity = this
        )
        binding.skip.setOnClickListener(skipListener)

    }

    /**
     * 不调用super，按注册步骤逐步返回
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // At stepIndex 1, 2 or 3 a source tag is stored on RegisterGenderFragment before moving
        // back one step. At the first step, back does not close the screen; it posts error -100
        // through UserSession instead.
        if (stepIndex > INITIAL_STEP) {
            when (stepIndex) {
                1 -> RegisterGenderFragment.backSource = "birthday"
                2 -> RegisterGenderFragment.backSource = "gender"
                3 -> RegisterGenderFragment.backSource = "picture"
            }
            stepIndex--
            showCurrentStep()
            return
        }
        // 完全退出
        UserSession.postError(-100, "not finish register")
    }
}
