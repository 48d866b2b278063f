/*
 * Shows a system message as a non-focusable dialog pinned to the top of the screen, filled from
 * the message field. onCreate reads the message once on first show, so it must be set before then.
 * If there is no message, or it has no title, text or picture, the dialog dismisses itself.
 * onCreate also sets rootView, which DragTouchListener moves during a drag and uses to choose
 * between dismissing and opening the official chat.
 */
package app.chat2

import android.graphics.drawable.GradientDrawable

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
import com.zenretix.app.R
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.official.SystemMessage
import app.util.DensityUtils
import app.ui.common.ViewUtils

/**
 * 自定义官方系统消息弹窗。
 */
class OfficialMessageDialog(context: Context) : Dialog(context) {
    /**
     * message。
     */
    var message: SystemMessage? = null

    /**
     * root View。
     */
    lateinit var rootView: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 准备 ConstraintLayout。
        val layoutInflater = LayoutInflater.from(context)
        val binding = DialogMessageInAppNotificationBinding.inflate(layoutInflater)
        rootView = binding.root

        // 为 ConstraintLayout 设置背景颜色和圆角。
        rootView.background = GradientDrawable().apply {
            setColor(0x1A000000)
            setStroke(1, 0x1A000000)
            cornerRadius = DensityUtils.dpToPx(12f).toFloat()
        }

        // 设置 ConstraintLayout。
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = ViewUtils.dpToPx(rootView, 10f)
            rightMargin = ViewUtils.dpToPx(rootView, 10f)
            topMargin = 0
        }
        setContentView(rootView, layoutParams)

        // 设置窗口参数。
        window?.run {
            setGravity(Gravity.TOP)
            setBackgroundDrawableResource(R.color.transparent)
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning flags replaces any flags set earlier with FLAG_NOT_FOCUSABLE alone, so key
            // input stays with the window behind.
            attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            setAttributes(attributes)
        }
        setCanceledOnTouchOutside(false)

        // 准备操作按钮。
        rootView.findViewById<TextView>(R.id.btn).text =
            NimiApp.appInstance.getString(R.string.go)

        // 绑定 Touch 事件。
        rootView.setOnTouchListener(DragTouchListener(this))

        // return dismiss() closes the dialog and leaves onCreate, skipping the avatar, name and
        // content binding; the touch listener above is already attached.
        val localMessage = message ?: return dismiss()

        // 设置官方头像 / 名称。
        rootView.findViewById<ImageView>(R.id.avatar).setImageResource(R.drawable.nimi_official_icon)
        rootView.findViewById<TextView>(R.id.name).text = NimiApp.appInstance.getString(R.string.nimi_official)

        // 设置消息。
        val tvContent = rootView.findViewById<TextView>(R.id.content)
        // The first non-empty of title, text_msg and pic wins, and a picture alone shows the
        // [photo] placeholder. Example: an empty title with text_msg "hi" shows "hi".
        val content = when {
            localMessage.title?.isNotEmpty() == true -> localMessage.title
            localMessage.text_msg?.isNotEmpty() == true -> localMessage.text_msg
            localMessage.pic?.isNotEmpty() == true -> "[photo]"
            else -> ""
        }
        // An empty result means none of the three fields had content, so the dialog closes instead
        // of showing a blank card.
        if (content?.isEmpty() == true) {
            return dismiss()
        }
        tvContent.text = content
    }
}
