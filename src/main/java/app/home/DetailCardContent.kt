/*
 * Renders the body of one pager card from the shared list state. An index outside the list draws
 * nothing, an ad placeholder gets a native ad view, and any other item gets the user's detail
 * page. The ad view is built and reset by the shared factory and disposer objects, and it is
 * filled on update only while it holds no ad.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import com.zenretix.nearby.app.home.viewmodels.DetailListState
import com.zenretix.nearby.app.login.entity.UserInfo

// Card content for one item: a native ad view or the user's detail page.
class DetailCardContent(
    private val itemIndex: Int,
    private val itemsState: State<DetailListState<UserInfo>>,
    private val fragment: NearbyUserDetailFragment?,
    private val listState: PagerState,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override
    fun invoke(cardScope: ColumnScope) {
        // Reading itemsState.value in composition recomposes the card when the list changes, and
        // the bounds check leaves the card empty if the list shrank.
        if (itemIndex >= 0 && itemIndex < itemsState.value.items.size) {
            val item = itemsState.value.items[itemIndex]
            if (item.is_ad) {

                AndroidView(
                    factory = NativeAdViewFactory,
                    modifier = Modifier.fillMaxSize(),
                    onReset = NativeAdViewDisposer,
                    update = { view ->
                        if (view.nativeAd == null) {
                            // With no fragment or view model the ad view stays empty.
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
