/*
 * Opens the ranking page in BasicWebActivity with first=Couples and second=Yesterday;
 * OpenCoupleRankingAction differs only by first=Couple.
 */
package app.couple

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenCouplesRankingAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        BasicWebActivity.open(
            context,
            "https://h5.app.example/ranking-list/index.html?immersion=1&first=Couples&second=Yesterday&fixedPosition=couple"
        )
    }
}
