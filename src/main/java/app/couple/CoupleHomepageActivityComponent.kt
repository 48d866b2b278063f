package app.couple

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.zenretix.nearby.party.couple.Hilt_CoupleHomepageActivity

/** The component type of CoupleHomepageActivity's Hilt base (app.di.ComponentBase implements it). */
interface CoupleHomepageActivityComponent

/** Injects the activity once its context is available. */
class CoupleHomepageContextListener(private val activity: Hilt_CoupleHomepageActivity<*>) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) = activity.inject()
}
