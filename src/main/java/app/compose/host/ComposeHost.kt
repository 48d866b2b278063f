package app.compose.host

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.g1_2
import androidx.lifecycle.h1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.j1_2
import dy.r_2
import dy.w_2
import i6.f_2
import z1.a_2

object ComposeHost {

    @JvmField
    val wrapContentParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
    )

    /**
     * 在 Activity 内嵌入 Compose Content。
     * - 避免重复 add：优先复用 content 下已存在的 ComposeView
     * - 确保 DecorView 上已设置 LifecycleOwner/ViewModelStoreOwner/SavedStateRegistryOwner
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ComponentActivity.setComposeContent(content: a_2) {
        val decorView = window.decorView
        val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)

        // Only the first child of the content frame is checked; if it is a ComposeView, its
        // content is replaced in place, so repeated calls never stack a second view.
        val existing = contentView.getChildAt(0) as? ComposeView
        if (existing != null) {
            existing.setParentCompositionContext(null)
            existing.setContent(content as @Composable () -> Unit)
            return
        }

        val composeView = ComposeView(this).apply {
            setParentCompositionContext(null)
            setContent(content as @Composable () -> Unit)
        }

        // ✅ 兜底补齐 owner（DecorView 下）
        if (g1_2.a(decorView) == null) {
            g1_2.b(decorView, this)
        }
        // 沿父 View 链查找已设置的 ViewModelStoreOwner
        if (w_2.n(w_2.q(r_2.f(h1_2.d, decorView), i1_2.d)) == null) {
            j1_2.a(decorView, this)
        }
        if (f_2.a(decorView) == null) {
            f_2.b(decorView, this)
        }

        // This runs after the owners are set, so the view can find them once it is attached.
        setContentView(composeView, wrapContentParams)
    }
}
