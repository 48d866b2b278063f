/*
 * Typed access by dotted path to the settings data that ConfigModel installs. resolvePath finds
 * the parent object and the last key, falling back to the root when an intermediate key is
 * missing. getValue picks the org.json getter from the default's type, and getList converts each
 * array element to a requested class. A missing key gives the default, or an empty list or array.
 */
package app.config2

import org.json.JSONArray
import org.json.JSONObject

object SettingsReader {
    var cache = JSONObject()

    /** 沿路径逐级查找父对象，中途缺失时回退到根对象 */
    fun resolvePath(path: String): Pair<JSONObject, String> {
        if (!path.contains(".")) {
            return Pair(cache, path)
        }
        var node: Any? = cache
        val lastKey = path.split(".").let { keys ->
            keys.dropLast(1).forEach { k ->
                node = (node as? JSONObject)?.opt(k)
                if (node == null) return Pair(cache, keys.last())
            }
            path.split(".").last()
        }
        return Pair(node as JSONObject, lastKey)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(default: T, path: String): T {
        val (json, key) = resolvePath(path)
        // Unlike ConfigReader, this also accepts Double defaults; any other type throws
        // IllegalArgumentException.
        return when (default) {
            is Int -> json.optInt(key, default) as T
            is String -> json.optString(key, default) as T
            is Boolean -> json.optBoolean(key, default) as T
            is Long -> json.optLong(key, default) as T
            is Double -> json.optDouble(key, default) as T
            else -> throw IllegalArgumentException("wrong type")
        }
    }

    @JvmStatic
    fun getBoolean(path: String, default: Boolean): Boolean {
        return getValue(default, path)
    }

    @JvmStatic
    fun getInt(path: String, default: Int): Int {
        return getValue(default, path)
    }

    @JvmStatic
    fun getString(path: String, default: String): String {
        return getValue(default, path)
    }

    /** The array under the path; missing or not an array gives an empty one. */
    fun getJSONArray(path: String): JSONArray {
        val (json, key) = resolvePath(path)
        return json.optJSONArray(key) ?: JSONArray()
    }

    fun getRedPacketRainCommission(): Double {
        // Returns 0.0 when neither the nested commission key nor the root commission key is
        // present.
        return getValue(0.0, "red_packet_rain_conf.commission")
    }

    fun getStringList(path: String): ArrayList<String?> {
        return getList(String::class.java, path)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getList(clazz: Class<T>, path: String): ArrayList<T?> {
        val result = ArrayList<T?>()
        val (json, key) = resolvePath(path)
        val array = json.optJSONArray(key) ?: return result
        try {
            for (i in 0 until array.length()) {
                val element = array.get(i)
                // Int matches both its boxed and primitive class, while Boolean, Double and Long
                // match only the primitive class. Their boxed classes fall to the last branch and
                // give an empty list.
                val value: T? = when (clazz) {
                    String::class.java -> {
                        // Non-string values are stringified: 5 becomes "5", and a JSON null
                        // becomes "null".
                        when (element) {
                            is String -> element as T
                            null -> null
                            else -> element.toString() as T // 自动转换非String值
                        }
                    }

                    Int::class.javaObjectType, Int::class.javaPrimitiveType -> {
                        when (element) {
                            is Int -> element as T
                            is Number -> element.toInt() as T
                            is String -> try {
                                // Numeric strings are truncated: "3.9" gives 3.
                                element.toDouble().toInt() as T
                            } catch (e: NumberFormatException) {
                                null
                            }

                            else -> null
                        }
                    }

                    Boolean::class.javaPrimitiveType -> {
                        when (element) {
                            is Boolean -> element as T
                            is String -> when {
                                // Case is ignored: "TRUE" gives true, and "yes" gives null.
                                element.equals("true", true) -> true as T
                                element.equals("false", true) -> false as T
                                else -> null
                            }

                            else -> null
                        }
                    }

                    Double::class.javaPrimitiveType -> {
                        when (element) {
                            is Double -> element as T
                            is Number -> element.toDouble() as T
                            is String -> try {
                                element.toDouble() as T
                            } catch (e: NumberFormatException) {
                                null
                            }

                            else -> null
                        }
                    }

                    Long::class.javaPrimitiveType -> {
                        when (element) {
                            is Long -> element as T
                            is Number -> element.toLong() as T
                            is String -> try {
                                // The string is parsed as a double first, so "7.8" gives 7.
                                element.toDouble().toLong() as T
                            } catch (e: NumberFormatException) {
                                null
                            }

                            else -> null
                        }
                    }

                    else -> {
                        // An unsupported class skips every element, which returns an empty list.
                        continue
                    }
                }
                result.add(value)
            }
        } catch (_: Exception) {

        }
        return result
    }
}
