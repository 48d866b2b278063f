// Stand-in for the backend's voice-call endpoints (app/chat2/VoiceCallApi): open calls and their answers, in memory.
package backend

class VoiceCallApiHandler(val backend: Backend) : Handler {
    /** An open call: the caller and the party room the call takes place in. */
    class OpenCall(val caller: Long, val room: PartyHandler.Room, val virtual: Boolean)

    /** Open calls by callee. */
    val calls = HashMap<Long, OpenCall>()

    /** How each call ended: "join", "decline" (by the callee) or "cancel" (by the caller). */
    val ended = mutableListOf<String>()

    private fun bean(call: OpenCall, criteria: Boolean) = mapOf("room_id" to call.room.id, "is_virtual" to call.virtual,
        "is_support_voice_call" to true, "room_owner_avatar" to "", "room_name" to call.room.name, "criteria" to criteria)

    override fun Routes.routes() {
        post("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            val caller = call.user()
            val open = OpenCall(caller, backend.handler<PartyHandler>().createRoom(caller, "Voice call"),
                call.body["is_virtual"]?.asBoolean ?: false)
            synchronized(this@VoiceCallApiHandler) { calls[call.path("user-id").toLong()] = open }
            bean(open, true)
        }
        // The callee answers the call of {user-id}; criteria tells whether that call was still open.
        put("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            val action = call.body["action"]?.asString ?: throw ApiError(400, "No action given")
            val callee = call.user()
            synchronized(this@VoiceCallApiHandler) {
                val open = calls[callee]?.takeIf { it.caller == call.path("user-id").toLong() }
                    ?: throw ApiError(404, "The call has ended")
                calls.remove(callee)
                ended += action
                bean(open, true)
            }
        }
        delete("api/ms/v1/nimi/voice-call/{user-id}") { call ->
            synchronized(this@VoiceCallApiHandler) {
                val callee = call.path("user-id").toLong()
                if (calls[callee]?.caller != call.user()) throw ApiError(404, "The call has ended")
                calls.remove(callee)
                ended += "cancel"
            }
            emptyMap<String, Any>()
        }
    }
}
