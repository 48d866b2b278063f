/*
 * Thin wrappers that each build a PartyRoomApi or PartyApi service from ApiHolder.api and run a
 * single request. chatMicAction and quitParty go through requestSingle with a success callback and
 * an error callback. getPartyInfo and getToken launch on a new IO-dispatcher CoroutineScope via
 * launchRequest and pass no error handler. The success callbacks of chatMicAction and quitParty
 * take no arguments, so the response bodies are never exposed to callers.
 */
package party.chat

import app.net.ApiHolder
import app.net.launchRequest
import app.net.requestSingle
import app.party3.PartyApi
import com.zenretix.nearby.network.LitNetError
import com.zenretix.nearby.party.entity.PartyRoom
import com.zenretix.nearby.party.entity.TokenBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun chatMicAction(
    roomId: String,
    index: Int,
    action: Int,
    fromAdmin: Boolean,
    keepUp: Boolean,
    callback: () -> Unit,
    errorAction: (LitNetError) -> Unit
) {
    // When action is 1 and keepUp is true, the mic user list is requested instead of updateMic.
    // With action=1 and keepUp=false, updateMic is sent with action 1 and the from_admin flag.
    if (action == 1 && keepUp) {
        requestSingle({
            ApiHolder.api.create(PartyRoomApi::class.java).requestMicUsers(roomId)
        }, {
            callback()
        }, errorAction)
    } else {
        requestSingle({
            ApiHolder.api.create(PartyRoomApi::class.java).updateMic(
                roomId, index, mapOf("action" to action, "from_admin" to fromAdmin)
            )
        }, {
            callback()
        }, errorAction)
    }
}

fun getPartyInfo(partyId: String, callback: (PartyRoom) -> Unit) {
    // Each call creates a fresh scope that is not bound to any lifecycle. A null room means the
    // callback never runs.
    CoroutineScope(Dispatchers.IO).launchRequest({
        ApiHolder.api.create(PartyApi::class.java).getRoom(partyId)
    }, { room ->
        room?.let(callback)
    }, null)
}

fun getToken(roomId: String, callback: (TokenBean) -> Unit) {
    CoroutineScope(Dispatchers.IO).launchRequest({
        ApiHolder.api.create(PartyRoomApi::class.java).getToken(roomId)
    }, { token ->
        token?.let(callback)
    }, null)
}

fun quitParty(
    partyId: String,
    source: String,
    callback: () -> Unit,
    errorAction: (LitNetError) -> Unit
) {
    // Errors reach errorAction unchanged through the wrapping lambda.
    requestSingle({
        ApiHolder.api.create(PartyRoomApi::class.java).leaveRoom(partyId)
    }, {
        callback()
    }, { err ->
        errorAction(err)
    })
}
