/*
 * Loads a float lookup table from a downloaded file, renames its keys, wraps it in a Model and
 * gives that model to a rule handler for each registry entry, downloading rule files that are not
 * cached. The class also serves as a Firebase success listener and a future attacher, and each
 * entry point casts source to a different type, so which one may be called depends on what the
 * task was built with. Any failure in loading or remapping leaves the table null, and then no rule
 * file is handled.
 */
package task

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import crashguard.CrashGuard
import download.FileDownloadTask
import futures.FutureBridge
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import model.Model
import model.ModelFiles
import model.ModelRegistry
import model.Tensor
import org.json.JSONObject
import rules.RuleFileHandler

class ConfigLoadTask(val source: Any) : FileDownloadTask.Callback, FutureBridge.Attacher,
    OnSuccessListener<Any> {
    override fun onFileReady(file: File) {
        // Only the List part of this cast is checked at runtime; the entry type is checked when an
        // element is used.
        source as List<ModelRegistry.Entry>
        val table: Map<String, Tensor>? =
            loadLookupTable(file)
        val remapped = table?.let { remapKeys(it) }
        val lookupTable = remapped?.let {
            try {
                Model(it)
            } catch (e: Exception) {
                null
            }
        }

        lookupTable?.let {
            source.forEach { filter ->
                val filename = "${filter.name}_${filter.version}" + "_rule"
                val renderer = RuleFileHandler(filter, it)
                val ruleFile = File(ModelFiles.directory(), filename)
                val url = filter.downloadUrl
                // Download the rule file only when it is not cached yet
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(
                        url, ruleFile, renderer
                    ).execute()
                } else {
                    // With no URL and no cached file, the handler is still given the path of the
                    // missing file.
                    renderer.onFileReady(ruleFile)
                }
            }
        }
    }

    // File layout: little-endian int JSON length, JSON of tensor shapes by key,
    // then little-endian float data for each key in sorted key order.
    private fun loadLookupTable(file: File): HashMap<String, Tensor>? {
        // Nothing is read while CrashGuard reports ModelFiles as blocked.
        if (CrashGuard.isBlocked(ModelFiles::class.java)) {
            return null
        }
        try {
            try {
                val stream: InputStream = FileInputStream(file)
                // available() is taken as the file's full size; the buffer and every bounds check
                // below use it.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.use { it.readFully(bytes) }
                if (available < 4) {
                    return null
                }
                val header = ByteBuffer.wrap(bytes, 0, 4)
                header.order(ByteOrder.LITTLE_ENDIAN)
                val jsonLength = header.int
                // A JSON length of 20 puts the JSON in bytes 4 to 23 and the first float block at
                // byte 24.
                var offset = jsonLength + 4
                if (available < offset) {
                    return null
                }
                val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                val names = json.names()
                val keys = arrayOfNulls<String>(names.length())
                for (i in keys.indices) {
                    keys[i] = names.getString(i)
                }
                // Sorting puts keys in the order their float blocks are stored, so the offsets
                // line up.
                if (keys.size > 1) {
                    Arrays.sort(keys)
                }
                val weights = HashMap<String, Tensor>()
                for (key in keys) {
                    if (key == null) {
                        continue
                    }
                    val dims = json.getJSONArray(key)
                    val shape = IntArray(dims.length())
                    var size = 1
                    for (i in shape.indices) {
                        shape[i] = dims.getInt(i)
                        size *= shape[i]
                    }
                    // Shape [2, 3] gives 6 floats and 24 bytes; an empty shape counts as one
                    // float.
                    val byteCount = size * 4
                    val end = offset + byteCount
                    // A short block drops the whole table instead of returning part of it.
                    if (end > available) {
                        return null
                    }
                    val data = ByteBuffer.wrap(bytes, offset, byteCount)
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val tensor = Tensor(shape)
                    data.asFloatBuffer().get(tensor.data, 0, size)
                    weights[key] = tensor
                    offset = end
                }
                return weights
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            CrashGuard.report(ModelFiles::class.java, e)
        }
        return null
    }

    private fun remapKeys(table: Map<String, Tensor>): HashMap<String, Tensor>? {
        // Keys stay unchanged when Model is blocked or reading its mapping throws.
        val mapping: Map<String, String>? = if (!CrashGuard.isBlocked(Model::class.java)) {
            try {
                Model.keyMapping
            } catch (e: Throwable) {
                CrashGuard.report(Model::class.java, e)
                null
            }
        } else {
            null
        }
        val result = HashMap<String, Tensor>()
        for ((originalKey, value) in table) {
            var key = originalKey
            if (mapping != null && mapping.containsKey(originalKey)) {
                // A key mapped to null makes the whole result null; keys mapped to the same name
                // keep the later one in iteration order.
                key = mapping[originalKey] ?: return null
            }
            result[key] = value
        }
        return result
    }

    /**
     * Calls e(0L) on the result only when f.b() is true, h.a() is non-null and g, read under the
     * result's lock, is false.
     */
    override fun onSuccess(o: Any) {
        val messaging = source as FirebaseMessaging
        val token = o as com.google.firebase.messaging.v0_2
        if (messaging.f.b()) {
            if (token.h.a() == null) {
                return
            }
            var scheduled: Boolean
            synchronized(token) {
                scheduled = token.g
            }
            if (!scheduled) {
                token.e(0L)
            }
        }
    }

    /**
     * Runs a type-0 ConversationTask with the controller and completion on the controller's
     * executor, then returns a fixed label string.
     */
    override fun attach(task: FutureBridge.Completion): Any {
        val obj = this.source as SessionConfigController
        obj.executor.execute(
            ConversationTask(
                0,
                obj,
                task
            )
        )
        return "updateSessionConfigAsync"
    }
}
