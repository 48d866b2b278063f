/*
 * A composable lambda that draws one local user's item, passing the stored info and flags on to
 * LocalUserItem.
 */
package party.profile.ui

import androidx.compose.runtime.Composer
import app.files.LocalUserViewModels
import com.zenretix.nearby.app.login.entity.LocalUserInfo

class DressPreviewContent(
    private val info: LocalUserInfo,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The flags are combined with 1, so the lowest bit is always set before spreadBits gets
        // them.
        LocalUserItem(
            LocalUserViewModels.spreadBits(flags or 1),
            changedFlags, composer, info
        )
    }
}
