package app.party.giftwall

import a3.i2_2
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.os.bundleOf
import app.camera.setLoading
import app.files.DialogUtils
import app.gift.ui.PartyGiftDialogFragment
import app.ui.composed.ClickModifierUtils
import app.ui.theme.ThemeColors
import c1.s1_2
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.party.profile.viewmodels.PartyUserDetailModel
import i1.g_2
import k2.e2_2
import k2.r0_2
import m1.s_2
import m3.r_2
import profile.edit.FollowUserCoroutine
import profile.edit.FollowUserSuccessHandler
import profile.edit.GetGroupIdCoroutine
import profile.edit.OpenConversationLambda
import profile.edit.ShowNetErrorLogLambda
import profile.edit.ShowNetErrorToastLambda
import t3.t_2

/**
 * 用户详情页底部操作栏组件
 *
 * 根据 giftOnly 参数显示两种布局:
 * - 完整模式 (giftOnly=false): Follow + Message + Gift 三个按钮
 * - 仅礼物模式 (giftOnly=true): 单个宽 Gift 按钮
 */
@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    model: PartyUserDetailModel? = null,
    giftOnly: Boolean = false
) {
    val context = LocalContext.current
    val paddingStart = 15f
    val paddingTop = 4f
    val buttonHeight = 50f
    val buttonShape = 25f
    val iconSize = 24f

    val userInfoLive = model?.userInfoLive
    // UserInfo() is the initial value, so the state is non-null before the LiveData emits. The
    // state itself is null when model is null.
    val userInfoState = userInfoLive?.observeAsState(UserInfo())
    // Counts as followed when either the loaded user info says so or i2_2.a_5.current is true.
    // With no model, only the second value decides.
    val isFollowed = userInfoState?.value?.is_following == true || i2_2.a_5.current

    // The padding arguments are 15, 4, 15, 15, which reuse paddingStart for three sides.
    Row(
        modifier = e_2.h(
            f_2.d(modifier, 1f).background(r0_2.e, e2_2.a),
            paddingStart, paddingTop, paddingStart, paddingStart
        ),
        horizontalArrangement = c1.b_2.e,
        verticalAlignment = e2.b_2.a_2.j
    ) {
        if (!giftOnly) {
            // 完整模式: Follow + Message + Gift

            // === Follow 按钮 ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    f_2.f(s1_2.a(Modifier, if (isFollowed) 0.3f else 1f), buttonHeight).background(
                        Color(4294111988L),
                        g_2.a(buttonShape)
                    )) {
                    // The button stays clickable after following (it is only dimmed to 0.3 alpha),
                    // and that is what allows unfollowing.
                    model?.let { m ->
                        val toFollow = !isFollowed
                        // Sends the opposite of the current state, so a followed user gets an
                        // unfollow request. Errors here only go to the log, while Message shows a
                        // toast.
                        m.request(
                            FollowUserSuccessHandler(toFollow, m),
                            FollowUserCoroutine(toFollow, m, userInfoState!!.value, null),
                            ShowNetErrorLogLambda
                        )
                    }
                },
                horizontalArrangement = c1.b_2.e,
                verticalAlignment = e2.b_2.a_2.k
            ) {
                Image(
                    painterResource(
                        if (isFollowed) R.mipmap.party_user_followed
                        else R.mipmap.party_user_follow
                    ), "", f_2.i(Modifier, iconSize)
                )
                // Once followed, only the followed icon is shown, with no label.
                if (!isFollowed) {
                    s_2.a(
                        text = "Follow",
                        modifier = e_2.i(Modifier, paddingTop),
                        color = ThemeColors.Tertiary,
                        fontSize = t_2.b(17),
                        fontWeight = r_2.i
                    )
                }
            }

            // The gap between buttons reuses paddingStart (15).
            Spacer(f_2.l(Modifier, paddingStart))

            // === Message 按钮 ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    f_2.f(s1_2.a(Modifier, 1f), buttonHeight).background(
                        Color(4294821380L),
                        g_2.a(buttonShape)
                    )) {
                    // Loading is switched on before the group id request, and nothing in this
                    // function switches it off.
                    model?.let { m ->
                        setLoading(context, true)
                        m.requestWithResult(
                            GetGroupIdCoroutine(m, null),
                            OpenConversationLambda(context, m),
                            ShowNetErrorToastLambda(context)
                        )
                    }
                },
                horizontalArrangement = c1.b_2.e,
                verticalAlignment = e2.b_2.a_2.k
            ) {
                Image(painterResource(R.mipmap.party_user_chat), "", f_2.i(Modifier, iconSize))
                s_2.a(
                    text = "Message",
                    modifier = e_2.i(Modifier, paddingTop),
                    color = ThemeColors.Tertiary,
                    fontSize = t_2.b(17),
                    fontWeight = r_2.i
                )
            }

            Spacer(f_2.l(Modifier, paddingStart))

            // === Gift 按钮 (固定宽) ===
            Row(
                modifier = ClickModifierUtils.onClick(
                    f_2.i(Modifier, buttonHeight).background(
                        Color(4294111988L),
                        g_2.a(buttonShape)
                    )) { openGiftDialog(context, userInfoState?.value) },
                horizontalArrangement = c1.b_2.e,
                verticalAlignment = e2.b_2.a_2.k
            ) {
                // This Gift button is a fixed buttonHeight (50) square with a 32 icon. Follow and
                // Message are the only ones given s1_2.a with 1f.
                Image(painterResource(R.mipmap.party_user_detail_send_gift), "", f_2.i(Modifier, 32f))
            }

        } else {
            // 仅礼物模式: 只有一个宽 Gift 按钮
            Row(
                modifier = ClickModifierUtils.onClick(
                    f_2.f(f_2.l(Modifier, 215f), buttonHeight).background(
                        Color(4294111988L),
                        g_2.a(buttonShape)
                    )) { openGiftDialog(context, userInfoState?.value) },
                horizontalArrangement = c1.b_2.e,
                verticalAlignment = e2.b_2.a_2.k
            ) {
                // Gift-only mode uses a fixed 215 width and adds the "Gift" label.
                Image(painterResource(R.mipmap.party_user_detail_send_gift), "", f_2.i(Modifier, 32f))
                s_2.a(
                    text = "Gift",
                    modifier = e_2.i(Modifier, paddingTop),
                    color = ThemeColors.Tertiary,
                    fontSize = t_2.b(17),
                    fontWeight = r_2.i
                )
            }
        }
    }
}

// 打开送礼弹窗, 目标用户为当前详情页用户
private fun openGiftDialog(context: Context, info: UserInfo?) {
    val dialog = PartyGiftDialogFragment()
    // "target" is null when there is no model or state. "source" marks this detail page as the
    // entry point.
    dialog.arguments = bundleOf("target" to info, "source" to "virtual_detail")
    DialogUtils.show(context, dialog)
}
