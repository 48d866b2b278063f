package app.billing

import android.util.JsonReader
import android.util.JsonToken

/**
 * JSON reading shared by the report codecs: [parse] reads one JSON value of any kind.
 */
class EventSerializer {

    fun interface Parser {
        fun parse(reader: JsonReader): Any?
    }

    fun interface ValueReader {
        fun read(reader: JsonReader): Any?
    }

    companion object {
        /**
         * Objects become maps (in field order), arrays lists, numbers Long or Double.
         */
        @JvmStatic
        fun parse(reader: JsonReader): Any? = when (reader.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedHashMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) map[reader.nextName()] = parse(reader)
                reader.endObject()
                map
            }
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) list.add(parse(reader))
                reader.endArray()
                list
            }
            JsonToken.NUMBER -> reader.nextString().let { it.toLongOrNull() ?: it.toDouble() }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> reader.nextNull().let { null }
            else -> reader.nextString()
        }
    }
}
