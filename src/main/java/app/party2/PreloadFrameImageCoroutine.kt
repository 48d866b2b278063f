/*
 * Derives a thumbnail URL from the frame resource's image_url and hands it to
 * ImagePreloader.preload, returning without waiting for a result.
 */
package app.party2

import app.camera.thumbnailUrl

import com.zenretix.nearby.party.feature.store.FrameResource

import imageloader.ImagePreloader

fun preloadFrameImage(frameResource: FrameResource) {
    val key = imageloader.ImagePreloader.drawableCache
    val url = frameResource.image_url.thumbnailUrl()
    imageloader.ImagePreloader.preload(url, "")
}
