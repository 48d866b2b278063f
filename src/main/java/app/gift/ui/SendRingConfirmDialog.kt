/*
 * Confirmation dialog that shows a ring image taken from ringUrl and offers cancel and confirm
 * buttons. onCreateDialog gives the window a transparent background and an animation style.
 * onCreateView inflates and binds the layout, and onViewCreated then uses that binding to load the
 * image and attach a DismissClickListener to each button.
 */
package app.gift.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.DismissClickListener
import app.camera.toFullUrl
import com.bumptech.glide.Glide
import com.zenretix.app.R
import app.ui.common.BaseDialogFragment
import com.bumptech.glide.signature.ObjectKey

class SendRingConfirmDialog : BaseDialogFragment() {

    /**
     * Read in onViewCreated, so it has to be set before the view is created for the image to load.
     */
    var ringUrl: String? = null
    var onConfirm: (() -> Unit)? = null
    private lateinit var binding: DialogSendRingConfirmBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.attributes?.windowAnimations = R.style.RoundedCornerDialogTheme
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the returned root becomes the fragment's view.
        return inflater.inflate(R.layout.dialog_send_ring_confirm, null, false).run {
            DialogSendRingConfirmBinding.bind(this).also { binding = it }.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载戒指图片
        binding.ringIv.apply {
            val url = ringUrl?.toFullUrl()
            // A null ringUrl turns url into null, so no load is attempted and the image view keeps
            // its layout content.
            if (!url.isNullOrEmpty()) {
                Glide.with(this)
                    .load(url)
                    .signature(ObjectKey(url))
                    .into(this)
            }
        }

        binding.apply {
            cancel.setOnClickListener(DismissClickListener(this@SendRingConfirmDialog))
            confirm.setOnClickListener(DismissClickListener(this@SendRingConfirmDialog, 1))
        }
    }
}
