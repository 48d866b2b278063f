package app.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.config.Crop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropAspectConfigTest {

    class Host : Fragment() {
        var result: Triple<Int, Int, Intent?>? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            result = Triple(requestCode, resultCode, data)
        }
    }

    private fun crop(source: File, dest: File, w: Float, h: Float): Host {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        CropAspectConfig().apply { width = w; height = h }
            .onStartCrop(host, Uri.fromFile(source), Uri.fromFile(dest), null, 7)
        return host
    }

    @Test
    fun cropsTheCentreOfThePickedImageToTheAspect() {
        val dir = createTempDir()
        val source = File(dir, "picked.png")
        source.outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val dest = File(dir, "cut.jpg")

        val (code, resultCode, data) = crop(source, dest, 3f, 4f).result!!

        assertEquals(7, code)
        assertEquals(Activity.RESULT_OK, resultCode)
        // 3:4 inside 400x300: the full height, 225 wide.
        assertEquals(225, data!!.getIntExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, 0))
        val cut = BitmapFactory.decodeFile(dest.path)
        assertEquals(225, cut.width)
        assertEquals(300, cut.height)
    }

    @Test
    fun aFileThatIsNoImageGivesACropError() {
        val dir = createTempDir()
        val source = File(dir, "notes.txt").apply { writeText("not an image") }

        val (_, resultCode, data) = crop(source, File(dir, "cut.jpg"), 1f, 1f).result!!

        assertEquals(Crop.RESULT_CROP_ERROR, resultCode)
        assertEquals(true, data!!.hasExtra(Crop.EXTRA_ERROR))
    }
}
