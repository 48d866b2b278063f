package app.compose.host

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable

object ComposeHost {

    /**
     * 在 Activity 内嵌入 Compose Content。
     * - 避免重复 add：优先复用 content 下已存在的 ComposeView
     * - 确保 DecorView 上已设置 LifecycleOwner/ViewModelStoreOwner/SavedStateRegistryOwner
     */
    @JvmStatic
    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        activity.setContent(content = content)
    }
}
