package party.profile.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

class DressTitleItems(
    private val userState: State<UserInfo>,
    private val context: Context,
    private val model: PartyUserDetailModel
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(lazyItemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Titles are read at index on every call; this throws if dress or titles is null or index
        // is out of range.
        DressTitleItem(
            userState.value.dress!!.titles!![index],
            ShowDressTitleDialog(
                context = context,
                userState = userState,
                titleIndex = index,
                model = model
            ),
            composer,
            8,
            0
        )
    }
}
