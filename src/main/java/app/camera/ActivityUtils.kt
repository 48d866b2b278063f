/*
 * Forwards show and hide loading requests from any Context to its host activity, and does nothing
 * unless that activity is a BaseActivity.
 */
package app.camera

import android.content.Context
import com.zenretix.nearby.compat.BaseActivity
import app.files.CommonUtil

fun Context.setLoading(style: Boolean) {
    CommonUtil.findActivity(this)?.let { currentContext ->
        (currentContext as? BaseActivity)?.showLoading(style)
    }
}

fun Context.hideLoading() {
    CommonUtil.findActivity(this)?.let { currentContext ->
        (currentContext as? BaseActivity)?.hideLoading()
    }
}

/**
 * The JvmName stops this wrapper clashing on the JVM with the extension setLoading, which has the
 * same parameters.
 */
@JvmName("showLoadingOf")
fun setLoading(context: Context, transparent: Boolean) = context.setLoading(transparent)

fun dismissLoading(context: Context) = context.hideLoading()
