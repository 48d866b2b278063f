/*
 * Handles a tap on one mic seat of the open party room, and does nothing when no room is open.
 * Indexes outside the mic list and seats that already hold a user are ignored. Admins and hosts
 * get a seat dialog. Other users get a toast for a locked seat. For an open seat, they pass an
 * optional shared click-rate check, then either switch seats directly or go through a record-audio
 * permission request whose MicPermissionCallback takes the mic.
 */
package app.party

import android.Manifest
import android.os.Bundle
import android.view.View
import com.zenretix.app.R
import com.zenretix.nearby.party.TimeAndFrequencyLimitUtil
import com.zenretix.nearby.party.entity.MicStatus
import com.zenretix.nearby.party.view.PartyAvatarView
import app.files.PermissionRequester
import app.camera.showToast
import app.files.DialogUtils
import app.login2.UserSession
import app.party.ui.MicPositionDialogFragment
import app.party3.ChatManager
import app.party3.PartyRoomManager

 /**
  * seatIndex must fall within the room's mic list for any click to act; avatarView supplies the
  * context for dialogs, toasts and the permission request.
  */
 class MicSeatClickListener(
    private val seatIndex: Int,
    private val avatarView: PartyAvatarView
) : View.OnClickListener{


    override fun onClick(v: View) {
        PartyRoomManager.getInstance().room?.let { room ->
            room.roomState.micList.takeIf { it.size > seatIndex }?.takeIf { seatIndex >= 0 }?.let { micList ->
                val micStatus = (micList[seatIndex] ?: MicStatus())
                if (micStatus.userInfo == null) {
                    // Admins and hosts never take the seat from here; they get
                    // MicPositionDialogFragment, and the seat index is passed under the "pos" key.
                    if (room.isCurrentUserAdmin() || room.isCurrentUserHost()) {
                        val bundle = Bundle()
                        bundle.putInt("pos", seatIndex)
                        val dialog = MicPositionDialogFragment()
                        dialog.arguments = bundle
                        DialogUtils.showDialog(avatarView.context, dialog)

                    } else if (!micStatus.isEnable) {
                        showToast(avatarView.context.getString(R.string.party_mic_is_locked))
                    } else {
                        // The bean is read through the class, so every seat's listener counts
                        // clicks against the same bean; when it is null, no rate check is made.
                        PartyAvatarView.frequencyLimit?.let {
                            // 操作次数限制
                            if (!passesFrequencyLimit(it)) {
                                return
                            }
                        }
                        // A user already on the mic moves straight to the new seat, with no
                        // permission request, since they already hold a seat.
                        if (room.isCurrentUserOnMic()) {
                            // switch
                            val pos = room.indexOfUser(ChatManager.getCurrentUserId())
                            // The switch goes ahead only when the current user id and the virtual
                            // id resolve to the same seat index; otherwise the click is dropped.
                            if (pos != room.indexOfUser(UserSession.getVirtualId())) {
                                return
                            }
                            room.takeMic(avatarView.context, seatIndex, null)
                        } else {
                            // The true flag and the dialog title are passed as they stand; the
                            // seat is taken later, and only if MicPermissionCallback receives a
                            // result of 0.
                            PermissionRequester.requestPermissionsWithDialog(
                                avatarView.context,
                                avatarView.context.getString(R.string.party_chat),
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                true,
                                MicPermissionCallback(room, avatarView, seatIndex)
                            )
                        }
                    }
                }
            }
        }
    }

    // Records this click and drops entries older than the time window; false when the limit is exceeded
    private fun passesFrequencyLimit(bean: TimeAndFrequencyLimitUtil.FrequencyLimitBean): Boolean {
        val context = avatarView.context
        val currentTimeMillis = System.currentTimeMillis()
        bean.operationList.add(currentTimeMillis)
        // The window start is set only when this click is the first one counted. Example with
        // timeLimit 10 and frequencyLimit 3: clicks at 0, 1000 and 2000 ms pass. A fourth click at
        // 3000 ms makes the count 4 within 10000 ms and is rejected. The rejected timestamp stays
        // in the list and is still counted.
        if (++bean.operationNum == 1) {
            bean.lastOnclickTime = bean.operationList[0]
        }
        val elapsed = currentTimeMillis - bean.lastOnclickTime
        val limitMillis = bean.timeLimit * 1000L
        // Nothing is pruned while the window is still open and the count is within the limit.
        if (elapsed > limitMillis || bean.operationNum > bean.frequencyLimit) {
            if (elapsed <= limitMillis && bean.operationNum > bean.frequencyLimit) {
                showToast(context.getString(R.string.operation_too_much))
                return false
            }
            // Continuing the example, a click at 12000 ms gives a cutoff of 2000. Only 3000 and
            // 12000 are strictly newer, so the count becomes 2, the window restarts at 3000, and
            // the click passes.
            val recent = ArrayList<Long>()
            val size = bean.operationList.size
            for (i in 0 until size) {
                if (currentTimeMillis - bean.timeLimit * 1000L < bean.operationList[i]) {
                    recent.add(bean.operationList[i])
                }
            }
            bean.operationList.clear()
            bean.operationList.addAll(recent)
            bean.operationNum = bean.operationList.size
            // The list can be empty here only when timeLimit is 0 or less, because an entry must
            // be strictly newer than now minus the window; the count then restarts at this single
            // click.
            if (bean.operationList.isEmpty()) {
                bean.operationList.add(currentTimeMillis)
                bean.operationNum++
                bean.lastOnclickTime = bean.operationList[0]
            } else {
                bean.lastOnclickTime = bean.operationList[0]
                if (bean.operationNum > bean.frequencyLimit) {
                    showToast(context.getString(R.string.operation_too_much))
                    return false
                }
            }
        }
        return true
    }
}
