/*
 * Holds reusable composable lambdas for an empty-record placeholder and a user-rank row.
 */
package app.party.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenretix.app.R
import com.zenretix.nearby.party.commercial.gift.UserRankInfo
import app.admin.ui.iconTextLabel

val emptyRecordLambda : @Composable () -> Unit = { iconTextLabel(Modifier, R.mipmap.party_record_empty, "All empty") }

/**
 * Swaps the argument order, since UserRankRow takes the index first.
 */
val userRankLambda: @Composable (UserRankInfo, Int) -> Unit = { userRankInfo: UserRankInfo, itemIdx: Int, ->
    UserRankRow(itemIdx, userRankInfo)
}
