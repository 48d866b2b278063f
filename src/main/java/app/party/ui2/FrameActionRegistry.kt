/*
 * Holds ready-made composable content lambdas with the (FrameResource, Int) signature a list item
 * slot expects, so a screen picks a card style by choosing a field rather than writing its own
 * lambda. Each lambda passes the resource unchanged to one composable.
 */
package app.party.ui2

import androidx.compose.runtime.Composable
import com.zenretix.nearby.party.feature.store.FrameResource
import app.store.frame.FrameCard
import app.store.frame.FrameItem
import app.store.frame.FrameItemCard
import app.store.frame.FrameSaleCard
import app.store.frame.FrameStoreCard
import app.store.frame.StoreFrameCard
import party.store.ui.EffectPreviewItem

/**
 * One store item renderer per card type; every renderer takes a FrameResource and differs only in
 * which card it draws. The index argument is ignored.
 */
object FrameActionRegistry {
    @JvmField
    val frameCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> FrameCard(resource) }
    @JvmField
    val frameItemContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> FrameItem(resource) }
    @JvmField
    val storeFrameCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> StoreFrameCard(resource) }
    @JvmField
    val frameStoreCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> FrameStoreCard(resource) }
    @JvmField
    val frameItemCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> FrameItemCard(resource) }
    /**
     * Draws EffectPreviewItem rather than a card composable.
     */
    @JvmField
    val frameResourceCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> EffectPreviewItem(resource) }
    @JvmField
    val frameSaleCardContent: @Composable (FrameResource, Int) -> Unit = { resource, _ -> FrameSaleCard(resource) }
}
