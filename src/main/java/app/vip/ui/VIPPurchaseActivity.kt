/*
 * Builds the Compose screen where a user buys a VIP subscription or, once a member, sees their
 * membership details. VIPPurchaseScreen reads the package list, the selected day count, a
 * purchasing flag and the VIP status from VIPViewModel, or from local defaults when no view model
 * is passed. It shows either a carousel of VIPPackageCard items or a member info card, then a
 * privileges list, a header that fills in as the page scrolls, and VIPBottomView pinned to the
 * bottom. Tapping a card calls selectPackage, and each card highlights itself when the selected
 * day count equals its active_days. The upgrade button starts the billing flow and turns on a
 * loading overlay, which the screen clears once purchasing becomes true.
 */
package app.vip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.util.DensityUtils
import app.ui.composed.noRippleClickable
import app.list.track.PageListState
import com.zenretix.app.R
import com.zenretix.nearby.app.BasicWebActivity
import com.zenretix.nearby.app.vip.entity.VIPPackageResult
import com.zenretix.nearby.app.vip.viewmodels.VIPViewModel
import com.zenretix.nearby.party.dialogs.viewmodels.TripartitePaymentViewModel
import analyse.EventBuilder
import app.dialogs.firstrecharge.GooglePaymentManager
import kotlinx.coroutines.launch
import app.login2.UserSession
import billing.BillingManager
import billing.ProductPlan
import app.camera.setLoading
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Bottom bar of the purchase page: a pulsing upgrade button shown only to non-VIP users, a renewal
 * notice, and a line of text with two tappable links. The button reads the selected package from
 * viewModel, logs an analytics click, then asks BillingManager for that product's details and
 * hands them to GooglePaymentManager. Link taps are stored in clickedUrl and opened by the
 * LaunchedEffect at the end, outside the click callback.
 */
@Composable
fun VIPBottomView(
    modifier: Modifier = Modifier,
    viewModel: VIPViewModel? = null,
    paymentViewModel: TripartitePaymentViewModel? = null,
    isVip: State<Boolean>? = null
) {
    val context = LocalContext.current
    // One infinite transition drives the button pulse, so the animation runs for as long as this
    // composable stays on screen.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Scope tied to this composition; the delayed loading reset in the button's click handler
    // launches on it.
    val scope = rememberCoroutineScope()
    // Pulsing scale of the upgrade button
    val scale by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Holds the URL of the most recently tapped link. An empty string means there is nothing to
    // open, and the effect below resets it to empty after opening.
    val clickedUrl = remember { mutableStateOf("") }
    // Built once and remembered. Each link's text is wrapped in a string annotation whose tag
    // ClickableText looks up by character offset, so the annotation ranges must cover exactly the
    // visible link words.
    val annotatedText = remember {
        buildAnnotatedString {
            withStyle(style = SpanStyle(color = Color(0xFFA98C7F))) {
                append("For more information, please visit ")
            }
            // This annotation spans only the styled "Privacy Policy " text up to the pop() below,
            // so taps on the surrounding plain text match no tag.
            pushStringAnnotation(
                tag = "Privacy",
                annotation = "http://h5.sample.example/privacy_policy.html"
            )
            withStyle(style = SpanStyle(color = Color(0xFFF1AA6C))) {
                append("Privacy Policy ")
            }
            pop()
            withStyle(style = SpanStyle(color = Color(0xFFA98C7F))) {
                append("and ")
            }
            // Second link range, covering only "Terms of Sale". The plain "and " between the two
            // links is outside both annotations.
            pushStringAnnotation(
                tag = "Purchase",
                annotation = "https://h5.sample.example/vip_sale.html"
            )
            withStyle(style = SpanStyle(color = Color(0xFFF1AA6C))) {
                append("Terms of Sale")
            }
            pop()
        }
    }

    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null isVip counts as not VIP, so previews and callers without state still show the
        // button. VIP users see only the renewal notice and the links.
        if (isVip == null || !isVip.value) {
            // graphicsLayer scaling changes only how the button is drawn, not its layout size, so
            // the pulse between 1.0 and 0.9 never shifts the text below it.
            Box(
                modifier = Modifier
                    .graphicsLayer(scaleX = scale, scaleY = scale)
                    .padding(top = 10.dp)
                    .width(273.dp)
                    .height(54.dp)
                    .clip(RoundedCornerShape(27.dp))
                    .noRippleClickable {
                        // Turns the selected day count into the label sent with the click event.
                        // For example, 90 gives "month3". Any other count, or a null view model,
                        // sends an empty string.
                        val durationType = when (viewModel?.selectedDays?.value) {
                            7 -> "week1"
                            30 -> "month1"
                            90 -> "month3"
                            else -> ""
                        }
                        // The click is logged before any purchase check, so it is recorded even
                        // when no product is selected or its details are missing.
                        EventBuilder("click").apply {
                            setPageName("nimi_vip")
                            setPageElement("upgrade_now")
                            putString("vip_type", durationType)
                            track()
                        }

                        // With a null view model or no matching product id, nothing happens after
                        // the analytics event: no loading overlay and no billing flow.
                        val productId = viewModel?.findSelectedProductId()
                        if (!productId.isNullOrEmpty()) {
                            // The loading overlay goes on before the lookup. On the success branch
                            // this function never turns it off; the screen's LaunchedEffect on
                            // purchaseState does that.
                            setLoading(context, true)
                            val productDetail = BillingManager.getProductDetails(productId)
                            // ProductPlan is only built when BillingManager returned details for
                            // this id. A null result takes the else branch and shows no billing
                            // UI.
                            val productPlan = productDetail?.let { ProductPlan(it) }
                            if (productPlan != null) {
                                // Passes the context, the wrapped product, a source tag for this
                                // page and a fixed integer argument to the shared payment manager.
                                GooglePaymentManager.startBillingFlow(
                                    context,
                                    productPlan,
                                    "vip_purchase",
                                    2
                                )
                            } else {
                                // When the details are missing, the overlay stays up for 1000 ms
                                // and is then cleared on the main looper through the composition
                                // scope, so a failed lookup still ends the spinner.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    scope.launch {
                                        setLoading(context, false)
                                    }
                                }, 1000L)
                            }
                        }
                    }
            ) {
                Image(
                    painter = painterResource(R.drawable.vip_upgrade_button),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // Static renewal notice, shown to every user whether or not they are VIP.
        Text(
            text = "Automatically renew, cancel at any time",
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFFA98C7F),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )

        // onClick receives the character offset of the tap. The Privacy range is checked first,
        // then Purchase. A tap outside both leaves clickedUrl unchanged.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .padding(top = 3.5.dp, bottom = 18.dp)
                .width(269.dp),
            style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center),
            onClick = { offset ->
                val privacy = annotatedText.getStringAnnotations("Privacy", offset, offset).firstOrNull()
                if (privacy != null) {
                    // Setting the state here, instead of opening the page directly, lets the
                    // LaunchedEffect below react to the change.
                    clickedUrl.value = privacy.item
                } else {
                    val purchase = annotatedText.getStringAnnotations("Purchase", offset, offset).firstOrNull()
                    if (purchase != null) {
                        clickedUrl.value = purchase.item
                    }
                }
            }
        )
    }

    // The effect restarts whenever clickedUrl changes. After it opens the web page it resets the
    // value to empty, so tapping the same link again changes the key and opens the page a second
    // time.
    LaunchedEffect(clickedUrl.value) {
        if (clickedUrl.value.isNotEmpty()) {
            BasicWebActivity.open(context, clickedUrl.value)
            clickedUrl.value = ""
        }
    }
}

