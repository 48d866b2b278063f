package com.zenretix.nearby.app.im.voicecall

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.chat2.NoopCallBack
import app.login2.TestAccounts
import app.login2.UserSession
import app.voicecall.CallEndedHandler
import app.voicecall.CallState
import app.voicecall.CancelVoiceCallAction
import app.voicecall.ui.DeclineCallAction
import app.voicecall.ui.JoinCallAction
import backend.BackendRule
import backend.PartyHandler
import backend.VoiceCallApiHandler
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMCursorResult
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * G1/G2/G3: a call placed from the chat, ended by the caller; the callee's phone rings with it (the server's invitation
 * over IM) and joins or declines; each side's answer reaches the other one over IM. One process plays both phones.
 */
@RunWith(AndroidJUnit4::class)
class VoiceCallTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()
    private val calls get() = server.backend.handler<VoiceCallApiHandler>()

    /** The call state of each phone not in front (the app keeps one per process, so one per phone). */
    private val callStates = HashMap<String, List<Any?>>()
    private var front: String? = null

    @After
    fun hangUp() {
        EMClient.getInstance().logout(false)
        party.room.RoomScreens.closeAll() // the callee's join left it in the caller's room
        CallState.callTimer?.cancel()
        CallState.callTimer = null
        CallState.currentUserId = null
        CallState.currentUser = null
        CallState.inCall = false
    }

    /**
     * [account]'s phone comes to the front: it signs in, its IM client connects and hands on what was sent to it
     * meanwhile, and the app's call state is that phone's own again.
     */
    private fun phone(account: String): UserInfo {
        front?.let { callStates[it] = listOf(CallState.currentUserId, CallState.callTimer, CallState.currentUser, CallState.inCall) }
        val state = callStates[account] ?: listOf(null, null, null, false)
        CallState.currentUserId = state[0] as String?
        CallState.callTimer = state[1] as app.voicecall.CallCountdownTimer?
        CallState.currentUser = state[2] as UserInfo?
        CallState.inCall = state[3] as Boolean
        front = account
        EMClient.getInstance().logout(false)
        val me = TestAccounts.signIn(account)
        EMClient.getInstance().loginWithToken(me.hx_username, UserSession.hxToken.token, NoopCallBack())
        // The IM client's thread runs its callbacks in order: once this one ran, what arrived was handed on.
        val handed = AtomicBoolean()
        EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(1, null, object : EMValueCallBack<EMCursorResult<EMConversation>> {
            override fun onSuccess(value: EMCursorResult<EMConversation>) = handed.set(true)
            override fun onError(code: Int, error: String) {}
        })
        TestSession.idleUntil { handed.get() }
        ShadowLooper.idleMainLooper()
        return me
    }

    /** The phone in front taps the call button in its chat with [callee]; the ringing screen that opens. */
    private fun call(callee: UserInfo): Intent {
        val chat = Intent(app, ChatActivity::class.java).putExtra("conversationId", callee.hx_username).putExtra("chatType", 1)
            .putExtra("userInfo", callee)
        return ActivityScenario.launch<ChatActivity>(chat).use {
            it.onActivity { a -> a.binding.voiceCall.performClick() }
            TestSession.started(VoiceCallActivity::class.java)
        }
    }

    /** Runs the main looper until the screen of [scenario] closes. */
    private fun <T : ComponentActivity> finished(scenario: ActivityScenario<T>) {
        var finishing = false
        TestSession.idleUntil { scenario.onActivity { finishing = it.isFinishing }; finishing }
    }

    private fun model(activity: ComponentActivity) = ViewModelProvider(activity)[VoiceCallModel::class.java]

    /** The incoming-call screen opens; [action] (what one of its buttons does) answers the call, and the screen closes. */
    private fun answer(action: (VoiceCallModel, VoiceBeCalledBean) -> () -> Unit): VoiceBeCalledBean {
        val intent = TestSession.started(VoiceBeCalledActivity::class.java)
        val bean = intent.getSerializableExtra("voiceBeCalled") as VoiceBeCalledBean
        ActivityScenario.launch<VoiceBeCalledActivity>(intent).use { scenario ->
            scenario.onActivity { a -> action(model(a), bean)() }
            finished(scenario)
        }
        assertNull(CallState.currentUserId)
        return bean
    }

    @Test
    fun callerCallsFromTheChatAndEndsTheCall() {
        val callee = phone("callee")
        val caller = phone("caller")
        val screen = call(callee)
        assertEquals(caller.user_id, calls.calls.getValue(callee.user_id).caller)
        // The ringing countdown runs for the callee.
        assertEquals(callee.user_id.toString(), CallState.currentUserId)

        ActivityScenario.launch<VoiceCallActivity>(screen).use { scenario ->
            scenario.onActivity { a ->
                // What the end button does.
                val model = model(a)
                model.requestWithResult(CancelVoiceCallAction(model, callee.user_id.toString(), false), CallEndedHandler(model), null)
            }
            finished(scenario)
        }
        assertEquals(listOf("cancel"), calls.ended)
        assertNull(CallState.currentUserId)
        assertNull(CallState.callTimer)
    }

    /** G2/G3: the callee's phone rings with the caller's name; Join takes the callee into the call's room (the caller's own), and the caller's ringing ends. */
    @Test
    fun calleeJoinsTheCallersRoom() {
        val callee = phone("callee")
        val caller = phone("caller")
        // What facebook-core's own start-up provider does in a merged manifest (the room's events logger needs it).
        TestSession.startFacebookSdk()
        ActivityScenario.launch<VoiceCallActivity>(call(callee)).use { ringing ->
            phone("callee")
            // The screen the call rang over.
            Robolectric.buildActivity(FragmentActivity::class.java).setup()
            val bean = answer { model, bean ->
                // The ringing screen and the room's loading animate for ever: frames run only when the test moves the clock.
                ShadowChoreographer.setPaused(true)
                JoinCallAction(model, bean)
            }
            assertEquals("caller", bean.senderInfo.nickname)
            val room = TestSession.started(PartyChatActivity::class.java)
            assertEquals(bean.roomId, room.getStringExtra("id"))
            assertEquals("real_call", room.getStringExtra("source"))
            assertEquals(caller.user_id, server.backend.handler<PartyHandler>().room(bean.roomId).hostId)

            phone("caller")
            finished(ringing)
        }
        assertEquals(listOf("join"), calls.ended)
        assertNull(CallState.callTimer)
    }

    /** G2/G3: the callee declines the call: its phone says so, and the caller's ringing ends. */
    @Test
    fun calleeDeclinesAndTheCallersRingingEnds() {
        val callee = phone("callee")
        phone("caller")
        ActivityScenario.launch<VoiceCallActivity>(call(callee)).use { ringing ->
            phone("callee")
            answer(::DeclineCallAction)
            assertEquals("You have declined the invitation", ShadowToast.getTextOfLatestToast())

            phone("caller")
            finished(ringing)
        }
        assertEquals(listOf("decline"), calls.ended)
        assertNull(CallState.currentUserId)
        assertNull(CallState.callTimer)
    }

    /** G3: the caller's cancel reaches the callee's phone: the ringing stops there too, and no "busy" follows. */
    @Test
    fun callersCancelEndsTheCalleesRinging() {
        val callee = phone("callee")
        phone("caller")
        val screen = call(callee)
        phone("callee")
        ActivityScenario.launch<VoiceBeCalledActivity>(TestSession.started(VoiceBeCalledActivity::class.java)).use { incoming ->
            phone("caller")
            ActivityScenario.launch<VoiceCallActivity>(screen).use { scenario ->
                scenario.onActivity { a ->
                    val model = model(a)
                    model.requestWithResult(CancelVoiceCallAction(model, callee.user_id.toString(), false), CallEndedHandler(model), null)
                }
                finished(scenario)
            }
            phone("callee")
            // The ringing screen's countdown is at its end (the screen closes on it).
            incoming.onActivity { assertEquals(0L, model(it).countDown.value) }
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        }
        assertFalse(ShadowToast.showedToast("The other party is busy"))
        assertNull(CallState.callTimer)
    }

    /** G2: an invitation that reaches the callee's phone after its ring time (the phone was offline) opens nothing. */
    @Test
    fun anInvitationThatEndedBeforeThePhoneCameOnlineOpensNothing() {
        val callee = phone("callee")
        phone("caller")
        calls.ringSeconds = 0
        call(callee)
        phone("callee")
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == VoiceBeCalledActivity::class.java.name })
        assertNull(CallState.currentUserId)
    }
}
