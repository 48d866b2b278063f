package com.zenretix.nearby.app

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import app.ads.AppOpenManager
import app.ads.ColdStartAdHelper
import app.ads.ColdStartAdListener
import app.camera.showToast
import app.config2.SettingsReader
import app.di.AppState
import app.files.H5UrlUtils
import app.home.HomeTabNavigator
import app.login2.LoginFragment
import app.login2.UserSession
import com.didi.drouter.annotation.Router
import com.zenretix.app.R
import com.zenretix.nearby.app.components.tab.NaviTab
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.RegisterActivity
import dagger.hilt.android.AndroidEntryPoint
import task.DelayedActionTask
import java.lang.ref.WeakReference

/**
 * Launcher and splash: runs the cold-start ad step, then hosts the login fragments for a
 * logged-out user or the four tabs (home, explore, im, me).
 */
@Router(scheme = ".*", host = ".*", path = "/main")
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    lateinit var binding: ActivityMainBinding

    /** Set once the start screen has moved on; a cold-start ad that loads later is not shown. */
    var coldStartAdSuppressed = false

    val tabNavigator by lazy { HomeTabNavigator(this) }
    private val mainViewModel: MainViewModel by viewModels()
    private var tabsShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppState.mainActivityRef = WeakReference(this)
        if (!showColdStartAd()) {
            jump()
        }
    }

    /**
     * Loads the app-open ad when the cold-start ad is on. The ad listener shows it once loaded;
     * DelayedActionTask jumps on when it has not loaded within the helper's timeout.
     */
    private fun showColdStartAd(): Boolean {
        if (!ColdStartAdHelper.enabled || !UserSession.isLoggedIn2()) return false
        val helper = ColdStartAdHelper()
        helper.activity = this
        helper.handler = Handler(Looper.getMainLooper())
        val loader = AppOpenManager(application).apply { coldStart = true }
        helper.loader = loader
        helper.listener = ColdStartAdListener(helper)
        loader.listeners.add(helper.listener)
        loader.load(loader.startScreenUnitId2, "")
        helper.handler.postDelayed(DelayedActionTask(helper, 3), helper.timeoutMs.toLong())
        return true
    }

    /** The cold-start ad was shown and closed, or failed. */
    fun onColdStartAdFinished() {
        jump()
    }

    /** Leaves the start screen: login for a logged-out user, otherwise the tabs. */
    fun jump() {
        if (coldStartAdSuppressed) return
        coldStartAdSuppressed = true
        showScreen()
    }

    private fun showScreen() {
        if (!UserSession.isLoggedIn2()) {
            // After a logout the reason (if any) is shown on the login screen.
            intent.getStringExtra("message")?.takeIf { it.isNotEmpty() }?.showToast()
            replaceFragment(LoginFragment())
        } else if (UserSession.userInfo.init_progress != 99) {
            // Registration not finished: the onboarding wizard, as after a login.
            startActivity(Intent(this, RegisterActivity::class.java).putExtra("from", "main"))
            finish()
        } else {
            // A login that just succeeded leaves its fragment over the tabs.
            supportFragmentManager.findFragmentById(R.id.fragment_root)?.let {
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            if (!tabsShown) {
                tabsShown = true
                tabNavigator.updateTabs(arrayListOf(
                    tab("home", R.drawable.ic_tab_home, R.string.tab_home),
                    tab("explore", R.drawable.ic_tab_explore, R.string.tab_explore),
                    tab("im", R.drawable.ic_tab_im, R.string.tab_im),
                    tab("me", R.drawable.ic_tab_me, R.string.tab_me),
                ))
                tabNavigator.setupFixedBannerAd()
                mainViewModel.homeReady.value = true
                // The recommended party room slides in over the tabs.
                binding.root.addView(ComposeView(this).apply { setContent { RecommendRoomPopUpView(mainViewModel) } })
                mainViewModel.fetchRecommendRoom()
            }
            handleIntent(intent)
        }
    }

    /** Login, logout, pushes and "/main" routes come back here (singleTask). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (coldStartAdSuppressed) showScreen()
    }

    /**
     * Where a push or a route sends the user once the tabs are up: "/main/profile" selects the
     * "me" tab, an IM push opens its chat.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.getStringExtra("route") == "/main/profile") {
            binding.naviTabView.setTabByPageName("me")
        } else if (intent.getBooleanExtra("is_im_push", false)) {
            val conversationId = intent.getStringExtra("conversationId") ?: return
            ChatActivity.openChat(conversationId, intent.getIntExtra("chatType", 1), null, intent.getStringExtra("fromSource"))
        }
    }

    private fun tab(pageName: String, iconRes: Int, nameRes: Int) = NaviTab().apply {
        this.pageName = pageName
        this.iconRes = iconRes
        this.nameRes = nameRes
    }

    fun tabHost(): HomeTabNavigator = tabNavigator

    /** Reloads the avatar of the "me" tab after the profile's avatar passed review. */
    fun onAvatarUpdated() {
        val meTab = binding.naviTabView.findViewWithTag<View>("me") ?: return
        val quality = SettingsReader.getString("image_q.avatar", "?x-oss-process=image/resize,w_200/quality,Q_80/format,webp")
        val url = H5UrlUtils.pictureBaseUrl + UserSession.userInfo.avatar_url + quality
        binding.naviTabView.loadIconWithRetry(url, meTab.findViewById<ImageView>(R.id.navi_avatar_view), 0, 3)
    }

    /** A guest on the home tab uploaded the photo that finishes the registration. */
    fun onGuestPhotoUploaded() {
        onAvatarUpdated()
    }
}
