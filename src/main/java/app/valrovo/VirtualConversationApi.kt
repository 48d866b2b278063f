package app.valrovo

import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.network.IResult
import l00.a_2
import l00.o_2

interface VirtualConversationApi {
    /**
     * Response maps each requested conversation id to its user info.
     */
    @o_2("api/ms/v1/nimi/virtual/conversations")
    suspend fun fetchVirtualUserInfos(@a_2 params: Map<String, Any>): IResult<Map<String, UserInfo>>
}
