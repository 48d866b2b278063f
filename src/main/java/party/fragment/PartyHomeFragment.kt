/*
 * Hosts the party room list as a Compose screen inside an inflated layout, with a PartyHomeModel
 * scoped to the host activity. While the binding is created, it restores and refreshes the shared
 * virtual user profile, starts loading gifts and calls refreshCount, all before the view exists.
 * The room list is fetched again on every resume.
 */
package party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.FloatingScreenBinding
import app.ui.common.BindingFragment
import app.hilt.party.PartyListRoomScreen
import app.login2.UserSession
import app.login2.VirtualUserModel
import app.party.gift.PartyGiftViewModel
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.list.viewmodels.PartyHomeModel

class PartyHomeFragment :
    BindingFragment<FloatingScreenBinding>() {

    /**
     * Scoped to the host activity, so any fragment of that activity asking for PartyHomeModel gets
     * this same instance.
     */
    private val viewModel: PartyHomeModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): FloatingScreenBinding {
        val user = VirtualUserModel.userInfo
        // A cached profile is read only when none is in memory, so a loaded profile is never
        // replaced; fetchValroVo runs whenever dressLoaded is false.
        if (!VirtualUserModel.dressLoaded) {
            if (VirtualUserModel.userInfo == null) {
                // Restore the cached virtual profile before refreshing it
                VirtualUserModel.userInfo =
                    UserSession.loadJson(UserInfo::class.java, "party_virtual_info") as UserInfo?
            }
            VirtualUserModel.fetchValroVo()
        }

        val gifts = PartyGiftViewModel.giftsLiveData
        PartyGiftViewModel.loadGifts()

        viewModel.refreshCount()

        return FloatingScreenBinding.bind(
            inflater.inflate(
                R.layout.fragment_party_list_room,
                null,
                false
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this screen reloads the rooms.
        viewModel.fetchRooms()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the binding, which exists only once createBinding has run.
        binding.composeView.setContent {
            PartyListRoomScreen(viewModel = viewModel)
        }
    }

}
