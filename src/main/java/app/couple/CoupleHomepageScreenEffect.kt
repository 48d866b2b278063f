/*
 * Requests couple home info for userId once when this composable enters composition; a null view
 * model makes it do nothing.
 */
package app.couple

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.couple.viewmodel.CoupleViewModel

@Composable
fun CoupleHomepageScreenEffect(
    coupleViewModel: CoupleViewModel?,
    userId: String,
    showLoading: Boolean
) {
    LaunchedEffect(Unit) {
        coupleViewModel?.getCoupleHomeInfo(userId, showLoading)
    }
}
