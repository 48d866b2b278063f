package app.party.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.store.frame.FrameSaleCard
import app.store.frame.OpenEntryEffectDetailAction
import com.zenretix.nearby.party.feature.store.FrameResource

/**
 * Store card of a room vehicle (entry effect): the sale card's picture, name and first price. A tap opens its detail
 * (StoreEntryEffectFragment), where it is previewed and bought.
 */
@Composable
fun VehicleItem(data: FrameResource = FrameResource()) = FrameSaleCard(data, OpenEntryEffectDetailAction(LocalContext.current, data))
