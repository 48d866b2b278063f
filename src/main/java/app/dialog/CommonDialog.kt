/*
 * Shows a centred modal dialog with an optional top image, title, content text and up to two
 * buttons, all configured through an arguments Bundle. CommonDialogHelper packs a
 * CommonDialogParams into that Bundle, attaches the listener and shows the fragment on the
 * context's AppCompatActivity. onCreateView inflates the layout, resolves five child views into a
 * binding and styles the window. onViewCreated then reads the Bundle to fill or hide each view and
 * wires the button click listeners.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.binding.CommonDialogBinding
import app.files.CommonUtil
import app.analytics.ErrorLogger
import com.zenretix.app.R
import com.zenretix.nearby.app.components.entity.CommonDialogParams
import party.music.IndexedClickListener
import androidx.viewbinding.ViewBindings
import app.util.DensityUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * Arguments must be set before the dialog is shown. The callback lives only in a field and not in
 * the Bundle, so a recreated instance starts with a null callback.
 */
class CommonDialog(
) : DialogFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Set by showDialog from params.callback. DialogCancelClickListener calls onCancel on it, and
     * a null value just skips that call.
     */
    var callback: DialogListener? = null
    /**
     * Assigned only once onCreateView has found all five child views. onViewCreated reads it, so
     * it must not be touched before onCreateView returns.
     */
    private lateinit var binding: CommonDialogBinding

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Inflated without a parent, so the root gets no layout params from a container. The root
        // must be a LinearLayout because of the cast in the binding constructor.
        val view: View = inflater.inflate(R.layout.dialog_lit_action, null as ViewGroup?, false)
        // i holds the ID of the lookup in progress. When a lookup fails, i keeps that ID and the
        // nested branches fall through to the throw. For example, a missing content view leaves i
        // set to the content ID.
        var i = com.zenretix.app.R.id.cancel
        val textView = ViewBindings.findChildViewById<TextView>(view, i)
        if (textView != null) {
            val i2 = com.zenretix.app.R.id.content
            val textView2 = ViewBindings.findChildViewById<TextView>(view, i2)
            if (textView2 != null) {
                val i3 = com.zenretix.app.R.id.iv_top
                val imageView = ViewBindings.findChildViewById<ImageView>(view, i3)
                if (imageView != null) {
                    val i4 = com.zenretix.app.R.id.ok
                    val textView3 = ViewBindings.findChildViewById<TextView>(view, i4)
                    if (textView3 != null) {
                        val i5 = com.zenretix.app.R.id.title
                        val textView4 = ViewBindings.findChildViewById<TextView>(view, i5)
                        if (textView4 != null) {
                            // Argument order follows the binding constructor: root, cancel,
                            // content, top image, ok, title.
                            binding = CommonDialogBinding(view as LinearLayout, textView, textView2, imageView, textView3, textView4)
                            dialog?.run {
                                requestWindowFeature(STYLE_NO_TITLE)
                                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                requestWindowFeature(STYLE_NO_TITLE)
                                window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                                window?.setDimAmount(0.5f) //Set the dark background
                                val attributes = window?.attributes
                                // Width is the screen width less 65dp. Height -2
                                // is WRAP_CONTENT.
                                attributes?.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(65f)
                                attributes?.height = -2
                                attributes?.gravity = Gravity.CENTER
                                window?.setAttributes(attributes)
                            }

                            return binding.root
                        } else {
                            i = i5
                        }
                    } else {
                        i = i4
                    }
                } else {
                    i = i3
                }
            } else {
                i = i2
            }
        }
        // Reached only when a child lookup returned null; the message names that view's resource
        // ID.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(i)}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // With no arguments, every view keeps its layout defaults and only the click listeners
        // below are attached.
        bundle?.let {

            val title = it.getCharSequence("title")
            val content = it.getString("content")
            // getInt returns 0 for an absent key, but gravity below falls back to Gravity.CENTER.
            val contentWidth = it.getInt("contentWidth")
            val contentTextColor = it.getInt("contentTextColor")
            val leftBtn = it.getString("leftBtn")
            val rightBtn = it.getString("rightBtn")
            val gravity = it.getInt("gravity", Gravity.CENTER)
            val image = it.getInt("topImageResource", 0)
            // Zero means no image. The top image is only ever switched to VISIBLE here, so its
            // hidden state comes from the layout.
            if (image != 0){
                binding.ivTop.visibility = View.VISIBLE
                binding.ivTop.setImageResource(image)
            }
            // Defaults to true when the key is absent; false stops back-press and outside-touch
            // dismissal.
            isCancelable = it.getBoolean("cancel", true)
            // TextUtils.isEmpty treats null and "" alike, so an unset title hides the view instead
            // of showing blank text.
            if (!TextUtils.isEmpty(title)) {
                binding.title.text = title
            } else {
                binding.title.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(content)) {
                binding.content.text = content
                binding.content.layoutParams.width = contentWidth
                binding.content.setTextColor(contentTextColor)
                binding.content.gravity = gravity
            } else {
                binding.content.visibility = View.GONE
            }
            // The left button text fills the cancel view and the right button text fills the ok
            // view; an empty label hides its button.
            if (TextUtils.isEmpty(leftBtn)) {
                binding.cancel.visibility = View.GONE
            } else {
                binding.cancel.text = leftBtn
            }
            if (TextUtils.isEmpty(rightBtn)) {
                binding.ok.visibility = View.GONE
            } else {
                binding.ok.text = rightBtn
            }
        }
        // Both listeners are attached even when their buttons are hidden or the arguments are
        // null.
        binding.ok.setOnClickListener(IndexedClickListener(this, 2))
        binding.cancel.setOnClickListener(DialogCancelClickListener(this))
    }

    /**
     * Implemented by callers and passed in through CommonDialogParams.
     */
    interface DialogListener {
        fun onConfirm()
        fun onCancel()
    }

    object CommonDialogHelper {

        /**
         * Shortcut that always makes the dialog cancelable and centres the content.
         */
        fun show(
            context: Context, title: String?, content: String?, leftBtn: String?,
            rightBtn: String?, listener: DialogListener?
        ) {
            val params = CommonDialogParams(
                context, title, content, leftBtn, rightBtn, true,
                Gravity.CENTER, listener
            )
            showDialog(params)
        }

        /**
         * Same as show, but the caller decides whether back press and outside taps dismiss the
         * dialog.
         */
        fun showWithCancel(
            context: Context, title: String?, content: String?, leftBtn: String?,
            rightBtn: String?, cancel: Boolean, listener: DialogListener?
        ) {
            val params = CommonDialogParams(
                context, title, content, leftBtn, rightBtn, cancel,
                Gravity.CENTER, listener
            )
            showDialog(params)
        }

        /**
         * Builds a fresh dialog for each call. Failures are caught rather than thrown, so callers
         * get no sign that nothing was shown.
         */
        fun showDialog(params: CommonDialogParams) {
            try {
                val dialog = CommonDialog()
                // These keys must match the ones read in onViewCreated; a renamed key silently
                // falls back to that getter's default.
                dialog.arguments = Bundle().apply {
                    putCharSequence("title", params.title)
                    putString("content", params.content)
                    putInt("gravity", params.gravity)
                    putString("leftBtn", params.leftBtn)
                    putString("rightBtn", params.rightBtn)
                    putBoolean("cancel", params.cancel)
                    putInt("topImageResource", params.topImageResource)
                    putInt("contentWidth", params.contentWidth)
                    putInt("contentTextColor", params.contentTextColor)
                }
                dialog.callback = params.callback
                val activity = CommonUtil.findActivity(params.context)
                // When the context does not resolve to an AppCompatActivity, or the activity is
                // finishing, the dialog is built but never shown.
                if (activity is AppCompatActivity && !activity.isFinishing) {
                    try {
                        // The tag is still null at this point because the fragment has not been
                        // added yet.
                        dialog.show(activity.getSupportFragmentManager(), dialog.tag)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                // Logs only the localized message of any failure while building or showing the
                // dialog.
                ErrorLogger.log("show error,msg:", e.localizedMessage, "CommonDialog")
            }
        }

    }


}
