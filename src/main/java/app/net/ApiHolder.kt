package app.net

import api.ApiClient

object ApiHolder {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var api: ApiClient
    val apiCache = hashMapOf<String,Any>()
}
