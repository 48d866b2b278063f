package com.valdator.app.browser

/** Mime types of the cached front-end files that the platform's MimeTypeMap may not know. */
object MimeTypes {
    val byExtension = mapOf(
        "html" to "text/html",
        "js" to "application/javascript",
        "mjs" to "application/javascript",
        "css" to "text/css",
        "json" to "application/json",
        "svg" to "image/svg+xml",
        "webp" to "image/webp",
        "woff" to "font/woff",
        "woff2" to "font/woff2",
        "ttf" to "font/ttf",
        "wasm" to "application/wasm",
    )
}
