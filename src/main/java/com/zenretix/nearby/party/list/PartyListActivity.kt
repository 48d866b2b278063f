/*
 * A Hilt activity, routed on the /party/list path, renders PartyHomeContent through Compose,
 * backed by an activity-scoped PartyHomeModel. Creation also prepares VirtualUserModel state and
 * loads gifts once. Each resume refreshes the model's count and launches a follower-tip request on
 * the IO dispatcher.
 */
package com.zenretix.nearby.party.list

import android.os.Bundle
import androidx.activity.viewModels
import com.didi.drouter.annotation.Router
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel
import app.compose.host.ComposeHost
import app.coroutines.IoDispatchers
import dagger.hilt.android.AndroidEntryPoint
import app.party.gift.PartyGiftViewModel
import app.hilt.party.PartyHomeContent
import app.net.launchRequest
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.locationdialog.RefreshNewFollowerCoroutine
import app.locationdialog.UpdateFollowTipAction

/**
 * Scheme and host patterns match anything, so only the path selects this activity.
 */
@Router(scheme = ".*", host = ".*", path = "/party/list")
@AndroidEntryPoint
class PartyListActivity : Hilt_PartyListActivity() {
    
    /**
     * viewModels() scopes this model to the activity, so it survives configuration changes and the
     * Compose content gets the same instance.
     */
    private val viewModel: PartyHomeModel by viewModels()
    
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        
        // Set up Compose UI with party home content
        ComposeHost.setComposeContent(this) {
            PartyHomeContent(viewModel)
        }
        
        // Initialize virtual user
        if (!VirtualUserModel.dressLoaded) {
            // Stored session JSON is read only when no userInfo is in memory, so an existing one
            // is kept.
            if (VirtualUserModel.userInfo == null) {
                VirtualUserModel.userInfo = UserSession.loadJson(UserInfo::class.java, "party_virtual_info") as UserInfo?
            }
            VirtualUserModel.fetchValroVo()
        }
        
        // Initialize gift list
        PartyGiftViewModel.loadGifts()
    }
    
    override fun onResume() {
        super.onResume()
        
        // Refresh data
        viewModel.refreshCount()
        
        // Update new follower tip
        IoDispatchers.launchRequest(RefreshNewFollowerCoroutine(1), UpdateFollowTipAction, null)
    }
}
