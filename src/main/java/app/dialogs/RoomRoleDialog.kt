/*
 * A dialog fragment whose whole view is a Compose card: an icon and a sentence chosen by isAdmin,
 * and an OK strip that closes the dialog and then runs onAction. The caller sets both fields on
 * the instance before the view is created. The content is read once while composing, and the
 * composition lasts as long as the fragment's view.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.BaseDialogFragment
import app.ui.composed.noRippleClickable
import app.ui.theme.ThemeColors
import com.zenretix.app.R

/**
 * Explains the role icon of a room card in the explore list: the user administers the room
 * ([isAdmin]) or follows it. "OK" closes the dialog and runs [onAction] (the list reloads).
 */
class RoomRoleDialog : BaseDialogFragment() {

    /**
     * Read only during composition and not held as Compose state, so changing it after the view
     * exists does not redraw the card. The default false picks the follow icon and text.
     */
    var isAdmin: Boolean = false

    /**
     * When null, OK only closes the dialog.
     */
    var onAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window, so a rebuilt view starts with fresh content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .background(Color.White, RoundedCornerShape(20.dp))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Image(
                        painter = painterResource(if (isAdmin) R.mipmap.party_list_admin else R.mipmap.party_list_follow),
                        contentDescription = "",
                        modifier = Modifier.size(28.dp)
                    )
                    Text(
                        text = if (isAdmin) "You are an admin of this room" else "You follow this room",
                        color = ThemeColors.TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                    // The whole 44 dp strip is the tap target. Its 22 dp corner radius is half the
                    // height, which rounds the ends into a pill.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(ThemeColors.Primary, RoundedCornerShape(22.dp))
                            .noRippleClickable {
                                // Dismissal allows state loss, so a tap that arrives after the
                                // host's state is saved does not throw. The callback runs after
                                // dismissal is requested, while the dialog is going away.
                                dismissAllowingStateLoss()
                                onAction?.invoke()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = "OK", color = ThemeColors.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}
