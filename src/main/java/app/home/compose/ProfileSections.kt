/*
 * Lays out a scrollable user profile as one column that mixes up to three large photos with text
 * sections for bio, interests, personality, relationship goal and status, hometown, height and
 * photo verification, followed by any further photos. profileScreen drives the order and delegates
 * the personality chips, the relationship rows and the hometown row to the smaller composables
 * below. Each of these draws nothing when its data is null or empty. Interest and personality
 * chips can be split so that tags shared with the signed-in user come first with a highlighted
 * style. A settings flag turns that split on, and it is computed against UserSession.userInfo on
 * every composition.
 */
package app.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config2.ConfigReader
import app.config2.SettingsReader
import app.login2.UserSession
import app.camera.avatarUrl
import app.camera.largeImageUrl
import app.ui.theme.ThemeColors
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zenretix.app.R
import com.zenretix.nearby.app.login.entity.NewUserTag
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.login.entity.UserTag

/**
 * Renders the full profile for info, with vertical scrolling driven by the caller's scrollState,
 * so the caller keeps the scroll position. Only images with a non-empty file_id count, so a photo
 * at index 0 with an empty id is skipped and the next valid one becomes the main photo.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalLayoutApi::class)
@Composable
fun profileScreen(info: UserInfo = UserInfo(), scrollState: ScrollState) {
    // there is a list of profile images in the UserInfo class; only the ones with a file id are shown
    val images = info.profile_images?.filter { it.file_id.isNotEmpty() } ?: emptyList()

    // verticalScroll comes before fillMaxWidth and background, so the white background scrolls
    // with the content.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            // allow vertical scrolling
            .verticalScroll(scrollState)
            .fillMaxWidth()
            // add background color
            .background(
                color = Color.White,
                shape = RectangleShape
            )
    ) {
        // main profile image
        if (images.isNotEmpty()) {
            // Each photo uses the same fixed 325x433 dp box with Crop scaling, so images of any
            // aspect ratio are trimmed to fill it.
            GlideImage(
                model = largeImageUrl(images[0].file_id),
                contentDescription = "",
                modifier = Modifier
                    .width(325.dp)
                    .height(433.dp),
                contentScale = ContentScale.Crop,
            )

        }

        // basic information section
        if (info.bio.isNotEmpty() || (info.tags_json ?: emptyList()).isNotEmpty() || info.height > 0 ||
            images.size > 1 || !info.addressString.isNullOrEmpty() || !info.personality_tags.isNullOrEmpty() ||
            !info.relationship_goal?.tag_name.isNullOrEmpty() || !info.relationship_status?.tag_name.isNullOrEmpty() ||
            (info.photo_verify_status == 2 && ConfigReader.getBoolean("enable_photo_verify", true))
        ) {
            // The possessive only labels the Bio and Height headings. isMe is checked first, so
            // the viewer's own profile reads "My" whatever isGirl holds.
            val label = if (info.isMe) {
                "My"
            } else if (info.isGirl) {
                "Her"
            } else {
                "His"
            }

            // This column is reached only when the enclosing condition holds. That condition ORs
            // together the same tests the sections below use, so the 15 dp bottom padding appears
            // only when at least one section will draw something.
            Column(modifier = Modifier.fillMaxWidth().padding(0.dp, 0.dp, 0.dp, 15.dp)) {
                // Heading and value pairs in this column share one style: a 16 sp grey heading,
                // then a 17 sp darker value with 8 dp top padding. The helper rows follow the same
                // pattern.
                if (info.bio.isNotEmpty()) {
                    Text(
                        text = "$label Bio",
                        modifier = Modifier.padding(15.dp, 7.5.dp, 0.dp, 0.dp),
                        color = Color(0xFF909093),
                        fontSize = 16.sp
                    )

                    Text(
                        text = info.bio,
                        modifier = Modifier.padding(15.dp, 8.dp, 15.dp, 7.5.dp),
                        color = Color(0xFF010419),
                        fontSize = 17.sp,
                    )
                }

                // relationship goal
                relationshipTag(info.relationship_goal, 0)

                // hobbies json with the hobby in an individual tag
                if (!(info.tags_json ?: emptyList()).isNullOrEmpty()) {
                    Text(
                        text = "Interests",
                        modifier = Modifier.padding(15.dp, 7.5.dp, 15.dp, 0.dp),
                        color = Color(0xFF909093),
                        fontSize = 16.sp
                    )

                    // FlowRow wraps the chips onto new lines when they pass the row width. The 8
                    // dp end and bottom padding on each chip acts as the gap between chips.
                    FlowRow(modifier = Modifier
                        .padding(15.dp, 15.dp, 15.dp, 7.5.dp)
                        .fillMaxWidth()
                    ) {
                        // when enabled, tags the current user also has are shown first and highlighted
                        var tags_sorted = listOf<UserTag>()

                        // With the flag off, tags_sorted stays empty and every interest is drawn
                        // in the plain outlined style, in its original order.
                        var tags_extra_sorted = info.tags_json ?: emptyList()
                        // For example, if info has tags [A, B, C] and the signed-in user has [B],
                        // then tags_sorted is [B] and tags_extra_sorted is [A, C]. B is drawn
                        // highlighted first, then A and C plain. Both filters keep the original
                        // order.
                        if (SettingsReader.getBoolean("ab_settings.asr.enableSameTagFront", false)) {
                            // Matching uses List.contains, so a tag counts as shared only when it
                            // equals one in the current user's tags_json under UserTag's equality.
                            tags_sorted = (info.tags_json ?: emptyList()).filter { tag ->
                                (UserSession.userInfo.tags_json ?: emptyList()).contains(tag)
                            }
                            tags_extra_sorted = (info.tags_json ?: emptyList()).filter { tag ->
                                !(UserSession.userInfo.tags_json ?: emptyList()).contains(tag)
                            }
                        }

                        // Highlighted chips are Boxes with a gradient pill background, so the
                        // avatar and the text can be placed by alignment on top of each other.
                        for (tag in tags_sorted) {
                            Box(modifier = Modifier
                                .padding(0.dp, 0.dp, 8.dp, 8.dp)
                                .background(
                                    brush = Brush.horizontalGradient(listOf(Color(0xFFFFDC98), Color(0xFFE7B3FE))),
                                    shape = RoundedCornerShape(28.dp)
                                )) {
                                // The signed-in user's avatar, not the profile owner's, is pinned
                                // as a 14 dp circle to the chip's top-start corner. It is lifted 4
                                // dp so it overlaps the chip edge.
                                GlideImage(
                                    model = avatarUrl(UserSession.userInfo.avatar_url),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .offset(y = (-4).dp)
                                        .size(14.dp)
                                        .align(Alignment.TopStart)
                                        .clip(CircleShape),
                                    contentScale = ContentScale.Crop,
                                )

                                Text(
                                    text = tag.text,
                                    modifier = Modifier
                                        .padding(12.dp, 8.dp, 12.dp, 8.dp)
                                        .align(Alignment.Center),
                                    color = ThemeColors.TextPrimary,
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }

                        // Plain chips have a 2 dp outline and a transparent fill. With the flag
                        // off, every tag lands here.
                        for (tag in tags_extra_sorted) {
                            Row(
                                modifier = Modifier
                                    .padding(0.dp, 0.dp, 8.dp, 8.dp)
                                    .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(28.dp))
                                    .background(Color.Transparent, RoundedCornerShape(28.dp)),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {

                                Text(
                                    text = tag.text,
                                    modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 8.dp),
                                    color = ThemeColors.TextPrimary,
                                    fontSize = 15.sp,
                                )

                            }
                        }
                    }
                }

                // personalityTags checks its own list and draws nothing when personality_tags is
                // null or empty.
                personalityTags(info)

                // second profile image
                if (images.size > 1) {
                    // The padding is applied after the fixed width and height, so it is taken from
                    // inside the 325x433 box rather than added around it.
                    GlideImage(
                        model = largeImageUrl(images[1].file_id),
                        contentDescription = "",
                        modifier = Modifier
                            .width(325.dp)
                            .height(433.dp)
                            .padding(top = 7.5.dp),
                        contentScale = ContentScale.Crop,
                    )
                }

                // hometown
                hometownRow(info.addressString)

                // relationship status
                relationshipTag(info.relationship_status, 1)

                // third profile image
                if (images.size > 2) {
                    GlideImage(
                        model = largeImageUrl(images[2].file_id),
                        contentDescription = "",
                        modifier = Modifier
                            .width(325.dp)
                            .height(433.dp)
                            .padding(top = 7.5.dp, bottom = 7.5.dp),
                        contentScale = ContentScale.Crop,
                    )
                }

                // height
                if (info.height > 0) {
                    // The heading reuses the possessive label, for example "Her Height" for
                    // another user whose isGirl is true.
                    Text(
                        text = "${label} Height",
                        modifier = Modifier.padding(15.dp, 7.5.dp, 15.dp, 0.dp),
                        color = Color(0xFF909093),
                        fontSize = 16.sp
                    )

                    Row(
                        modifier = Modifier.padding(15.dp, 8.dp, 15.dp, 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.height_icon),
                            contentDescription = "",
                        )

                        // The formatting of the height value is left to UserInfo.heightString.
                        Text(
                            text = info.heightString(),
                            color = Color(0xFF010419),
                            fontSize = 17.sp,
                        )
                    }
                }

                // photo verified
                if (info.photo_verify_status == 2 && ConfigReader.getBoolean("enable_photo_verify", true)) {
                    // Both parts must hold: photo_verify_status equal to 2 and the remote flag,
                    // which counts as true when it is not set. The same test appears in the outer
                    // condition, so the column exists whenever this block would draw.
                    Row(
                        modifier = Modifier.padding(15.dp, 8.dp, 15.dp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Verification",
                            modifier = Modifier,
                            color = Color(0xFF909093),
                            fontSize = 16.sp
                        )

                        Image(
                            painter = painterResource(R.drawable.user_detail_photo_verified),
                            contentDescription = "",
                            modifier = Modifier.padding(start = 21.dp),
                        )
                    }

                    // The sentence is built from the nickname. For a nickname of up to 14
                    // characters it reads "<nickname> is photo verified".
                    var gallaVelText = info.nickname + " is photo verified"
                    // if the nickname is more than 14 characters, cut it off
                    if (info.nickname.length > 14) {
                        // For a 20-character nickname, only the first 14 characters are kept and
                        // "...is photo verified" is appended. A nickname of exactly 14 characters
                        // is left whole. The length check guarantees substring(0, 14) stays in
                        // range.
                        gallaVelText = info.nickname.substring(0, 14) + "...is photo verified"
                    }

                    Text(
                        text = gallaVelText,
                        modifier = Modifier.padding(15.dp, 14.dp, 15.dp, 7.5.dp),
                        color = ThemeColors.TextPrimary,
                        fontSize = 17.sp,
                    )
                }
            }
        }

        // for the remaining images, draw each one below a small gap in the column
        if (images.size > 3) {
            // Photos from index 3 onward sit outside the info column and appear even when that
            // column is absent. The size > 3 guard keeps subList from being called with an empty
            // range.
            for (image in images.subList(3, images.size)) {
                // The 5 dp spacer comes before every extra photo, including the first, which
                // separates it from whatever precedes it.
                Spacer(Modifier.width(325.dp).height(5.dp))
                GlideImage(
                    model = largeImageUrl(image.file_id),
                    contentDescription = "",
                    modifier = Modifier
                        .width(325.dp)
                        .height(433.dp),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Draws the "Personality" heading and a wrapping row of chips from userInfo.personality_tags. It
 * uses the same shared-tags-first split as the interests in profileScreen, but compares against
 * the signed-in user's personality_tags and shows tag_name as the text.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalLayoutApi::class)
@Composable
fun personalityTags(userInfo: UserInfo) {
    val tags = userInfo.personality_tags
    // Null and empty lists both return without drawing, so callers need no check of their own.
    // Inside this block, tags is known to be non-null.
    if (!tags.isNullOrEmpty()) {
        Text(
            text = "Personality",
            modifier = Modifier.padding(15.dp, 7.5.dp, 15.dp, 0.dp),
            color = Color(0xFF909093),
            fontSize = 16.sp
        )

        FlowRow(
            modifier = Modifier
                .padding(15.dp, 15.dp, 15.dp, 7.5.dp)
                .fillMaxWidth()
        ) {
            // when enabled, tags the current user also has are shown first and highlighted
            var tags_front = listOf<NewUserTag>()
            // With the flag off, tags_front stays empty and every tag is drawn plain in the order
            // given.
            var tags_sorted: List<NewUserTag> = tags
            // For example, with tags [X, Y] and a current user holding [Y], Y is drawn highlighted
            // first and X plain after it. Equality decides the match.
            if (SettingsReader.getBoolean("ab_settings.asr.enableSameTagFront", false)) {
                tags_front = tags.filter { tag ->
                    (UserSession.userInfo.personality_tags ?: emptyList()).contains(tag)
                }
                tags_sorted = tags.filter { tag ->
                    !(UserSession.userInfo.personality_tags ?: emptyList()).contains(tag)
                }
            }

            for (tag in tags_front) {
                Box(
                    modifier = Modifier
                    .padding(0.dp, 0.dp, 8.dp, 8.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFFDC98), Color(0xFFE7B3FE))),
                        shape = RoundedCornerShape(28.dp)
                    )
                ) {
                    // As with the interest chips, the avatar is the signed-in user's, marking a
                    // tag both users share.
                    GlideImage(
                        model = avatarUrl(UserSession.userInfo.avatar_url),
                        contentDescription = "",
                        modifier = Modifier
                            .offset(y = (-4).dp)
                            .size(14.dp)
                            .align(Alignment.TopStart)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                    )
                    Text(
                        text = tag.tag_name,
                        modifier = Modifier
                            .padding(12.dp, 8.dp, 12.dp, 8.dp)
                            .align(Alignment.Center),
                        color = ThemeColors.TextPrimary,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            for (tag in tags_sorted) {
                Row(
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 8.dp, 8.dp)
                        .border(2.dp, Color(0xFFF2F2F4), RoundedCornerShape(28.dp))
                        .background(Color.Transparent, RoundedCornerShape(28.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tag.tag_name,
                        modifier = Modifier.padding(12.dp, 8.dp, 12.dp, 8.dp),
                        color = ThemeColors.TextPrimary,
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}

/**
 * Draws one heading and value pair for a relationship tag. It draws nothing when tag is null or
 * its tag_name is null or empty. profileScreen passes 0 for the goal and 1 for the status.
 */
