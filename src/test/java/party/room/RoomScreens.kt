package party.room

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.executor.RouterInit
import app.login2.TestAccounts
import app.login2.VirtualUserModel
import app.net.ApiHolder
import app.party3.PartyRoomManager
import app.party3.VoiceEngineHolder
import app.route.RouteUri
import com.zenretix.nearby.party.PartyChatActivity
import io.agora.rtm.JoinChannelOptions
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Test support: opens a room's screen as the app does (its route joins the room, then starts the screen), and closes it after the test. */
object RoomScreens {
    private val opened = ArrayList<ActivityController<*>>()
    private val members = ArrayList<RtmClient>()

    /** Signs [name] in as the user of a room test: the party identity, the app's routes, the Facebook SDK and the balance, as the app's start sets them. */
    fun signIn(name: String): Long {
        val me = TestAccounts.signIn(name).user_id
        VirtualUserModel.fetchValroVo()
        TestSession.idleUntil { VirtualUserModel.userInfo?.user_id == me }
        RouterInit.init()
        TestSession.startFacebookSdk()
        // the coin balance, as a sign-in loads it (an earlier test's sign-out left none)
        app.balance.AccountManager.loadBalance()
        TestSession.idleUntil { app.balance.AccountManager.balanceLiveData.value != null }
        return me
    }

    /** Starts a screen of [type] (a plain one by default, to start routes from); closeAll() closes it. */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    fun start(): FragmentActivity = start(FragmentActivity::class.java)

    /** Enters the room through its route: it holds until the room is joined, then starts the room's screen; returns that start. */
    fun enter(from: Activity, roomId: String, vararg extras: Pair<String, String>): Intent {
        RouteUri.buildUri("/party/room").putExtra("id", roomId).apply { extras.forEach { putExtra(it.first, it.second) } }.start(from)
        return screenStart(roomId)
    }

    /** The room screen the app started last, opened. */
    fun started(): PartyChatActivity = start(PartyChatActivity::class.java, screenStart(null))

    /** Waits for the app to start a room's screen (of [roomId], when given); returns that start. */
    private fun screenStart(roomId: String?): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        var screen: Intent? = null
        TestSession.idleUntil {
            screen = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull {
                it.component?.className == PartyChatActivity::class.java.name && (roomId == null || it.getStringExtra("id") == roomId)
            }
            screen != null
        }
        return screen!!
    }

    fun open(from: Activity, roomId: String): PartyChatActivity = start(PartyChatActivity::class.java, enter(from, roomId))

    /** The app's API: mine, or that of the member signed in with [token]. */
    fun api(token: String?) = if (token == null) ApiHolder.api else ApiHolder.api.newBuilder().client(OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()).build()

    /** Another member, [userId], in the room's channel: what it receives there and from me; it sends through [client]. */
    class Member(roomId: String, userId: Long) {
        val heard = ArrayList<RtmMessage>()
        val client: RtmClient = RtmClient.createInstance(ApplicationProvider.getApplicationContext(), "", object : RtmClientListener {
            override fun onConnectionStateChanged(state: Int, reason: Int) {}
            override fun onMessageReceived(message: RtmMessage, peerId: String) { heard += message }
            override fun onTokenExpired() {}
            override fun onTokenPrivilegeWillExpire() {}
            override fun onPeersOnlineStatusChanged(status: MutableMap<String, Int>?) {}
        })

        init {
            members += client
            client.login("", userId.toString(), null)
            client.createChannel(roomId, object : RtmChannelListener {
                override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) { heard += message }
                override fun onMemberCountUpdated(count: Int) {}
                override fun onAttributesUpdated(attributes: MutableList<RtmChannelAttribute>) {}
                override fun onMemberJoined(member: RtmChannelMember) {}
                override fun onMemberLeft(member: RtmChannelMember) {}
                override fun onBannedByServer() {}
            }).join(JoinChannelOptions(), null)
        }
    }

    /**
     * Closes the screens open() and start() opened, logs the members out, then leaves the room; the app's voice engine
     * goes with the process, as a new start would find it (its signalling login keeps the user id it logged in with), and
     * so does the party identity signIn() loaded (the next test's server gives the same ids again).
     */
    fun closeAll() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        members.forEach { it.logout(null) }
        members.clear()
        PartyRoomManager.getInstance().room?.let { PartyRoomManager.getInstance().leaveRoom(it, 1) }
        VoiceEngineHolder.getInstance().destroy()
        VirtualUserModel.userInfo = null
    }
}
