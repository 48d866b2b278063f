/*
 * Warms the image cache by passing the frame's animation_url, turned into a full URL by toFullUrl,
 * to ImagePreloader.
 */
package app.store.actions

import app.camera.toFullUrl
import com.zenretix.nearby.party.feature.store.FrameResource
import imageloader.ImagePreloader

class PreloadBagCardImage(private val resource: FrameResource) {
    fun run() {
        ImagePreloader.preload(resource.animation_url.toFullUrl(), "")
    }
}
