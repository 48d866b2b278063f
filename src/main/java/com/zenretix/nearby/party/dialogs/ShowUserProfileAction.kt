/*
 * A click callback that opens the member profile dialog for the bean's user_id in the given
 * context.
 */
package com.zenretix.nearby.party.dialogs

import android.content.Context
import com.zenretix.nearby.party.entity.CloseCounterBean

internal class ShowUserProfileAction(
    private val context: Context,
    private val bean: CloseCounterBean
) : () -> Unit {
    override fun invoke() {
        MemberInfoDialog.Launcher.show(context, bean.user_id)
    }
}
