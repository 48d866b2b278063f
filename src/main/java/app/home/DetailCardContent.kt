package app.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import c1.i_2
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.login.entity.UserInfo
import g1.i0_2

// Card content for one item: a native ad view or the user's detail page.
class DetailCardContent(
    private val itemIndex: Int,
    private val itemsState: State<DetailListState<UserInfo>>,
    private val fragment: NearbyUserDetailFragment?,
    private val listState: i0_2,
) : @Composable i_2.() -> Unit {
    @Composable
    override
    fun invoke(cardScope: i_2) {
        // An index outside the current list renders nothing, which covers a list that shrank after
        // the card was created.
        if (itemIndex >= 0 && itemIndex < itemsState.value.items.size) {
            val item = itemsState.value.items[itemIndex]
            if (item.is_ad) {

                AndroidView(
                    factory = NativeAdViewFactory,
                    modifier = Modifier.fillMaxSize(),
                    onReset = NativeAdViewDisposer,
                    update = { view ->
                        if (view.nativeAd == null) {
                            // With no fragment, the ad slot stays empty.
                            fragment?.detailViewModel?.nativeAdManager?.showNativeAd(view)
                        }
                    }
                )
            } else {
                DetailPageView(
                    itemIndex, item, fragment?.detailViewModel, listState, itemsState.value.items.size
                )
            }
        }
    }

}
