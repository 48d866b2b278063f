package app.gallavel

import android.graphics.Bitmap
import android.net.Uri
import app.balance.TestSession
import app.files.ImageUploader
import app.login2.UserService
import app.login2.UserSession
import app.net.ApiHolder
import backend.BackendRule
import backend.OssHandler
import backend.UserServiceHandler
import com.zenretix.nearby.app.verify.viewmodels.VerifyViewModel
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoVerifyTest {
    @get:Rule
    val server = BackendRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * H11/H12: the verification camera's confirm: the selfie is compressed and uploaded to OSS, then sent for review;
     * the profile, here and at the server, waits for the review (status 1).
     */
    @Test
    fun aSelfieIsUploadedAndSentForReview() {
        val me = TestSession.signIn("selfie-taker")
        val shot = folder.newFile("selfie.png")
        shot.outputStream().use { Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val vm = VerifyViewModel(ApiHolder.api.create(UserService::class.java))
        ImageUploader.ImageUploadRequest().apply {
            uri = Uri.fromFile(shot)
            method = ImageUploader.ImageUploadRequest.UploadMethod.NIMI
        }.upload(UploadCallbackAdapter(vm, null))

        TestSession.idleUntil { vm.verifyResult.value == true }
        assertEquals(1, UserSession.userInfo.photo_verify_status)
        val profile = server.backend.handler<UserServiceHandler>().userInfo(me)
        assertEquals(1, profile["photo_verify_status"])
        assertTrue(server.backend.handler<OssHandler>().objects.containsKey(profile["selfie_uri"]))
    }
}
