/*
 * Keeps a list of placeholder avatar drawable ids, stored as JSON in an MMKV store and read once
 * when the object is first used. On load, any stored entry equal to the a_list_ng_icon drawable is
 * swapped for a random pick from the first set of blurred avatars. The list is written back only
 * if a swap happened. With no stored list, or an empty string, the list starts empty.
 */
package party.profile.ui

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenretix.app.R
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

object FakeAvatars {
    /**
     * Opened lazily, but the init block reads it, so the store is in fact opened when this object
     * is initialised.
     */
    val fakeAvatarStore: Lazy<MMKV> =
        lazy(FakeAvatarStoreProvider)
    val firstFakeAvatars =
        listOf(
            R.drawable.blur_fake_avatar_1,
            R.drawable.blur_fake_avatar_2,
            R.drawable.blur_fake_avatar_3,
            R.drawable.blur_fake_avatar_4,
            R.drawable.blur_fake_avatar_5,
            R.drawable.blur_fake_avatar_6,
            R.drawable.blur_fake_avatar_7,
            R.drawable.blur_fake_avatar_8
        )
    val secondFakeAvatars =
        listOf(
            R.drawable.blur_fake_avatar_9,
            R.drawable.blur_fake_avatar_10,
            R.drawable.blur_fake_avatar_11,
            R.drawable.blur_fake_avatar_12,
            R.drawable.blur_fake_avatar_13,
            R.drawable.blur_fake_avatar_14,
            R.drawable.blur_fake_avatar_15,
            R.drawable.blur_fake_avatar_16
        )
    /**
     * Assigned only in init; it is a MutableList, so callers can change it, but no change is saved
     * unless someone writes the store again.
     */
    val fakeAvatars: MutableList<Int>
    private const val FAKE_AVATAR_KEY: String = "fake_avatars"

    object FakeAvatarStoreProvider :
        Function0<MMKV> {
        override fun invoke(): MMKV {
            return MMKV.mmkvWithID("notification_fake_avatar")
        }
    }

    init {
        // Property initialisers and init run in source order, so fakeAvatarStore and
        // firstFakeAvatars already exist here.
        val avatars = if (fakeAvatarStore.value.containsKey(FAKE_AVATAR_KEY)) {
            val json = fakeAvatarStore.value.getString(FAKE_AVATAR_KEY, "")
            val type = object : TypeToken<MutableList<Int?>?>() {}.type
            if (!TextUtils.isEmpty(json)) {
                val list: MutableList<Int> = Gson().fromJson(json, type)
                val flag = Ref.BooleanRef()
                // Example: a stored [a_list_ng_icon, blur_fake_avatar_9] becomes [one of
                // blur_fake_avatar_1 to 8, blur_fake_avatar_9], and the flag is set.
                list.replaceAll { avatarId ->
                    if (avatarId == R.drawable.a_list_ng_icon) {
                        flag.element = true
                        // The index is drawn from 0 to size - 1, 0 to 7 here, so it always falls
                        // inside the list.
                        firstFakeAvatars[(0 until firstFakeAvatars.size).random()]
                    } else {
                        avatarId
                    }
                }
                // Persist the list again only when an entry was replaced
                if (flag.element) {
                    fakeAvatarStore.value.putString(FAKE_AVATAR_KEY, Gson().toJson(list))
                }
                list
            } else {
                null
            }
        } else {
            null
        }
        // If the key is missing or its value is empty, the list starts out empty.
        fakeAvatars = avatars ?: mutableListOf()
    }
}
