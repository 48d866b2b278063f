/*
 * Draws a fixed 310 by 466 dp dialog body with a decorative frame, a scrollable list of
 * close-counter entries, and an "OK" button showing a seconds count at the bottom. The count comes
 * from the LiveData, observed as Compose state, so the label redraws whenever a new value is
 * posted. Tapping the button calls onDismiss. Tapping a row opens the member profile dialog for
 * that entry's user. Children of the Box are drawn in order, so each later image paints over what
 * came before it.
 */
package com.zenretix.nearby.party.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.MutableLiveData
import com.zenretix.app.R
import app.party.ui.PartyGiftRow
import app.party.ui.PartyGiftRowHolder
import com.zenretix.nearby.party.entity.CloseCounterBean
import app.ui.composed.clickAction
import app.ui.theme.ThemeColors

/**
 * Nothing here changes the count, so the label only changes if the caller posts new values to
 * liveData. With default arguments, the dialog shows the placeholder row and "OK(5s)".
 */
@Composable
fun CloseCounterList(
    beans: List<CloseCounterBean>? = null,
    liveData: MutableLiveData<Long> = MutableLiveData(5L),
    onDismiss: () -> Unit = NoOpAction.EMPTY_ACTION
) {
    // 5 is shown until the LiveData delivers its own value; after that, a posted 3 makes the label
    // "OK(3s)".
    val counter = liveData.observeAsState(5L)
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .width(310.dp)
            .height(466.dp)
    ) {
        // This image is drawn first, so it sits behind the list, which starts lower at top 100.
        Image(
            painter = painterResource(R.drawable.party_gift_count_set_item1),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 18.dp, top = 71.dp, end = 18.dp)
        )
        // The list spans 100 to 400 dp of the 466 dp box, leaving the bottom area for the OK
        // button.
        LazyColumn(
            modifier = Modifier
                .padding(start = 18.dp, top = 100.dp, end = 18.dp)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .height(300.dp)
                .background(color = Color.White, shape = RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp))
                .clip(RoundedCornerShape(bottomEnd = 15.dp, bottomStart = 15.dp))
        ) {
            // A null beans list is shown as an empty one.
            val rows = beans.orEmpty()
            // Each row is wrapped in a clickable Box that opens the profile for bean.user_id.
            // PartyGiftRow gets the whole list plus the row's position.
            items(rows) { bean ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ShowUserProfileAction(context, bean))
                ) { PartyGiftRow(context, rows)(this@items, rows.indexOf(bean)) }
            }
            // The placeholder appears only when there are no rows, for example when beans is null.
            if (rows.isEmpty()) item { PartyGiftRowHolder.content() }
        }
        // This image is drawn after the list, so it overlaps the top edge of the list area.
        Image(
            painter = painterResource(R.drawable.party_gift_count_set_top),
            contentDescription = "",
            modifier = Modifier.align(Alignment.TopCenter)
        )
        Text(
            text = "OK(${counter.value}s)",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(color = Color(0xFFFDC604), shape = RoundedCornerShape(27))
                .padding(start = 57.dp, top = 13.dp, end = 57.dp, bottom = 13.dp)
                .clickAction {
                    onDismiss()
                },
            color = ThemeColors.TextPrimary,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }

}
