/*
 * A view model for one mic slot. It holds the slot index, a lazily resolved room session, and
 * LiveData for a result pair and an enabled flag. isTargetMuted returns true when there is no
 * session, and otherwise returns the negation of that slot's isEnable.
 */
package app.party2

import androidx.lifecycle.MutableLiveData
import app.party3.ChatManager
import app.party3.PartyRoomManager
import viewmodel.request.BaseViewModel

class MicStatusState : BaseViewModel() {
    var target = 0
    /**
     * lazy keeps its first result, null included, for this model's lifetime.
     */
    val partySession = lazy(SessionProvider)
    val resultState = MutableLiveData<kotlin.Pair<Int, String>>()
    val enabledState = MutableLiveData<Boolean>()

    fun isTargetMuted(): Boolean {
        val s = partySession.value ?: return true
        // target must be a valid index into micList, or this throws.
        return !s.roomState.micList[target].isEnable
    }

    object SessionProvider : Function0<ChatManager?> {
        override fun invoke(): ChatManager? {
            return PartyRoomManager.getInstance().room
        }
    }
}
