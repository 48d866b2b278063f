package eyetoken

/**
 * The device-fingerprint collector behind EyeIdManager: the detect data it posts and the SIUA
 * header value. Either may be null when nothing could be collected.
 */
interface EyeTokenProvider {
    fun fetchToken(): String?

    fun fetchSiua(): String?
}
