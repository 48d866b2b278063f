/*
 * Reads typed values by dotted path from the settings JSON that ConfigModel installs. resolvePath
 * turns a path into a parent object and a key, and every getter reads through it, using its
 * default as the fallback.
 */
package app.config2

import org.json.JSONObject

object ConfigReader {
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

    /** 按路径取值，类型由默认值决定 */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(default: T, path: String): T {
        val (json, key) = resolvePath(path)
        // Only Int, String, Boolean and Long defaults are accepted; any other type, Double
        // included, throws.
        return when (default) {
            is Int -> json.optInt(key, default) as T
            is String -> json.optString(key, default) as T
            is Boolean -> json.optBoolean(key, default) as T
            is Long -> json.optLong(key, default) as T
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

    /**
     * Each array slot yields one entry: "12.7" becomes 12, and a non-numeric string or another
     * type becomes null, so positions match the array. An exception ends the loop and returns what
     * was collected.
     */
    fun getVideoIds(): ArrayList<Int?> {
        val result = ArrayList<Int?>()
        val (json, key) = resolvePath("vids")
        val array = json.optJSONArray(key) ?: return result
        try {
            for (i in 0 until array.length()) {
                val element = array.get(i)
                val intVal = when (element) {
                    is Int -> element
                    is Number -> element.toInt()
                    is String -> {
                        try {
                            element.toDouble().toInt()
                        } catch (e: NumberFormatException) {
                            null // 非数字字符串返回null
                        }
                    }

                    else -> null // 不支持的类型
                }
                result.add(intVal)
            }
        } catch (_: Exception) {

        }
        return result
    }
}
