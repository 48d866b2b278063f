/*
 * Draws a full-screen overlay with Keep and Exit icon buttons that slide down into place when it
 * first appears. Tapping empty space calls onClick. Keep re-registers the floating-party listener
 * under PartyChatActivity and finishes the hosting Activity. Exit hands off to the floating view's
 * exit-room helper.
 */
package app.party.ui

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenretix.app.R
import com.zenretix.nearby.party.PartyChatActivity
import com.zenretix.nearby.third.floatingview.PartyChatFloatingView
import app.party3.PartyRoomManager
import app.partychat.listener.PartyChatListener
import app.ui.composed.noRippleClickable
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
fun QuitScreen(onClick: () -> Unit = {}) {
    // Both offsets start 150 pixels above their resting spot, since IntOffset is in pixels, not
    // dp; 0 is the laid-out position.
    val keepY = remember { Animatable(-150f) }
    val exitY = remember { Animatable(-150f) }
    val context = LocalContext.current

    Box(Modifier.fillMaxSize().noRippleClickable { onClick() }) {

        // Drawn first so it sits behind the buttons; it darkens the top 300dp to keep the white
        // labels readable.
        Spacer(Modifier.fillMaxWidth().height(300.dp).background(Brush.verticalGradient(listOf(Color.Black, Color.Transparent))))

        Column(
            Modifier.align(Alignment.TopStart).padding(start = 80.dp, top = 60.dp).offset { IntOffset(0, keepY.value.roundToInt()) }
                    .noRippleClickable {
                        PartyRoomManager.getInstance()

                        // The "float_party" entry is removed before it is added again, so the key
                        // ends up bound to PartyChatActivity.
                        val listeners = PartyChatListener.getInstance()
                        listeners.remove("float_party")
                        listeners.add(PartyChatActivity::class.java, "float_party")
                        (context as Activity).finish()
                    },
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.mipmap.party_icon_mini),"")
            Text(text = "Keep", color = Color.White, modifier = Modifier.padding(top = 6.dp), fontSize = 13.sp)
        }

        Column(
            Modifier.align(Alignment.TopEnd).padding(top = 60.dp, end = 80.dp).offset { IntOffset(0, exitY.value.roundToInt()) }
                    .noRippleClickable {
                        PartyChatFloatingView.ExitRoomHelper.exitRoom()
                    },
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.mipmap.party_icon_leave),"")
            Text(text = "Exit", color = Color.White, modifier = Modifier.padding(top = 6.dp), fontSize = 13.sp)
        }
    }

    // Each effect keys on Unit, so it runs once on first composition. Separate effects run
    // concurrently, so only Exit waits 100ms, giving a staggered drop: Keep ends at 300ms and Exit
    // at 400ms.
    LaunchedEffect(Unit) { keepY.animateTo(0f, tween(300)) }
    LaunchedEffect(Unit) { delay(100)
        exitY.animateTo(0f, tween(300))
    }
}
