package party.profile.ui

import com.zenretix.nearby.network.IResult
import l00.a_2
import l00.p_2

/**
 * Suspend function, so callers must invoke it from a coroutine.
 */
interface VirtualProfileApi {
    @p_2("api/ms/v1/nimi/virtual/user/profile")
    suspend fun updateProfile(
        @a_2 data: MutableMap<String, Any>
    ): IResult<Any?>
}
