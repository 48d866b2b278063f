package app.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine

/**
 * The photo picker's crop step: cuts the centre of the picked image to the width:height aspect and
 * hands the result back to the picker as a finished crop.
 */
class CropAspectConfig : CropFileEngine {
    var width = 1f
    var height = 1f

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int) {
        val resolver = fragment.requireContext().contentResolver
        val result = Intent()
        val resultCode = try {
            val source = resolver.openInputStream(srcUri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("not an image: $srcUri")
            // The widest (or tallest) centred box of the requested aspect that fits the image.
            val aspect = width / height
            var w = source.width
            var h = (w / aspect).toInt()
            if (h > source.height) {
                h = source.height
                w = (h * aspect).toInt()
            }
            val cropped = Bitmap.createBitmap(source, (source.width - w) / 2, (source.height - h) / 2, w, h)
            resolver.openOutputStream(destinationUri).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it!!) }
            result.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, w)
                .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, h)
                .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, aspect)
            Activity.RESULT_OK
        } catch (e: Exception) {
            result.putExtra(Crop.EXTRA_ERROR, e)
            Crop.RESULT_CROP_ERROR
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, resultCode, result)
    }
}
