/*
 * Holds seven pairs of composable lambdas, each pair an empty-state placeholder and an item
 * renderer taking a FrameResource and an Int. Every empty-state lambda draws the same icon and
 * "All empty" text with spacing 220f. The item renderers differ only in which frame card
 * composable they call. Because they are vals on an object, each lambda is created once and the
 * same instance is passed wherever it is used.
 */
package app.party.ui2

import androidx.compose.runtime.Composable
import app.admin.ui.iconTextLabel
import app.store.frame.FrameAnimationCard
import app.store.frame.FrameInventoryCard
import app.store.frame.FrameTimeCard
import app.store.frame.FrameTimerCard
import app.store.frame.OwnedFrameCard
import app.store.frame.TimedFrameCard
import app.store.frame.UserFrameCard
import com.zenretix.app.R
import com.zenretix.nearby.party.feature.store.FrameResource

object ComposableConstants {
    val emptyStateOne: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    /**
     * The Int parameter is ignored, so the card is drawn from the FrameResource alone; all seven
     * renderers behave this way.
     */
    val frameItemOne: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> UserFrameCard(item) }

    /**
     * Identical to emptyStateOne, so changing the placeholder's icon, text or spacing everywhere
     * means editing all seven copies.
     */
    val emptyStateTwo: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemTwo: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> FrameAnimationCard(item) }

    val emptyStateThree: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemThree: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> FrameTimeCard(item) }

    val emptyStateFour: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemFour: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> OwnedFrameCard(item) }

    val emptyStateFive: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemFive: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> TimedFrameCard(item) }

    val emptyStateSix: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemSix: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> FrameTimerCard(item) }

    val emptyStateSeven: @Composable () -> Unit =
        { iconTextLabel(icon = R.mipmap.party_record_empty, text = "All empty", spacing = 220f) }

    val frameItemSeven: @Composable (FrameResource, Int) -> Unit =
        { item, _ -> FrameInventoryCard(item) }
}
