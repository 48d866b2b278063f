package app.files

object ImageUrlBuilder {
    /** For example ("https://img/", "a.png", "?x-oss-process=...") gives "https://img/a.png?x-oss-process=...". */
    fun build(baseUrl: String, path: String, suffix: String): String = baseUrl + path + suffix
}
