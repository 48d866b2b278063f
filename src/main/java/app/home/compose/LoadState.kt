package app.home.compose

/** The load of GlideImageWithRetry's bitmap. */
enum class LoadState { Loading, Success, Error }