/**
 * One package tile. isSelected is local state synced from selectedIndex by the LaunchedEffect at
 * the end. selectedIndex holds a day count, not a list position, and is compared with
 * result.active_days. For example, a selected value of 30 highlights the card whose active_days is
 * 30. Tapping only calls onClick; the card does not change its own selection.
 */
@Composable
fun VIPPackageCard(
    result: VIPPackageResult = VIPPackageResult(),
    selectedIndex: State<Int>? = null,
    onClick: (() -> Unit)? = null
) {
    // Starts false, so every card draws unselected on its first frame until the effect below has
    // run.
    val isSelected = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .height(134.5.dp)
            .width(115.5.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.Transparent)
            .noRippleClickable {
                onClick?.invoke()
            }
    ) {
        // A selected card draws the highlight image as its background. Others draw a flat rounded
        // fill with the same 15 dp corners as the outer clip.
        if (isSelected.value) {
            Image(
                painter = painterResource(R.drawable.vip_selected_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFFFFE9CD))
            )
        }

        Column(
            modifier = Modifier.padding(start = 14.dp, top = 19.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = result.effective_duration,
                color = Color(0xFF531900),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            // The original price is struck through, and selection only changes its color.
            Text(
                text = result.original_price,
                modifier = Modifier.padding(top = 6.dp),
                color = if (isSelected.value) Color(0xFFFF5300) else Color(0xFFB48C6F),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.LineThrough
            )

            Text(
                text = result.price_with_symbol,
                modifier = Modifier.padding(top = 4.dp),
                color = if (isSelected.value) Color(0xFFFF5300) else Color(0xFF531900),
                fontSize = 24.sp,
                fontWeight = FontWeight.ExtraBold
            )

            Text(
                text = result.daily_price,
                modifier = Modifier.padding(top = 6.dp),
                color = if (isSelected.value) Color(0xFFFF5300) else Color(0xFFB99073),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Drawn last so the selection mark sits above the text, pinned to the top-end corner.
        if (isSelected.value) {
            Image(
                painter = painterResource(R.drawable.vip_selected_icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
    }

    // The effect reruns whenever the observed selection changes. A null selectedIndex compares
    // null with active_days.
    LaunchedEffect(selectedIndex?.value) {
        isSelected.value = selectedIndex?.value == result.active_days
    }
}

/**
 * SimpleDateFormat is created without an explicit locale, which is the lint warning suppressed
 * here. It formats with the device's default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
@Composable
fun VIPPurchaseScreen(
    viewModel: VIPViewModel? = null,
    paymentViewModel: TripartitePaymentViewModel? = null
) {
    val scrollState = rememberScrollState()
    // Mirror of the scroll offset in pixels, kept up to date by the snapshotFlow effect. The
    // header reads it to decide when to show and how much to fade in its background.
    val headerScroll = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    // Every view-model read has a remembered fallback so the screen can compose without a view
    // model, for example in previews. The fallback package list is empty and the fallback
    // selection is 30 days.
    val packagesState = viewModel?.packages?.collectAsState()
        ?: remember { mutableStateOf(PageListState<VIPPackageResult>()) }
    // The value 30 is only shown until the LiveData emits its first value.
    val selectedDays = viewModel?.selectedDays?.observeAsState(30)
        ?: remember { mutableIntStateOf(30) }
    // Purchasing flag from the view model. Its change to true is what clears the loading overlay
    // in the last effect.
    val purchaseState = viewModel?.purchasing?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The same State is passed down to VIPBottomView, so the member card and the hidden upgrade
    // button switch together.
    val isVip = viewModel?.isVip?.observeAsState(false)
        ?: remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Hoisted so the effect at the end can reset the carousel to its first card.
    val gridState = rememberLazyGridState()

    // Root Box stacks its children in order: the scrolling content, then the header, then the
    // bottom bar. Later children draw over earlier ones, so the header and the bottom bar float
    // above the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // All page content scrolls together inside this Box. Its children overlap, so vertical
        // placement comes from top padding and spacers, not from a column.
        Box(
            modifier = Modifier
                .verticalScroll(scrollState)
                .fillMaxSize()
                .background(Color.White)
        ) {
            Image(
                painter = painterResource(R.drawable.vip_purchase_page_bg),
                contentDescription = "",
                modifier = Modifier
                    .height(310.dp)
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            // VIP users see their membership card at 104 dp from the top. Others see the package
            // carousel at the same offset.
            if (isVip.value) {
                Box(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 104.dp, end = 15.dp)
                        .fillMaxWidth()
                        .height(141.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .align(Alignment.Center)
                    ) {
                        Image(
                            painter = painterResource(R.drawable.vip_info_detail_bg),
                            contentDescription = "",
                            modifier = Modifier.fillMaxSize()
                        )
                        Column(
                            modifier = Modifier.padding(start = 16.dp, top = 18.5.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Reads the nickname straight from the global UserSession rather than
                            // from the view model.
                            Text(
                                text = UserSession.userInfo.nickname,
                                modifier = Modifier.width(163.dp),
                                color = Color(0xFF531900),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            // Rebuilt on every recomposition. The day count is styled larger and
                            // orange between two plain segments.
                            val memberText = buildAnnotatedString {
                                withStyle(style = SpanStyle(color = Color(0xFF531900))) {
                                    append("You\u2019ve been a VIP member for ")
                                }
                                withStyle(style = SpanStyle(color = Color(0xFFFF5300), fontSize = 18.sp)) {
                                    append("${viewModel?.userVip?.current_active_days} ")
                                }
                                withStyle(style = SpanStyle(color = Color(0xFF531900))) {
                                    append("day.")
                                }
                            }
                            Text(
                                text = memberText,
                                modifier = Modifier.padding(top = 6.dp),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            // Expiry is stored in seconds
                            val expiry = viewModel?.userVip?.expiry ?: 0L
                            // Converts seconds to the milliseconds Date expects. For example,
                            // 86400 seconds becomes 86,400,000 ms. With a null view model or
                            // userVip, expiry is 0 and shows the epoch date.
                            val date = Date(expiry * 1000)
                            Text(
                                text = "Your VIP will expire on: " + SimpleDateFormat("yyyy/MM/dd").format(date),
                                modifier = Modifier.padding(top = 45.dp),
                                color = Color(0x7F531900),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            } else {
                // A single fixed row makes this a horizontally scrolling carousel, sized to the
                // card's 134.5 dp height.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(1),
                    modifier = Modifier
                        .padding(top = 104.dp)
                        .height(134.5.dp)
                        .fillMaxWidth(),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // Keys come from each item's hashCode, so Compose can keep card state with the
                    // right item when the list is replaced. Each card reads the shared
                    // selectedDays state directly.
                    items(packagesState.value.items, key = { it.hashCode() }) { item ->
                        VIPPackageCard(
                            result = item,
                            selectedIndex = selectedDays,
                            onClick = { viewModel?.selectPackage(item) }
                        )
                    }
                }
            }

            // Holds the privileges list. The spacer below pushes it under the header image and the
            // cards, because this column overlaps them in the parent Box.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithContent { drawContent() }
                    .padding(start = 15.dp, end = 15.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 282.5 dp clears the 104 dp card offset plus the 134.5 dp card height, leaving a
                // gap before the privileges title.
                Spacer(modifier = Modifier.height(282.5.dp))
                Text(
                    text = "VIP Privileges",
                    color = Color(0xFF531900),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )

                // Each privilege row is a fixed 75 dp tall with a 49 dp icon. Only the first row
                // has extra top padding, below the title.
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .height(75.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.vip_chat_unlimited),
                        contentDescription = "",
                        modifier = Modifier.size(49.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Unlimited chat chances!",
                            color = Color(0xFF531900),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "No worry of running out limitations",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA98C7F),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .height(75.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.vip_notification_center),
                        contentDescription = "",
                        modifier = Modifier.size(49.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Notification Center",
                            color = Color(0xFF531900),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "Visit notification center freely",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA98C7F),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .height(75.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.vip_no_ad),
                        contentDescription = "",
                        modifier = Modifier.size(49.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "No advertisement!",
                            color = Color(0xFF531900),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "Remove all ads",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA98C7F),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .height(75.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.vip_message_topping),
                        contentDescription = "",
                        modifier = Modifier.size(49.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Message topping!",
                            color = Color(0xFF531900),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "Messages appear on the top",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA98C7F),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                Row(
                    modifier = Modifier
                        .height(75.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.vip_exclusive_badge),
                        contentDescription = "",
                        modifier = Modifier.size(49.dp)
                    )
                    Column(
                        modifier = Modifier.padding(start = 12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Exclusive VIP badge!",
                            color = Color(0xFF531900),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = "More likely to be chatted",
                            modifier = Modifier.padding(top = 4.dp),
                            color = Color(0xFFA98C7F),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // Extra space at the end so the last privilege row can scroll above the bottom
                // bar, which overlays the content.
                Spacer(modifier = Modifier.height(113.dp))
            }
        }

        // Header background fades in as the page scrolls
        if (headerScroll.intValue > 10) {
            // Fades in with scroll: alpha is the offset in pixels divided by 93 dp in pixels. At
            // density 3, 93 dp is 279 px, so an offset of 140 px gives about 0.5. It is composed
            // only after the offset passes 10 px.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(headerScroll.intValue / DensityUtils.dpToPx(93f).toFloat())
                    .background(Color.White)
                    .statusBarsPadding()
                    .height(49.dp)
            )
        }

        // Title bar with the back button. Its background switches from transparent to white at the
        // same 10 px threshold. statusBarsPadding keeps its content below the system status bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (headerScroll.intValue > 10) Color.White else Color.Transparent)
                .statusBarsPadding()
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, top = 7.dp, bottom = 7.dp)
                    .size(35.dp),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.vip_back_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .noRippleClickable {
                            // Back goes through the hosting Activity. If the context is not an
                            // Activity, the tap does nothing.
                            val activity = context as? Activity
                            activity?.onBackPressed()
                        }
                )
            }
            Text(
                text = "Sample VIP",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF531900),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Pinned to the bottom of the root Box and drawn over the scrolling content. It receives
        // the same view models and VIP state as the screen.
        VIPBottomView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter),
            viewModel = viewModel,
            paymentViewModel = paymentViewModel,
            isVip = isVip
        )
    }

    // The observer is added when the effect starts and removed in onDispose, so it never outlives
    // the screen. If the lifecycle owner changes, the effect restarts and registers on the new
    // owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Runs on every ON_RESUME, including the first resume after the screen opens and
                // the return from the billing or web screens.
                viewModel?.refreshVipInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Copies each scroll position into headerScroll through a snapshotFlow, so the header can
    // recompose from that state.
    LaunchedEffect(scrollState.value) {
        snapshotFlow { scrollState.value }.collect { offset ->
            headerScroll.intValue = offset
        }
    }

    // Whenever the package list or the selected day count changes and the list has items, the
    // carousel jumps back to its first card. An empty list leaves the grid untouched.
    LaunchedEffect(packagesState.value, selectedDays.value) {
        if (packagesState.value.items.isNotEmpty()) {
            gridState.scrollToItem(0)
        }
    }

    // When purchasing turns true, the loading overlay that the upgrade button turned on is
    // cleared. A false value leaves the overlay as it is.
    LaunchedEffect(purchaseState.value) {
        if (purchaseState.value == true) {
            scope.launch {
                setLoading(context, false)
            }
        }
    }
}
