/*
 * These extensions turn stored image paths into URLs that can be loaded, and show strings as
 * toasts. Values starting with "http" pass through unchanged. Relative paths are trimmed and
 * joined to a base URL from H5UrlUtils. The avatar, thumbnail and large variants also add a
 * processing query read from settings.
 */
package app.camera

import app.config2.SettingsReader
import app.di.AppContextProvider
import app.files.H5UrlUtils
import app.files.ToastUtils
import app.files.ImageUrlBuilder

/** 相对路径补全为完整url */
fun String.toFullUrl(): String {
    // An empty string returns empty. A string of only spaces is not empty here, so it becomes the
    // picture base followed by a slash.
    if (isEmpty()) return ""
    return if (this.startsWith("http")) {
        this
    } else {
        // For example, "a/b.jpg " gives pictureBaseUrl + "/a/b.jpg".
        H5UrlUtils.pictureBaseUrl+ "/"+trim()
    }
}
/**
 * 处理签约url 不过滤
 */
fun String.toSignedUrl(): String {
    if (isEmpty()) return ""
    // There is no "http" check here, so every non-empty value gets coverBaseUrl and a slash in
    // front of it.
    return H5UrlUtils.coverBaseUrl+ "/"+trim()
}

fun String.showToast() {
    ToastUtils.showToast(AppContextProvider.getContext(), this, 0, 0, 0);
}

/** 头像url */
fun String.avatarUrl(): String {
    if (isEmpty()) return ""
    return if (this.startsWith("http")) {
        this
    } else {
        // The settings key image_q.avatar supplies the query, with a fallback asking for width
        // 200, quality 80 and webp. The thumbnail and large variants differ only in their key and
        // width (360 and 800).
        val url = ImageUrlBuilder.build(
            H5UrlUtils.pictureBaseUrl,
            this.trim(),
            SettingsReader.getString(
                "image_q.avatar",
                "?x-oss-process=image/resize,w_200/quality,Q_80/format,webp"
            )
        )
        return url
    }
}

/** 缩略图url */
fun String.thumbnailUrl(): String {
    if (isEmpty()) return ""
    return if (this.startsWith("http")) {
        this
    } else {
        val url = ImageUrlBuilder.build(
            H5UrlUtils.pictureBaseUrl,
            this.trim(),
            SettingsReader.getString(
                "image_q.thumbnail",
                "?x-oss-process=image/resize,w_360/quality,Q_80/format,webp"
            )
        )
        return url
    }
}
/** 大图链接*/
fun String.largeImageUrl(): String {
    if (isEmpty()) return ""
    return if (this.startsWith("http")) {
        this
    } else {
        val url = ImageUrlBuilder.build(
            H5UrlUtils.pictureBaseUrl,
            this.trim(),
            SettingsReader.getString(
                "image_q.large",
                "?x-oss-process=image/resize,w_800/quality,Q_80/format,webp"
            )
        )
        return url
    }
}
