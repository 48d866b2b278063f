/*
 * Queues gift and entry-effect chat messages and plays them one at a time as a GiftPlayFragment in
 * the current activity's party_anim_layout. enqueue filters a message by screen and source, and
 * shows gifts that are not entry effects on that screen's board. If the animation file is already
 * cached, the message goes into pending; otherwise it is parked in awaiting under that file name
 * and a preload starts. The preload listener registered at init moves parked messages into pending
 * when their url arrives. On both paths entry effects are placed ahead of the first pending
 * message that is not one, and playNext is started only while playing is false.
 */
package app.gift

import android.util.Log
import android.view.View
import app.di.AppState
import app.files.AppLog
import app.files.JsonUtils
import app.binding.PartyOverlayBinding
import app.binding.PartyUserDetailBinding
import app.party3.PartyRoomManager
import com.zenretix.app.R
import databinding.ActivityPartyChatBinding
import com.zenretix.nearby.app.im.ChatActivity
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.party.commercial.gift.SendGiftResult
import com.zenretix.nearby.party.commercial.gift.play.GiftPlayFragment
import com.zenretix.nearby.party.commercial.gift.record.GiftRecordActivity
import com.zenretix.nearby.party.couple.CoupleHomepageActivity
import com.zenretix.nearby.party.entity.ChatMessage
import com.zenretix.nearby.party.profile.PartyUserDetailActivity
import imageloader.ImagePreloader
import java.io.File
import java.util.LinkedList

object GiftPlayQueue {

    /**
     * Ready messages, popped from the head by playNext; the insertion rules keep entry effects
     * ahead of the other messages.
     */
    @JvmField
    val pending = LinkedList<ChatMessage>()
    /**
     * Messages whose file is not cached yet, keyed by the file name passed to getCachedFile; each
     * list keeps arrival order.
     */
    @JvmField
    val awaiting = LinkedHashMap<String, LinkedList<ChatMessage>>()

    /**
     * Set by playNext once a fragment is placed and cleared by reset; while it is true, new
     * arrivals only queue.
     */
    @JvmField
    var playing = false

    init {
        ImagePreloader.addPreloadListener(object : ImagePreloader.PreloadListener {
            override fun onPreloaded(file: File, url: String) {
                if (awaiting.containsKey(url)) {

                    // Every message waiting on this url moves, in arrival order.
                    for (message in awaiting.remove(url)!!) {
                        if (message.type == "party_entry_effect") {
                            if (pending.any { it.type != "party_entry_effect" }) {
                                // insert ahead of the first message that is not an entry effect
                                var idx = 0
                                for (msg in pending) {
                                    idx++
                                    if (msg.type != "party_entry_effect") {
                                        pending.add(idx - 1, message)
                                        break
                                    }
                                }
                            } else {
                                pending.add(message)
                            }
                        } else {
                            pending.add(message)
                        }
                    }
                    // Starts playback only when idle, so a running animation is not interrupted.
                    if (!playing) playNext()
                }
            }
        })
    }

