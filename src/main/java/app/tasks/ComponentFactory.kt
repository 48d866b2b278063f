/*
 * Builds a MusicListBaseAdapter from a resolved set of ContentDialog objects and a shared
 * PartyMusicViewModel. It also holds static helpers for hashing and for a null-checked
 * StringBuilder.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import di.ComponentRuntime
import di.Key
import di.NetCallback
import di.Resolver
import kotlin.jvm.internal.Intrinsics

class ComponentFactory : NetCallback, OnCompleteListener<Any?> {
    override fun create(resolver: Resolver): Any {
        val objects = (resolver as ComponentRuntime).setOf(Key.of(ContentDialog::class.java))
        // Double-checked creation: the lock is taken only when no instance exists yet, and inside
        // it the instance is checked again so only one is stored.
        val registry = PartyMusicViewModel.instance ?: synchronized(PartyMusicViewModel::class.java) {
            PartyMusicViewModel.instance ?: PartyMusicViewModel().also { PartyMusicViewModel.instance = it }
        }
        return MusicListBaseAdapter(objects, registry)
    }

    override fun onComplete(task: Task<Any?>) {
    }

    companion object {
        @JvmStatic
        fun combineHash(value: Long, offset: Int, multiplier: Int): Int {
            // Example: value 5L hashes to 5, so offset 31 and multiplier 31 give (5 + 31) * 31 =
            // 1116. Large results wrap in Int arithmetic.
            return (value.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun newCheckedBuilder(value: String?, message: String): StringBuilder {
            // Throws when value is null, using message. The builder returned is empty, and value
            // is not appended.
            Intrinsics.checkNotNullExpressionValue(value, message)
            return StringBuilder()
        }
    }
}
