/*
 * Opens the ranking page in BasicWebActivity with first=Couple and second=Yesterday;
 * OpenCouplesRankingAction differs only by first=Couples.
 */
package app.couple

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenCoupleRankingAction(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        BasicWebActivity.open(
            context,
            "https://h5.app.example/ranking-list/index.html?immersion=1&first=Couple&second=Yesterday&fixedPosition=couple"
        )
    }
}
