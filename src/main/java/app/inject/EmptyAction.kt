package app.inject

/**
 * No-op callback, used as the default dismiss handler for BannerContent.
 */
object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