@Composable
fun relationshipTag(tag: NewUserTag?, config_which: Int = 0) {
    // 0 shows the goal label, any other value the status label
    if (tag != null && !tag.tag_name.isNullOrEmpty()) {
        // Only 0 selects the goal label, so any other number, including a negative one, gives the
        // status label.
        val label = if (config_which == 0) {
            "Relationship Goal"
        } else {
            "Relationship Status"
        }

        Text(
            text = label,
            modifier = Modifier.padding(15.dp, 7.5.dp, 15.dp, 0.dp),
            color = Color(0xFF909093),
            fontSize = 16.sp
        )

        // The guard at the top of the function has already ruled out a null tag_name, so the
        // non-null assertion here does not throw.
        Text(
            text = tag.tag_name!!,
            color = Color(0xFF010419),
            fontSize = 17.sp,
            modifier = Modifier.padding(15.dp, 8.dp, 15.dp, 7.5.dp)
        )
    }
}

/**
 * Draws the "Hometown" heading above s. The default null lets callers omit the argument, which
 * then draws nothing.
 */
@Composable
fun hometownRow(s: String? = null) {
    // isNullOrEmpty treats null and "" alike. Its contract lets s be used as a non-null String
    // inside the block.
    if (!s.isNullOrEmpty()) {
        Text(
            text = "Hometown",
            modifier = Modifier.padding(15.dp, 7.5.dp, 15.dp, 0.dp),
            color = Color(0xFF909093),
            fontSize = 16.sp
        )
        Text(
            text = s,
            color = Color(0xFF010419),
            fontSize = 17.sp,
            modifier = Modifier.padding(15.dp, 8.dp, 15.dp, 7.5.dp)
        )
    }
}
