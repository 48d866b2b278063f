package app.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import cb.r0_2
import com.facebook.AccessToken
import com.facebook.GraphRequest
import java.io.File
import java.io.FileNotFoundException
import ma.c0_2
import ma.m_2

object StagingResourceRequest {

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createImageStagingRequest(
            accessToken: AccessToken?,
            imageUri: Uri,
            callback: r0_2?
    ): GraphRequest {
        var parcelFile: ParcelFileDescriptor?
        var stagingResourceParameters: Bundle
        val stagingPath = imageUri.path
        // Schemes are compared case-insensitively. A file Uri with a null path falls through to
        // the content check and then to the exception.
        if ("file".equals(imageUri.scheme, ignoreCase = true)
                && stagingPath != null) {
            // Opened read-only. ParcelFileDescriptor.open throws FileNotFoundException when the
            // file is missing, which is why the method declares it.
            parcelFile = ParcelFileDescriptor.open(
                    File(stagingPath), ParcelFileDescriptor.MODE_READ_ONLY
            )
            stagingResourceParameters = Bundle(1)
            stagingResourceParameters.putParcelable("file",
                    GraphRequest.ParcelableResourceWithMimeType(parcelFile))
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            stagingResourceParameters = Bundle(1)
            // Content Uris are passed as the Uri itself, and no descriptor is opened here.
            stagingResourceParameters.putParcelable("file",
                    GraphRequest.ParcelableResourceWithMimeType(imageUri))
        } else {
            throw m_2("The image Uri must be either a file:// or content:// Uri")
        }
        return GraphRequest(
            accessToken,
            "me/staging_resources",
            stagingResourceParameters,
            c0_2.POST,
            callback
        )
    }
}
