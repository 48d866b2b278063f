/*
 * Shows the home screen in a ComposeView and logs page events on each resume and pause, with the
 * guest or regular page name chosen by the session. The time stored on resume lets the pause event
 * report how long the page stayed in front. Each resume also runs a pending refresh and reloads
 * the user's own list.
 */
package app.home

import androidx.compose.ui.platform.ViewCompositionStrategy
import analyse.EventBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.config2.SettingsReader
import app.login2.UserSession
import com.zenretix.nearby.app.home.viewmodels.HomeViewModel
import com.zenretix.nearby.app.home.viewmodels.MainViewModel
import app.home.async.OwnRoomUpdater
import app.home.async.fetchMineList

class HomeFragment : BaseFragment() {

    val homeViewModel by viewModels<HomeViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    /** 进入页面的时间戳，用于统计参与时长 */
    private var resumeTimeMillis = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        view.setContent {
            HomeScreen(homeViewModel, mainViewModel)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Resume always comes before pause, so this measures the latest visible span, e.g. resumed
        // at 1000 and paused at 6000 gives 5000 ms.
        val participateInterval = System.currentTimeMillis() - resumeTimeMillis  // 参与时长
        EventBuilder("epv")
            .setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
            .putLong(participateInterval, "participate_interval")
            .track()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        val isGridLayout = SettingsReader.getBoolean("home_settings.enableHorizontalUserList", true) //  ui_style：true=grid，false=horizontal
        EventBuilder("pv")
            .setPageName(if (UserSession.needsProfileImage()) "nearby_guest" else "nearby")
            .putString("ui_style", if (isGridLayout) "grid" else "horizontal")
            .track()
        if (homeViewModel.needRefresh) {
            // 处理上次记录的刷新动作
            homeViewModel.refresh(true)
            // Clearing the flag after the refresh makes a recorded refresh run once, not on every
            // resume.
            homeViewModel.needRefresh = false
        }
        // Runs on every resume, handing the fetched result to an OwnRoomUpdater built on this view
        // model.
        homeViewModel.requestWithResult({ homeViewModel.fetchMineList() }, OwnRoomUpdater(homeViewModel))
    }
}
