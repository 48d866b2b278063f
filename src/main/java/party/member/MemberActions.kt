/*
 * Composable member action row offering follow or unfollow, message and gift buttons for one
 * UserInfo. Follow and message appear only when the LocalPaidFrom flag is false and the member is
 * not the viewer. Both hand their network work to the optional MemberInfoViewModel through request
 * or requestWithResult, together with success and error handlers. The gift button always appears;
 * it opens a PartyGiftDialogFragment for the member and then calls onDialogOpened. The top padding
 * and the gift animation depend on the member's dress titles and the paidFrom flag.
 */
package party.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import app.camera.setLoading
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import app.locals.LocalPaidFrom
import app.party2.DismissAndShowErrorToast
import app.party2.fetchGroupIdCoroutine
import app.party2.followUserCoroutine
import app.party2.OpenConversationHandler
import app.party2.ShowNetErrorToast
import app.party2.ToggleFollowAction
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.dialogs.viewmodels.MemberInfoViewModel
import androidx.compose.ui.text.font.FontWeight

/**
 * With the defaults it draws an empty UserInfo, has no model, so follow and message clicks do
 * nothing, and uses EmptyAction as the dialog callback.
 */
@Composable
fun MemberActionBar(
    modifier: Modifier = Modifier,
    info: UserInfo = UserInfo(),
    model: MemberInfoViewModel? = null,
    onDialogOpened: () -> Unit = EmptyAction
) {
    val ctx = LocalContext.current

    // A null dress or null titles count as no title, so the check is false.
    val hasTitle = (info.dress?.titles?.isNotEmpty() ?: false)
    // For example, two titles give 10 dp of top padding, while a null dress gives 24 dp.
    val padding = when (hasTitle) {
        true -> 10
        false -> 24
    }
    // Read from the composition; when true it hides follow, message and the gift animation.
    val paidFrom = LocalPaidFrom.current

    Row (
        modifier = Modifier.padding(top = padding.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both dividers sit inside this branch, so when it is skipped the gift column stands alone
        // with no separators.
        if(!paidFrom && !info.isMe) {
            Column (
                modifier = ClickModifierUtils.onClick(Modifier) {
                    model?.let {
                        // The requested state is the inverse of the current one: is_following
                        // false sends isFollow true, which is a follow, and true sends an
                        // unfollow.
                        val isFollow = !info.is_following
                        // Arguments in order are the toggle action, the coroutine block that makes
                        // the follow call, and ShowNetErrorToast for failures.
                        model.request(
                            ToggleFollowAction(model, isFollow),
                            { followUserCoroutine(isFollow, model, info) },
                            ShowNetErrorToast()
                        )
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and the label below both read is_following, so they switch together
                // when a changed info arrives.
                Image(
                    painter = painterResource(
                        id = if (info.is_following) {
                            R.mipmap.party_followed_icon
                        } else {
                            R.mipmap.party_follow_icon
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp).padding(horizontal = 0.dp),
                )

                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = if (info.is_following) {
                        "Following"
                    } else {
                        "Follow"
                    },
                    color = ThemeColors.Tertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Thin vertical separator between the action columns
            Divider(
                modifier = Modifier
                    .padding(start = 46.dp, end = 46.dp)
                    .width(0.5.dp)
                    .height(12.dp),
                color = Color(0xFFE9E9EB)
            )

            Column(
                modifier = ClickModifierUtils.onClick(Modifier) {
                    model?.let {
                        // The loading state is set before the group id fetch starts; the handlers
                        // passed next receive ctx so they act on the same screen.
                        setLoading(ctx, true)
                        model.requestWithResult(
                            { fetchGroupIdCoroutine(model) },
                            OpenConversationHandler(ctx, model),
                            DismissAndShowErrorToast(ctx)
                        )
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(
                        id = R.mipmap.party_chat_icon
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp).padding(horizontal = 0.dp),
                )

                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = "Message",
                    color = ThemeColors.Tertiary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Divider(
                modifier = Modifier
                    .padding(start = 46.dp, end = 46.dp)
                    .width(0.5.dp)
                    .height(12.dp),
                color = Color(0xFFE9E9EB)
            )
        }

        Column (
            modifier = ClickModifierUtils.onClick(Modifier) {
                // A new PartyGiftDialogFragment is built on every click, carrying the member under
                // the "target" argument key.
                DialogUtils.showDialogSafely(ctx, PartyGiftDialogFragment().apply {
                    arguments = bundleOf("target" to info)
                })
                // Runs right after the show call returns, whatever that call did.
                onDialogOpened()
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When paidFrom is true, the gift column keeps only its label.
            if(!paidFrom) {
                // The factory creates the view once and attaches the play-once listener; the
                // update is PagViewNoOp, so recomposition leaves the running animation alone.
                AndroidView(
                    modifier = Modifier.size(32.dp),
                    factory = GiftEntryViewFactory,
                    update = PagViewNoOp
                )
            }

            // The label is drawn in both paidFrom cases, so the button stays tappable without the
            // animation.
            Text(
                modifier = Modifier.padding(top = 3.dp),
                text = "Gift",
                color = ThemeColors.Tertiary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
