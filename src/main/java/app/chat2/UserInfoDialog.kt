/*
 * Shows an incoming message as a banner dialog at the top of the screen that does not take focus.
 * Callers set message, and optionally userInfo, before the dialog is created, because onCreate
 * reads both once to fill in the avatar, name and message preview. When userInfo is absent, it is
 * parsed from the message's sendUserInfo JSON attribute. The banner can be dragged through
 * TouchDragListener and does not close on outside touches.
 */
package app.chat2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogMessageInAppNotificationBinding
import app.camera.loadAvatar
import app.files.JsonUtils
import app.ui.common.ViewUtils
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.TouchDragListener
import com.zenretix.nearby.app.login.entity.UserInfo
import app.util.DensityUtils
import android.graphics.drawable.GradientDrawable

class UserInfoDialog(context: Context) : Dialog(context) {
    /**
     * Root of the inflated banner layout; it is only valid after onCreate.
     */
    lateinit var mView: ConstraintLayout
    var message: EMMessage? = null
    var userInfo: UserInfo? = null

    /** 重写 onCreate 方法以加载和展示用户信息 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载XML布局文件
        mView = DialogMessageInAppNotificationBinding.inflate(LayoutInflater.from(context)).root
        // 添加圆角和背景颜色
        mView.background = GradientDrawable().apply {
            setColor(0x1A000000)
            cornerRadius = DensityUtils.dp2px(12f).toFloat()
        }

        // Full width with 10 dp side margins and no top margin, so the banner sits inset from both
        // screen edges.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = ViewUtils.dpToPx(mView, 10f)
            rightMargin = ViewUtils.dpToPx(mView, 10f)
            topMargin = 0
        }

        setContentView(mView, layoutParams)
        // 设置 Dialog 的窗口位置为顶部
        window?.setGravity(Gravity.TOP)
        // 设置 Dialog 的窗口背景色为透明色
        window?.setBackgroundDrawableResource(R.color.transparent)
        // 设置 Dialog 的窗口宽度和高度
        window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning flags replaces every existing window flag with FLAG_NOT_FOCUSABLE alone,
            // so the window below keeps key input focus.
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // 设置窗口不可获取焦点
            // Writing the attributes back is what applies the width, height and flag changes to
            // the window.
            window?.attributes = this
        }
        // 点击 Dialog 外部时不取消
        setCanceledOnTouchOutside(false)

        mView.setOnTouchListener(TouchDragListener(this))

        val msg = message
        if (msg != null) {
            // A userInfo supplied by the caller takes precedence over the message attribute.
            if (userInfo == null) {
                // 如果传入的消息有发送者信息的扩展，解析出发送者信息
                val attribute = msg.getStringAttribute("sendUserInfo")
                if (attribute != null && attribute.isNotEmpty()) {
                    userInfo = JsonUtils.gson.fromJson(
                        attribute, UserInfo::class.java
                    )
                }
            }
            // Without sender info, the banner shows only its empty layout.
            val info = userInfo ?: return
            // A sender is shown only with a positive user_id or a non-empty virtual_id; for
            // example, user_id 0 with a null virtual_id fills in nothing.
            if (info.user_id > 0 || (!info.virtual_id.isNullOrEmpty())) {
                val imageView = mView.findViewById<ImageView>(R.id.avatar)
                imageView.loadAvatar(userInfo!!.avatar_url)
                val title = mView.findViewById<TextView>(R.id.name)
                title.text = userInfo!!.nickname
                val content = mView.findViewById<TextView>(R.id.content)
                // The preview uses the SDK's message digest, with emoji codes converted into
                // smiley spans.
                content.text = EaseSmileUtils.getSmiledText(
                    NimiApp.context, EaseCommonUtils.getMessageDigest(
                    msg, NimiApp.context)
                )
            }
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
