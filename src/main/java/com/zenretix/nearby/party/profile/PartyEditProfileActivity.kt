/*
 * Hosts the edit screen for the virtual user's profile and logs a page view each time the activity
 * is created. Each time the activity resumes, it reloads the user info into the view model.
 */
package com.zenretix.nearby.party.profile

import android.os.Bundle
import androidx.activity.viewModels
import analyse.EventBuilder
import compose.setComposeContent
import app.login2.VirtualUserModel
import party.profile.ui.EditProfileScreen
import profile.edit.EditViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 编辑资料页
 */
@AndroidEntryPoint
class PartyEditProfileActivity : Hilt_PartyEditProfileActivity() {
    private val viewModel: EditViewModel by viewModels()

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setComposeContent {
            EditProfileScreen(viewModel = viewModel)
        }

        EventBuilder("pv")
            .setPageName("edit_virtual_profile")
            .track()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page reloads the current VirtualUserModel
        // info, assigning a copy rather than the returned object.
        viewModel.userInfoLiveData.value = VirtualUserModel.getUserInfo().copy()
    }
}
