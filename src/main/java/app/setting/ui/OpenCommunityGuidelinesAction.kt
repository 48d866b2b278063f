/*
 * Click callback that opens the community guidelines page in BasicWebActivity, passing the title,
 * locale and theme as query parameters.
 */
package app.setting.ui

import android.content.Context
import com.zenretix.nearby.app.BasicWebActivity

class OpenCommunityGuidelinesAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        BasicWebActivity.open(
            context,
            "https://h5.portal.example/community_guidelines.html?title=Community%20Guidelines&locale=CN&theme=0"
        )
    }
}