    @JvmStatic
    fun enqueue(message: ChatMessage) {

        val result: SendGiftResult = extractResult(message.formatContent) ?: return

        val activity = AppState.getCurrentBaseActivity()

        // Source 0 is accepted only in PartyChatActivity, and source 1 only in the other four
        // screens; any other pairing is not shown.
        val adaptBoard =
            ( activity is PartyChatActivity && result.source == 0 )
                    || (activity is PartyUserDetailActivity && result.source == 1 )
                    || ( activity is CoupleHomepageActivity && result.source == 1 )
                    || ( activity is ChatActivity && result.source == 1)
                    || ( activity is GiftRecordActivity && result.source == 1 )

        // Nor does anything play while the current room has its gift effects switched off.
        if (!adaptBoard || PartyRoomManager.getInstance().room?.room?.blockAnimation == true) {
            // Marking the result played here means a later enqueue of the same result stops at the
            // played check below.
            result.played = true
            return
        }

        var senderInfo  = message.formatContent.get("from") as UserInfo;

        // entry effects sent by these two accounts are not played
        if ( "391052314124746752".equals(senderInfo.user_id.toString() )){
            if(result.type == "show_entry_effect" ){
                return;
            }
        }else if( "383594043285798917".equals( senderInfo.user_id.toString() ) ){
            if(result.type == "show_entry_effect" ){
                return;
            }
        }

        // A result already marked played is not queued a second time; the flag is set before any
        // queuing below.
        if (result.played) {
            return
        }

        result.played = true
        val gift = result.gift

        // Entry effects skip the board; both their animation file and their background file are
        // preloaded up front.
        if (result.type == "show_entry_effect") {
            ImagePreloader.preload(gift.animation_url, "")
            ImagePreloader.preload(result.bg_pag_url, "")
        } else {

            val boardActivity = AppState.getCurrentBaseActivity()
            // Each supported screen exposes its board through a different binding; a failed cast
            // or lookup is printed and the method carries on.
            try {
                if (boardActivity is PartyChatActivity) {
                    val boardView =
                        (boardActivity.binding as ActivityPartyChatBinding).boardView
                    boardView.displayMessage(message)
                } else if (boardActivity is PartyUserDetailActivity) {
                    val boardLayout =
                        (boardActivity.binding as PartyUserDetailBinding).partyBoardLayout
                    boardLayout.displayMessage(message)
                } else if(boardActivity is CoupleHomepageActivity){
                    val boardLayout =
                        (boardActivity.binding as PartyUserDetailBinding).partyBoardLayout
                    boardLayout.displayMessage(message)
                } else if( boardActivity is ChatActivity ){
                    val boardView = boardActivity.getChatBinding().boardView
                    boardView.displayMessage(message)

                }else if ( boardActivity is GiftRecordActivity ){
                    val boardView = (boardActivity.binding as PartyOverlayBinding).boardView
                    boardView.displayMessage(message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Gifts are keyed by animation_url. An entry effect with no animation_url falls back to
        // bg_pag_url. Any other gift with no animation_url stops here, after being shown on the
        // board.
        val fileName = if (gift.animation_url.isNotEmpty()) gift.animation_url else {
            if (result.type != "show_entry_effect") return
            result.bg_pag_url
        }
        val file = ImagePreloader.getCachedFile(fileName)
        if (file != null) {
            // Same front insertion as the preload listener, tested on result.type for the new
            // message and on message.type for those already queued.
            if (result.type == "show_entry_effect" && pending.any { it.type != "party_entry_effect" }) {
                var idx = 0
                for (msg in pending) {
                    idx++
                    if (msg.type != "party_entry_effect") {
                        pending.add(idx - 1, message)
                        break
                    }
                }
            } else {
                pending.add(message)
            }

            if (!playing) playNext()
        } else {
            // No cached file yet, so the message waits in awaiting, under its file name with any
            // others waiting on it. The listener moves them into pending once that url is preloaded.
            AppLog.logAt("GiftTrace", arrayOf("No file pending..." + message), Log.VERBOSE)

            awaiting.getOrPut(fileName) { LinkedList() }.add(message)

            // Both urls are requested, though only fileName is watched in awaiting.
            ImagePreloader.preload(gift.animation_url, "")
            ImagePreloader.preload(result.bg_pag_url, "")
        }
    }

    /** Drops every queued and waiting gift and frees the player (a gift screen closes). */
    @JvmStatic
    fun reset() {
        pending.clear()
        awaiting.clear()
        // Clearing playing lets the next enqueue start playNext at once.
        playing = false
    }

    @JvmStatic
    fun extractResult(params: Map<String, Any?>): SendGiftResult? {
        // Returns null when data is missing or is not a SendGiftResult; enqueue and playNext then
        // give up on the message.
        return params["data"] as? SendGiftResult
    }

    /**
     * 播放动画
     */
    @JvmStatic
    fun playNext(): Boolean {

        // Returns true only when a fragment was placed; every false return leaves playing as it
        // was.
        if (pending.isEmpty()) {
            return false
        }

        // The head is removed before any check, so a message that fails a check below is dropped,
        // not retried.
        val message: ChatMessage = pending.pop()

        AppLog.logAt("GiftTrace", arrayOf("playNext msgType:" + message.type), Log.VERBOSE)

        val activity = AppState.getCurrentBaseActivity()

        if (activity is PartyChatActivity
            || activity is PartyUserDetailActivity
            || activity is CoupleHomepageActivity
            || activity is ChatActivity
            || activity is GiftRecordActivity
        ) {

            val result: SendGiftResult =
                extractResult(message.formatContent) ?: return false

            AppLog.logAt("GiftTrace", arrayOf("playNext gift Anim: " + result), Log.VERBOSE)

            // Price 0 passes and prices 1 to 4 are dropped; for example, a price of 3 returns
            // false and a price of 5 plays.
            if (result.gift.price != 0 && result.gift.price < 5) return false

            val animLayout: View? =
                activity!!.findViewById<View>(R.id.party_anim_layout)
            if (animLayout != null) {
                playing = true
            } else {
                return false
            }
            val senderInfo = message.formatContent.get("from")

            val from = senderInfo as? UserInfo;

            val receiverInfo = message.formatContent.get("to")
            val to = receiverInfo as? UserInfo;

            val fragment = GiftPlayFragment()
            fragment.message = message
            fragment.giftResult = result
            if (to != null) {
                // The Gson round trip gives the fragment its own UserInfo objects for sender and
                // receiver.
                fragment.receiverInfo = JsonUtils.gson.fromJson(JsonUtils.toJson(to), UserInfo::class.java)
            }

            fragment.senderInfo = JsonUtils.gson.fromJson(JsonUtils.toJson(from), UserInfo::class.java)

            // replace swaps out any earlier animation fragment in party_anim_layout;
            // commitAllowingStateLoss lets the commit go through after the activity has saved its
            // state.
            activity.supportFragmentManager.beginTransaction().replace(
                R.id.party_anim_layout,
                fragment
            ).commitAllowingStateLoss()

            return true
        }

        return false
    }
}
