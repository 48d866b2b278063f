package app.couple2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.couple.viewmodel.CoupleViewModel
import app.login2.VirtualUserModel
import app.route.RouteUri
import app.camera.setLoading
import app.ui.composed.ClickModifierUtils
import app.camera.ImageUrlKt
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun showAvatarsAndRing(d: RequestCoupleResultInfoBean?) {
    // Accepted proposals show both avatars with the ring between them. Every other status,
    // including a null bean, shows only the proposer's avatar with the ring to its right.
    if (d?.proposal_info?.status == 1) {
        Box(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GlideImage(
                    model = d.from_user_info?.avatar_url?.let { ImageUrlKt.avatarUrl(it) } ?: "",
                    contentDescription = "",
                    modifier = Modifier.padding(end = 20.dp).width(70.dp).height(70.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                GlideImage(
                    model = d.to_user_info?.avatar_url?.let { ImageUrlKt.avatarUrl(it) } ?: "",
                    contentDescription = "",
                    modifier = Modifier.width(70.dp).height(70.dp).clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            // Declared after the Row so it draws on top, between the two avatars. Top padding 27
            // plus size 43 equals the 70dp avatar height, so the ring's bottom lines up with the
            // avatars' bottom.
            GlideImage(
                model = d.req_ring_info?.image_url?.let { ImageUrlKt.largeImageUrl(it) } ?: "",
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 27.dp)
                    .border(1.dp, Color(0xFFFFEFF0), CircleShape)
                    .width(43.dp)
                    .height(43.dp)
                    .background(Color(0xFFFFC9DA), CircleShape)
                    .align(Alignment.Center)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    } else {
        Box(modifier = Modifier.padding(top = 8.dp).fillMaxWidth()) {
            GlideImage(
                model = d?.from_user_info?.avatar_url?.let { ImageUrlKt.avatarUrl(it) } ?: "",
                contentDescription = "",
                modifier = Modifier.width(70.dp).height(70.dp).align(Alignment.Center).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            // The start padding plus Center alignment centers a 113dp slot (70 + 43). That puts
            // the ring from 13.5dp to 56.5dp right of center, overlapping the avatar's right edge
            // at 35dp by 21.5dp.
            GlideImage(
                model = d?.req_ring_info?.image_url?.let { ImageUrlKt.largeImageUrl(it) } ?: "",
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 70.dp, top = 27.dp)
                    .border(1.dp, Color(0xFFFFEFF0), CircleShape)
                    .width(43.dp)
                    .height(43.dp)
                    .background(Color(0xFFFFC9DA), CircleShape)
                    .align(Alignment.Center)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
    }
}




@Composable
fun showStatusCard(g: RequestCoupleResultInfoBean?, function: () -> Unit, d: Context, f: CoupleViewModel?) {
    // 0: waiting for an answer, 1: accepted, 2: refused, 3: invalid because of an existing CP, 4: expired
    val status = g?.proposal_info?.status
    // A missing proposal or a status outside 0 to 4 renders no card.
    if (status == 1) {
        Box(modifier = Modifier.padding(top = 15.dp)) {
            Image(
                painter = painterResource(R.drawable.request_couple_success_bottom),
                contentDescription = "",
                modifier = Modifier.width(201.dp),
                contentScale = ContentScale.FillWidth
            )
            Text(
                text = "Go to Couple home",
                modifier = ClickModifierUtils.noRippleClickable(Modifier.align(Alignment.Center)) {
                    // Checks is_couple at click time, not status. An accepted proposal whose
                    // relationship has since ended shows the toast instead of navigating. The home
                    // page is opened for the proposer's uid.
                    if (g != null && g.is_couple == true) {
                        RouteUri.buildUri("/couple/homepage")
                            .putExtra("user_id", g.proposal_info?.from_uid?.toString())
                            .putExtra("source", "voice_mini_profile")
                            .start(null)
                        // Runs only after navigation starts, using the same callback as the close
                        // button.
                        function()
                    } else {
                        ImageUrlKt.showToast("The couple relationship has been broken up")
                    }
                },
                color = Color(0xFFFD5D8C),
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    } else if (status == 0) {
        val proposalInfo = g?.proposal_info
        // The current user is the sender when from_uid matches their id. The sender only sees a
        // waiting notice; anyone else gets Refuse and Agree.
        if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
            Box {
                Image(
                    painter = painterResource(R.drawable.request_couple_result_bottom_bg),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp).height(87.dp),
                    contentScale = ContentScale.FillHeight
                )
                Text(
                    text = "Waiting for response",
                    modifier = Modifier.padding(start = 40.dp, top = 40.dp, end = 40.dp).align(Alignment.TopCenter),
                    color = Color(0xFFFFECEE),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            Row(modifier = Modifier.padding(top = 18.dp)) {
                Box(modifier = Modifier.padding(end = 14.dp).width(110.dp)) {
                    Image(
                        painter = painterResource(R.drawable.request_couple_dialog_reject_bg),
                        contentDescription = "",
                        modifier = Modifier.width(110.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = "Refuse",
                        modifier = ClickModifierUtils.noRippleClickable(Modifier.align(Alignment.Center)) {
                            setLoading(d, true)
                            // Replies with the proposer's uid, since in this branch the current
                            // user is the recipient. A missing uid falls back to 0. Both buttons
                            // call onDialogAction before sending the reply.
                            f?.dealLoverRequest(g?.proposal_info?.from_uid ?: 0L, false)
                        },
                        color = Color(0xFFFD5D8C),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Box(modifier = Modifier.width(110.dp)) {
                    Image(
                        painter = painterResource(R.drawable.request_couple_dialog_agree_bg),
                        contentDescription = "",
                        modifier = Modifier.width(128.dp),
                        contentScale = ContentScale.FillWidth
                    )
                    Text(
                        text = "Agree",
                        modifier = ClickModifierUtils.noRippleClickable(Modifier.align(Alignment.Center)) {
                            setLoading(d, true)
                            f?.dealLoverRequest(g?.proposal_info?.from_uid ?: 0L, true)
                        },
                        color = Color(0xFFFD5D8C),
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    } else if (status == 2) {
        val proposalInfo = g?.proposal_info
        val message = if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
            "The other party has refused to accept the confession"
        } else {
            "You has refused to accept the confession"
        }
        Box {
            Image(
                painter = painterResource(R.drawable.request_couple_result_bottom_bg),
                contentDescription = "",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp).height(87.dp),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 40.dp, top = 30.dp, end = 40.dp),
                color = Color(0xFFFFECEE),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    } else if (status == 4) {
        val proposalInfo = g?.proposal_info
        val message = if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
            "The other party did not accept it within 24 hours, and the ring has been returned to your bag"
        } else {
            "You did not agree to confess within 24 hours in a timely manner"
        }
        Box {
            Image(
                painter = painterResource(R.drawable.request_couple_result_bottom_bg),
                contentDescription = "",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp).height(87.dp),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 40.dp, top = 20.dp, end = 40.dp),
                color = Color(0xFFFFECEE),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    } else if (status == 3) {
        // is_single == false means the recipient already has a CP; a null is_single falls into the
        // else branch. Each branch then words the message for sender or recipient.
        val message = if (g?.to_user_info?.is_single == false) {
            val proposalInfo = g?.proposal_info
            if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
                "The other party already has a CP, automatically refusing other people's confessions"
            } else {
                "You already have a CP, automatically refusing other people's confessions"
            }
        } else {
            val proposalInfo = g?.proposal_info
            if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
                "You already have a CP, and this confession is invalid"
            } else {
                "The other party already has a CP, and this confession is invalid"
            }
        }
        Box {
            Image(
                painter = painterResource(R.drawable.request_couple_result_bottom_bg),
                contentDescription = "",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp).height(87.dp),
                contentScale = ContentScale.FillHeight
            )
            Text(
                text = message,
                modifier = Modifier.padding(start = 40.dp, top = 20.dp, end = 40.dp),
                color = Color(0xFFFFECEE),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }
    }
}
@Composable
fun showRequestDialog(
    d: CoupleViewModel? = null,
    bean: RequestCoupleResultInfoBean? = null,
    function: () -> Unit = NoOpFunction
) {
    val context = LocalContext.current
    // Starts at -1, so nothing changes until the view model posts a reply result. With no view
    // model the state is null and the dialog shows only what the bean holds.
    val replyState = d?.loverRequestState?.observeAsState(-1)
    // 0 marks the proposal as accepted, 1 closes the dialog
    if (replyState?.value == 0) {
        // Accepting changes the bean in place, so every section below, which reads status and
        // is_couple from this same object, switches to the accepted layout in this pass. Later
        // recompositions set the same values again.
        bean?.proposal_info?.status = 1
        bean?.is_couple = true
    } else if (replyState?.value == 1) {
        // Returns before anything is drawn, so once the result is 1 the dialog renders nothing and
        // the callback shared with the close button takes over.
        function()
        return
    }
    Box(modifier = Modifier.width(350.dp).wrapContentHeight()) {
        // Read after the reply handling above, so an accepted reply swaps the background in the
        // same pass.
        val backgroundRes = if (bean?.proposal_info?.status == 1)
            R.drawable.request_couple_success_dialog_bg else R.drawable.request_couple_dialog_bg
        Image(
            painter = painterResource(backgroundRes),
            contentDescription = "",
            modifier = Modifier.width(350.dp),
            contentScale = ContentScale.FillWidth
        )
        Image(
            painter = painterResource(R.drawable.couple_request_dialog_close),
            contentDescription = "",
            modifier = ClickModifierUtils.noRippleClickable(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 25.dp, end = 31.dp)
            ) { function() },
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 100.dp, bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showQuote(bean)
            showAvatarsAndRing(bean)
            showProposalMessage(bean)
            showStatusCard(bean, function, context, d)
        }
    }
}

@Composable
fun showProposalMessage(d: RequestCoupleResultInfoBean?) {
    val message = if (d?.proposal_info?.status == 1) {
        "We're together now"
    } else {
        val proposalInfo = d?.proposal_info
        if (proposalInfo != null && proposalInfo.from_uid == VirtualUserModel.getUserInfo().user_id) {
            "You apply to form a CP with " + (d?.to_user_info?.nickname ?: "")
        } else {
            var name = d?.from_user_info?.nickname ?: ""
            // Only the proposer's name is cut. A name over 8 characters keeps the first 8 plus
            // "...", so "Alexandria" becomes "Alexandr...". The sender's wording relies on
            // maxLines and ellipsis instead.
            if (name.length > 8) {
                name = name.substring(0, 8) + "..."
            }
            "$name applies to form a CP with you"
        }
    }
    Text(
        text = message,
        modifier = Modifier.padding(start = 60.dp, top = 8.dp, end = 60.dp),
        color = Color(0xFFFD5D8C),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
fun showQuote(d: RequestCoupleResultInfoBean?) {
    if (d?.proposal_info?.status == 1) {
        Text(
            text = "No words are necessary between two loving hearts",
            modifier = Modifier.padding(horizontal = 56.dp),
            color = Color(0xFFFD5D8C),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    } else {
        Text(
            text = "Even if there wasn't gravity on earth, I'd still fall for you.",
            modifier = Modifier.padding(horizontal = 56.dp),
            color = Color(0xFFFD5D8C),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
