package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.Crop
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CropAspectConfigTest {

    class Host : Fragment() {
        var result: Triple<Int, Int, Intent?>? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            result = Triple(requestCode, resultCode, data)
        }
    }

    private val picked = Uri.parse("content://media/picked")
    private val cut = Uri.parse("content://media/cut")
    private val written = ByteArrayOutputStream()

    /** The picker hands [source] in as the picked image; the crop of width:height comes back to the fragment. */
    private fun crop(source: ByteArray, w: Float, h: Float): Triple<Int, Int, Intent?> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(source))
        shadowOf(activity.contentResolver).registerOutputStream(cut, written)
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        CropAspectConfig().apply { width = w; height = h }.onStartCrop(host, picked, cut, null, 7)
        return host.result!!
    }

    @Test
    fun cropsTheCentreOfThePickedImageToTheAspect() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }

        val (code, resultCode, data) = crop(png.toByteArray(), 3f, 4f)

        assertEquals(7, code)
        assertEquals(Activity.RESULT_OK, resultCode)
        // 3:4 inside 400x300: the full height, 225 wide.
        assertEquals(225, data!!.getIntExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, 0))
        assertEquals(300, data.getIntExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0))
        assertTrue(written.size() > 0)
    }

}
