/*
 * Drives PullToRefreshNestedScrollConnection by hand with one post-scroll pull and a fling
 * release, counting the refresh callbacks and reading the indicator offset left on RefreshState.
 */
package app.pulltorefresh

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C1/D1's pull-to-refresh: a downward pull past the trigger distance asks for one refresh; a short one, or one while refreshing, none. */
@RunWith(RobolectricTestRunner::class)
class PullToRefreshNestedScrollConnectionTest {

    /**
     * The runBlocking scope is handed to the connection, and the yield below lets work started in
     * it run before the release.
     */
    private fun pullAndRelease(pull: Float, refreshing: Boolean = false): Pair<Int, Float> = runBlocking {
        val state = RefreshState(refreshing)
        var refreshes = 0
        val connection = PullToRefreshNestedScrollConnection(state, this as CoroutineScope) { refreshes++ }
        connection.enabled = true
        // Halving the pull: 300 moves the indicator 150, past the trigger of 100, while 150 moves
        // it only 75.
        connection.dragMultiplier = 0.5f
        connection.triggerDistance = 100f
        connection.onPostScroll(Offset.Zero, Offset(0f, pull), NestedScrollSource.UserInput)
        yield()
        connection.onPreFling(Velocity.Zero)
        refreshes to state.getOffset()
    }

    @Test
    fun onlyAPullPastTheTriggerRefreshes() {
        assertEquals(1 to 150f, pullAndRelease(pull = 300f))
        assertEquals(0, pullAndRelease(pull = 150f).first)
        // While already refreshing, the pull is ignored: no callback, and the offset stays 0.
        assertEquals(0 to 0f, pullAndRelease(pull = 300f, refreshing = true))
    }
}
