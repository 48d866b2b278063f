/*
 * Holds one shared Retrofit instance, which must be assigned before any read, plus an untyped
 * cache map.
 */
package app.net

import retrofit2.Retrofit

object ApiHolder {
    lateinit var api: Retrofit
    val apiCache = hashMapOf<String,Any>()
}
