/*
 * Keeps the process-wide animation cache: a list and a map keyed by sticker name. cacheAnimList
 * fills both and preloads each animation's image. On first access, init restores the set saved as
 * JSON in the party room store. It then launches a refresh request whose result flows through
 * AnimListCallback back into cacheAnimList, and installs a GameConfig built from the picture
 * table. AnimListLoadedCallback feeds the same cacheAnimList, so every loaded list ends up in this
 * one cache.
 */
package app.avatar.anim2

import app.avatar.anim.AvatarConfigHolder
import app.avatar.anim.GameConfig
import app.coroutines.IoDispatchers
import app.files.JsonUtils
import app.net.ApiHolder
import app.net.launchRequest
import app.party3.PartyRoomManager
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import imageloader.ImagePreloader

object AvatarAnimHelper {
    /**
     * Built only when a caller first reads its value, and then reused.
     */
    val apiLazy = lazy {
        ApiHolder.api.create(AvatarAnimApi::class.java)
    }

    /**
     * Replaced with a fresh copy on every cacheAnimList call, so it holds only the latest list.
     */
    var animList: MutableList<AvatarAnim> = ArrayList()

    /**
     * Never cleared, so entries from earlier lists stay. An animation with an existing
     * sticker_name replaces the older entry but keeps that entry's original position.
     */
    val animByName = LinkedHashMap<String, AvatarAnim>()

    val mmkvStore = PartyRoomManager.getInstance().store

    /**
     * Insertion-ordered. Init keeps the same integer keys and turns each value into a path under
     * /fe_pic/.
     */
    val picPathById = linkedMapOf(
        11 to "0d41ef96-34a3-11ed-8951-00163e042f67",
        12 to "24fa1384-34a3-11ed-8c18-00163e049828",
        13 to "37b49e22-34a3-11ed-8c18-00163e049828",
        14 to "b5ae788e-34a3-11ed-ab42-00163e042f67",
        15 to "d50c23d4-34a3-11ed-b899-00163e042f67",
        16 to "e2c5e168-34a3-11ed-898c-00163e042f67",
        21 to "31a003d6-34a4-11ed-b899-00163e042f67",
        22 to "40a3895c-34a4-11ed-be27-00163e049828",
        23 to "e543bb58-34a4-11ed-a037-00163e049828",
        24 to "f48e7ec2-34a4-11ed-b514-00163e049828",
        25 to "044cc4fe-34a5-11ed-a320-00163e042f67",
        26 to "13c99588-34a5-11ed-a037-00163e049828",
        31 to "c1a0b0c4-34a5-11ed-a037-00163e049828",
        32 to "c1e88b24-34a5-11ed-898c-00163e042f67",
        33 to "c1ff9634-34a5-11ed-a630-00163e049828",
        34 to "c23a0bac-34a5-11ed-898c-00163e042f67",
        35 to "c25aa402-34a5-11ed-b514-00163e049828",
        36 to "c288e5b0-34a5-11ed-898c-00163e042f67",
        41 to "c2d2fc76-34a6-11ed-94e1-00163e042f67",
        42 to "c2e66bbc-34a6-11ed-be27-00163e049828",
        43 to "c2fa858e-34a6-11ed-898c-00163e042f67",
        44 to "c3242326-34a6-11ed-b514-00163e049828",
        45 to "c338439c-34a6-11ed-898c-00163e042f67",
        46 to "c349e6ce-34a6-11ed-a630-00163e049828",
        51 to "13c10446-34a9-11ed-ab42-00163e042f67",
        52 to "13d6698a-34a9-11ed-a630-00163e049828",
        53 to "13fac348-34a9-11ed-9749-00163e042f67",
        54 to "14111aa8-34a9-11ed-be27-00163e049828",
        55 to "142b5fe4-34a9-11ed-ab42-00163e042f67",
        56 to "145e0408-34a9-11ed-b514-00163e049828",
        61 to "4391ef32-34a9-11ed-ab42-00163e042f67",
        62 to "43e30e76-34a9-11ed-9e54-00163e049828",
        63 to "43fc2690-34a9-11ed-ab42-00163e042f67",
        64 to "441adac2-34a9-11ed-a037-00163e049828",
        65 to "445360c2-34a9-11ed-ab42-00163e042f67",
        66 to "44ab6146-34a9-11ed-a630-00163e049828",
    )

    init {
        val allAnimStr = mmkvStore.getString("avatar_anim_set", "")
        // A missing or empty saved set skips both the restore and the refresh request.
        if (allAnimStr != null && allAnimStr.isNotEmpty()) {
            try {
                cacheAnimList(JsonUtils.parseList(AvatarAnim::class.java, allAnimStr).toMutableList())
                // Refresh the cached set from the server and store the new one
                IoDispatchers.launchRequest(RefreshAnimSetLambda(), AnimListCallback.instance, null)
            } catch (e: Exception) {
                // Parse failures are only logged. The refresh launch comes after parsing, so it is
                // skipped too, while the config below is still installed.
                e.printStackTrace()
            }
        }

        val gameConfig = GameConfig()
        // For example, key 11 becomes "/fe_pic/" followed by its stored value.
        gameConfig.GAME_SZ_IDS = picPathById.mapValues {
            "/fe_pic/" + it.value
        }
        AvatarConfigHolder.config = gameConfig
    }

    /**
     * The incoming list is copied, so later changes the caller makes to it do not reach animList.
     */
    fun cacheAnimList(list: List<AvatarAnim>) {
        animList = list.toMutableList()

        for (anim in list) {
            animByName[anim.sticker_name] = anim
            ImagePreloader.preload(anim.dynamic_image, "")
        }
    }
}
