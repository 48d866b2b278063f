/*
 * Builds a full-screen dialog whose only content is an ImageView filling it. It starts a Glide
 * load of the URL into that view and shows the dialog at once, so the black screen can appear
 * before the picture arrives.
 */
package app.bootstrap

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Shows one picture full screen; a tap closes it. */
object ImageViewerHelper {
    @JvmStatic
    fun showImage(context: Context, url: String) {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dialog.dismiss() }
        }
        // MATCH_PARENT in both directions together with FIT_CENTER keeps the whole picture visible
        // at its own aspect ratio, letterboxed on black.
        dialog.setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        Glide.with(context).load(url).into(image)
        dialog.show()
    }
}
