package party.profile.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel

/**
 * One cell of the profile's title grid: the title at [index], which opens its wear dialog when tapped.
 */
@Composable
fun DressTitleItems(
    userState: State<UserInfo>,
    context: Context,
    model: PartyUserDetailModel?,
    index: Int
) {
    // Titles are read at index on every call; this throws if dress or titles is null or index
    // is out of range.
    DressTitleItem(
        userState.value.dress!!.titles!![index],
        ShowDressTitleDialog(
            context = context,
            userState = userState,
            titleIndex = index,
            model = model
        )
    )
}
