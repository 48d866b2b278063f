package com.zenretix.nearby.app.im.voicecall

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.balance.TestSession
import app.voicecall.CallEndedHandler
import app.voicecall.CallState
import app.voicecall.CancelVoiceCallAction
import app.voicecall.VoiceCallStarter
import app.voicecall.ui.DeclineCallAction
import app.voicecall.ui.JoinCallAction
import backend.BackendRule
import backend.PartyHandler
import backend.VoiceCallApiHandler
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.im.voicecall.viewmodels.VoiceCallModel
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.entity.VoiceBeCalledBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import wk.ChatMessageListener

/** G1/G2/G3: a call placed from the chat, ended by the caller or declined by the callee; an incoming call accepted or declined. */
@RunWith(AndroidJUnit4::class)
class VoiceCallTest {
    @get:Rule
    val server = BackendRule()

    private val app = ApplicationProvider.getApplicationContext<NimiApp>()
    private val calls get() = server.backend.handler<VoiceCallApiHandler>()

    /** Runs the main looper until the screen of [scenario] closes. */
    private fun <T : ComponentActivity> finished(scenario: ActivityScenario<T>) {
        var finishing = false
        TestSession.idleUntil { scenario.onActivity { finishing = it.isFinishing }; finishing }
    }

    private fun model(activity: ComponentActivity) = ViewModelProvider(activity)[VoiceCallModel::class.java]

    @Test
    fun callerCallsFromTheChatAndEndsTheCall() {
        val callee = TestSession.signIn("callee")
        val caller = TestSession.signIn("caller")
        val chat = Intent(app, ChatActivity::class.java).putExtra("conversationId", "hx$callee").putExtra("chatType", 1)
            .putExtra("userInfo", UserInfo().apply { user_id = callee })
        val screen = ActivityScenario.launch<ChatActivity>(chat).use {
            it.onActivity { a -> a.binding.voiceCall.performClick() }
            TestSession.started(VoiceCallActivity::class.java)
        }
        assertEquals(caller, calls.calls.getValue(callee).caller)
        // The ringing countdown runs for the callee.
        assertEquals(callee.toString(), CallState.currentUserId)

        ActivityScenario.launch<VoiceCallActivity>(screen).use { scenario ->
            scenario.onActivity { a ->
                // What the end button does.
                val model = model(a)
                model.requestWithResult(CancelVoiceCallAction(model, callee.toString(), false), CallEndedHandler(model), null)
            }
            finished(scenario)
        }
        assertEquals(listOf("cancel"), calls.ended)
        assertNull(CallState.currentUserId)
        assertNull(CallState.callTimer)
    }

    /** G3: the callee's decline reaches the caller's screen over IM: the ringing ends there too. */
    @Test
    fun calleesDeclineEndsTheCallersCall() {
        val callee = TestSession.signIn("callee")
        val screen = Intent(app, VoiceCallActivity::class.java).putExtra("userInfo", UserInfo().apply { user_id = callee })
        ActivityScenario.launch<VoiceCallActivity>(screen).use { scenario ->
            VoiceCallStarter(callee.toString(), 31000L).run()
            ChatMessageListener().onCmdMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
                addBody(EMCmdMessageBody("DeclineCall"))
                setAttribute("senderId", callee.toString())
            }))
            finished(scenario)
        }
        assertNull(CallState.currentUserId)
        assertNull(CallState.callTimer)
    }

    /** G3: the caller's cancel reaches the callee over IM: the ringing stops there too, and no "busy" follows. */
    @Test
    fun callersCancelEndsTheCalleesRinging() {
        val caller = TestSession.signIn("caller")
        val callee = TestSession.signIn("callee")
        ActivityScenario.launch<VoiceBeCalledActivity>(incomingCall(caller, callee)).use {
            // What the invitation started: the ringing countdown.
            VoiceCallStarter(caller.toString(), 31000L).run()
            ChatMessageListener().onCmdMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.CMD).apply {
                addBody(EMCmdMessageBody("CancelCall"))
                setAttribute("senderId", caller.toString())
            }))
            ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)
        }
        assertFalse(ShadowToast.showedToast("The other party is busy"))
    }

    private fun incomingCall(caller: Long, callee: Long): Intent {
        val room = server.backend.handler<PartyHandler>().createRoom(caller, "Voice call")
        calls.calls[callee] = VoiceCallApiHandler.OpenCall(caller, room, false)
        CallState.currentUserId = caller.toString()
        val bean = VoiceBeCalledBean().apply {
            senderUserId = caller.toString()
            senderInfo = UserInfo().apply { user_id = caller }
            roomId = room.id
            endTs = System.currentTimeMillis() / 1000 + 30
        }
        return Intent(app, VoiceBeCalledActivity::class.java).putExtra("voiceBeCalled", bean)
    }

    private fun answer(intent: Intent, action: (VoiceCallModel, VoiceBeCalledBean) -> () -> Unit) {
        ActivityScenario.launch<VoiceBeCalledActivity>(intent).use { scenario ->
            scenario.onActivity { a -> action(model(a), intent.getSerializableExtra("voiceBeCalled") as VoiceBeCalledBean)() }
            finished(scenario)
        }
        assertNull(CallState.currentUserId)
    }

    @Test
    fun calleeAcceptsIntoTheCallersRoom() {
        val caller = TestSession.signIn("caller")
        val callee = TestSession.signIn("callee")
        // What facebook-core's own start-up provider does in a merged manifest (the room's events logger needs it).
        TestSession.startFacebookSdk()
        // The screen the call rang over.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val intent = incomingCall(caller, callee)
        answer(intent) { model, bean ->
            // The ringing screen and the room's loading animate for ever: frames run only when the test moves the clock.
            ShadowChoreographer.setPaused(true)
            JoinCallAction(model, bean)
        }
        assertEquals(listOf("join"), calls.ended)
        val room = TestSession.started(PartyChatActivity::class.java)
        assertEquals((intent.getSerializableExtra("voiceBeCalled") as VoiceBeCalledBean).roomId, room.getStringExtra("id"))
        assertEquals("real_call", room.getStringExtra("source"))
    }

    @Test
    fun calleeDeclines() {
        val caller = TestSession.signIn("caller")
        val callee = TestSession.signIn("callee")
        answer(incomingCall(caller, callee), ::DeclineCallAction)
        assertEquals(listOf("decline"), calls.ended)
        assertEquals("You have declined the invitation", ShadowToast.getTextOfLatestToast())
    }
}
