package app.setting.ui

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.zenretix.nearby.app.setting.Hilt_BlockActivity
import com.zenretix.nearby.app.setting.Hilt_ChangeActivity
import com.zenretix.nearby.app.setting.Hilt_SettingActivity

// Each injects its settings activity once the activity's context becomes available.

class SettingContextListener(private val activity: Hilt_SettingActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}

class BlockContextListener(private val activity: Hilt_BlockActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}

class ChangeContextListener(private val activity: Hilt_ChangeActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
