package app.avatar.anim2

import app.files.JsonUtils
import com.zenretix.nearby.network.IResult
import com.zenretix.nearby.party.feature.anim.AvatarAnim

/**
 * Fetches the room's mic stickers and stores the set, as JSON, where AvatarAnimHelper reads it at the next start.
 */
class RefreshAnimSetLambda : suspend () -> IResult<List<AvatarAnim>> {
    override suspend fun invoke(): IResult<List<AvatarAnim>> {
        val response = AvatarAnimHelper.apiLazy.value.fetchMicStickers()
        // The stored JSON is what the next init parses.
        val data = response.data
        if (data != null) {
            AvatarAnimHelper.mmkvStore.putString("avatar_anim_set", JsonUtils.toJson(data))
        }
        return response
    }
}
