package app.setting.ui

import app.balance.TestSession
import app.home.NimiApi
import app.login2.UserService
import app.net.ApiHolder
import backend.BackendRule
import backend.NimiApiHandler
import com.zenretix.nearby.app.setting.viewmodels.BlockViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockListTest {
    @get:Rule
    val server = BackendRule()

    /**
     * L2: settings' block list shows the users blocked; confirming an unblock takes the user off the server's
     * blacklist and out of the list.
     */
    @Test
    fun blockedUsersAreListedAndUnblockRemovesThem() {
        val blocked = TestSession.signIn("blocked-user")
        val me = TestSession.signIn("block-list-owner")
        runBlocking { ApiHolder.api.create(NimiApi::class.java).updateBlacklist(mapOf("user_id" to blocked, "source" to 1)) }
        val vm = BlockViewModel(ApiHolder.api.create(UserService::class.java))
        vm.loadBlockList()
        TestSession.idleUntil { vm.uiState.value.items.isNotEmpty() }
        val user = vm.uiState.value.items.single()
        assertEquals(blocked, user.user_id)

        UnblockConfirmCallback(vm, user).onConfirm()
        TestSession.idleUntil { vm.uiState.value.items.isEmpty() }
        assertEquals(emptySet<Long>(), server.backend.handler<NimiApiHandler>().blacklists[me].orEmpty())
    }
}
