/*
 * Wraps one shared Gson instance for parsing JSON arrays into typed lists and for serialising
 * objects.
 */
package app.files

import com.google.gson.Gson
import com.google.gson.JsonArray

/**
 * json parser utils
 *
 */
object JsonUtils {

    @JvmStatic
    val gson= Gson()

    // parse json to specified entity (support list)
    fun <T> parseList(clazz: Class<T>, json: String): List<T> {
        // Input that fails to parse or is not an array yields an empty list.
        val jsonArray = try {
            val jsonElement= gson.fromJson(json, JsonArray::class.java )
            jsonElement as? JsonArray ?: return emptyList()
        } catch (e: Exception) {
            return emptyList()
        }
        val list = ArrayList<T>()
        // If any element fails to convert, the whole result is discarded, so callers get every
        // element or none.
        return try {
            for (i in 0 until jsonArray.size()) {
                list.add(gson.fromJson(jsonArray[i], clazz))
            }
            list
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)


}
