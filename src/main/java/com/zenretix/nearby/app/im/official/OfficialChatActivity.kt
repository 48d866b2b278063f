/*
 * Compose screen for official chat, backed by a SystemViewModel that is shared by the UI and the
 * lifecycle hooks. onCreate registers the activity with EventBus, sets the content, and asks the
 * view model to run refreshUserCoroutine with UpdateUserLambda. onDestroy undoes the registration.
 * onPause marks the current conversation's group messages as read through OpenIM. GallaVelEvent
 * posts can open a photo verification dialog.
 */
package com.zenretix.nearby.app.im.official

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.chat.ConversationHelper
import app.chat.OfficialChatScreen
import app.chat.PendingRequestGuard
import app.chat.refreshUserCoroutine
import app.chat.UpdateUserLambda
import com.zenretix.nearby.app.profile.viewmodels.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.files.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.openim.android.sdk.OpenIMClient
import app.hilt.fragment.PhotoVerificationFragment

@AndroidEntryPoint
class OfficialChatActivity : Hilt_OfficialChatActivity() {

    private val systemViewModel: SystemViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContent { OfficialChatScreen(systemViewModel) }
        systemViewModel.requestWithResult({ refreshUserCoroutine(systemViewModel) }, UpdateUserLambda, null)
    }

    override fun onDestroy() {
        // Unregister before super so EventBus drops its reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Accessing the view model creates it if it does not exist yet.
        systemViewModel
        // Does nothing when no conversation is current.
        ConversationHelper.currentConversation?.let { info ->
            OpenIMClient.getInstance().conversationManager.markGroupMessageHasRead(
                PendingRequestGuard, info.conversationID
            )
        }
    }

    @Subscribe
    fun submitGallaVelEvent(event: ProfileViewModel.GallaVelEvent) {
        // Only events whose from is null or empty open the dialog.
        if (event.from.isNullOrEmpty()) {
            DialogUtils.showDialogSafely(this, PhotoVerificationFragment())
        }
    }
}
