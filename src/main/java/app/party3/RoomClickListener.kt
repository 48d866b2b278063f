/*
 * Shared click handler whose type picks both the action and how target is cast. Type 0 treats
 * target as the party chat activity, tracks a room_ranking click and opens the ranking dialog. Any
 * other type treats target as the text input dialog and sends its text as a room message.
 */
package app.party3

import analyse.EventBuilder
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.base.fragment.PartyTextInputDialog
import app.camera.showToast
import app.files.DialogUtils
import app.mention.MentionHelper
import app.party.ui.RoomRankingDialog
import com.zenretix.nearby.party.PartyChatActivity

class RoomClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val activity = target as PartyChatActivity
                val defaultFlag = PartyChatActivity.DEFAULT_FLAG
                activity.trackPageElementClick("room_ranking")
                DialogUtils.showDialogSafely(activity, RoomRankingDialog())
            }
            else -> {
                // A target that is not a PartyTextInputDialog throws ClassCastException here, so
                // each type must be paired with the matching target.
                val dialog = target as PartyTextInputDialog
                val dialogStyle = PartyTextInputDialog.DEFAULT_STYLE
                // With no current room in the manager, the dialog closes without sending.
                if (PartyRoomManager.getInstance().room == null) {
                    dialog.dismiss()
                } else {
                    // Rebuilds the message from the edit text with mentions restored, or yields
                    // null when the mention watcher's target view has no text.
                    fun postMsgFun2() = let {
                        dialog.mentionWatcher.targetView.text?.let {
                            MentionHelper.restoreMentionText(
                                Editable.Factory.getInstance().newEditable(dialog.binding.editText.text)
                            )
                        }
                    }

                    val msgFun2 = postMsgFun2()

                    // A null result becomes an empty string, which the emptiness check then drops,
                    // leaving the dialog open.
                    val msg = msgFun2?.toString() ?: ""
                    if (!TextUtils.isEmpty(msg)) {
                        // Messages of 300 characters or more are refused with a toast and the
                        // dialog stays open; 299 characters are sent, 300 are not.
                        if (msg.length >= 300) {
                            showToast("Content exceeds maximum length")
                        } else {
                            // The listener is handed an empty editable before the message is sent,
                            // the send is tracked, and the dialog is closed.
                            dialog.listener?.afterTextChanged(Editable.Factory.getInstance().newEditable(""))
                            dialog.viewModel.sendTextMessage(msg)
                            EventBuilder("voice_room")
                                .putString("action", "send_room_message")
                                .putString(
                                    "room_id",
                                    PartyRoomManager.getInstance().room?.room?.id
                                )
                                .track()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
