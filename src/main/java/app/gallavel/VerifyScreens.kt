/*
 * Renders the photo-verification explainer screen: scrollable notice paragraphs, a privacy-policy
 * link and capture tips, with a Continue button at the bottom. paragraph and bulletRow give each
 * line the same 15dp start inset and tertiary colour. verifyContent wires out two actions: taps on
 * the link go to PrivacyLinkClickHandler, and Continue runs the lambda from
 * getCameraPermissionAction, which carries the text argument on as the camera screen's source.
 */
package app.gallavel

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ThemeColors

/**
 * Body-text block with 15dp top padding and no bottom padding, so consecutive paragraphs sit 15dp
 * apart and the next element supplies its own gap.
 */
@Composable
fun paragraph(text: String) {
    Text(
        text,
        modifier = Modifier.padding(
            start = 15.dp,
            top = 15.dp,
            end = 15.dp,
        ),
        fontSize = 15.sp,
        color = ThemeColors.Tertiary,
    )
}

/**
 * The text parameter is never displayed; it is only forwarded as the source for the camera launch.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun verifyContent(text: String = "") {
    // The pinned behaviour keeps the bar in place; its nestedScrollConnection, attached to the
    // Scaffold, lets the bar respond to scrolling of the content below.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Captured by the back button, the link handler and the Continue action.
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { Text("Photo Verification") },
                navigationIcon = {
                    IconButton(onClick = {
                        (context as? Activity)?.finish()
                    }) {
                        // The click above finishes the host only when LocalContext is an Activity;
                        // for any other context the safe cast yields null and the tap does
                        // nothing.
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {},
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = ThemeColors.Tertiary,
                ),
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = Color.White,
        contentColor = Color.White,
    ) { paddingValues ->

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The scaffold padding keeps this column below the top bar. Both columns are children
            // of one scrolling Box, so the button column is drawn over this text wherever they
            // overlap.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)) {
                // The numbering is written into each literal rather than generated, so inserting a
                // point means renumbering by hand.
                paragraph("1. Our tech compares the face in your photo selfie to the face in your profile pics, to check if the face geometries appear to match.")

                paragraph("2.  We and our processors retain your face geometry data for the life of your account, to check against new pics you upload.")

                paragraph(
                    "3. This photo will not be shown in your profile."
                )

                // Point 4 is built as a single annotated string, so the plain sentence and the
                // styled link text wrap together inside one ClickableText.
                val annotatedText = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Tertiary,
                            fontSize = 15.sp,
                        )
                    ) {
                        append("4. To find out more about how we use, store and protect your personal data, please read our")
                    }
                    // Link styling uses the primary colour, extra-bold weight and an underline,
                    // setting the clickable part apart from the tertiary sentence before it.
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColors.Primary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textDecoration = TextDecoration.Underline,
                        )
                    ) {
                        // Clicks on this span are resolved through the "onClickOne" tag
                        pushStringAnnotation("onClickOne", "\u70b9\u51fb\u4e8b\u4ef6\u4e00")
                        // The annotation pushed above is not popped, so its range runs to the end
                        // of the built text; since this is the last append, the clickable range is
                        // exactly " Privacy Policy.".
                        append(" Privacy Policy.")
                    }
                }
                // onClick receives the character offset of the tap, and PrivacyLinkClickHandler
                // looks up the annotation at that offset. For example, a tap on "To find" has no
                // annotation and is ignored.
                ClickableText(
                    text = annotatedText,
                    modifier = Modifier.padding(
                        start = 15.dp, top = 15.dp,
                        end = 15.dp
                    ),
                    style = TextStyle(
                        color = ThemeColors.Tertiary,
                        fontSize = 15.sp,
                    ),
                    onClick = PrivacyLinkClickHandler(annotatedText, context),
                )
                // Heading for the tips list; its 3dp bottom padding plus each bulletRow's 12dp top
                // padding puts 15dp between the heading and the first bullet.
                Text(
                    "To ensure successful authentication",
                    modifier = Modifier.padding(start = 15.dp, top = 18.dp, bottom = 3.dp),
                    fontSize = 18.sp,
                    color = ThemeColors.Tertiary,
                    fontWeight = FontWeight.Bold,
                )
                // Each tip is one bulletRow, a dot followed by its text, in display order.
                bulletRow(text = "Your face must be clearly visible")
                bulletRow(text = "Face the camera directly")
                bulletRow(text = "Turn up your brightness")
                bulletRow(text = "Avoid harsh glare and backlighting")

            }

            // Aligned to the bottom centre of the Box, with 58dp of padding beneath it.
            Column(
                modifier = Modifier
                    .padding(bottom = 58.dp)
                    .align(Alignment.BottomCenter)
            ) {
                // A new action lambda is built on each recomposition. A tap logs the click event,
                // then asks for camera permission before the camera screen opens with text as its
                // source.
                Button(
                    onClick = getCameraPermissionAction(context, text),
                    modifier = Modifier
                        .width(260.dp)
                        .height(54.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ThemeColors.Primary,
                        contentColor = ThemeColors.Tertiary,
                    ),
                ) {
                    Text("Continue")
                }
            }
        }
    }
}

/**
 * Tip row: a 6dp primary-coloured dot and the text, both vertically centred, with 7dp between
 * them.
 */
@Composable
fun bulletRow(text: String) {
    Row(
        modifier = Modifier.padding(start = 15.dp, top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty Surface exists only to paint the dot; clipping the 6dp square with CircleShape
        // makes it round.
        Surface(
            modifier = Modifier
                .size(6.dp)
                .clip(CircleShape)
                .align(Alignment.CenterVertically),
            color = ThemeColors.Primary,
        ) {}
        // Same size and colour as paragraph, so the tips match the body text.
        Text(
            text,
            modifier = Modifier.padding(start = 7.dp),
            fontSize = 15.sp,
            color = ThemeColors.Tertiary,
        )

    }
}
