/*
 * Builds the legal-documents screen: a white scaffold with a top bar above a column of four
 * tappable rows. The top bar holds the title, a back button and shared actions. Each row gets an
 * action object built from the current context, and that action opens one document page in the
 * in-app web view. Thin dividers separate neighbouring rows.
 */
package app.setting.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The opt-in is needed because TopAppBar and its scroll behaviours are marked experimental in
 * Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegalScreenContent() {
    // Pinned behaviour keeps the bar in place while the content scrolls. Its nested scroll
    // connection, set on the scaffold, passes scroll events to the bar, which can then switch to
    // scrolledContainerColor; that colour is white here, the same as the resting colour.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    val context = LocalContext.current
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                title = { AboutTitleBar(context) },
                navigationIcon = { BackButtonBar(context) },
                actions = ToolbarComposables.topAppBarLambda,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    scrolledContainerColor = Color.White
                ),
                scrollBehavior = scrollBehavior
            )
        },
        containerColor = Color.White,
        contentColor = Color.White,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                // The rows run in a fixed order: community guidelines, terms of service, terms of
                // sale, privacy policy.
                Column(modifier = Modifier.fillMaxWidth(1.0f)) {
                    arrowSettingItem(
                        "Community Guidelines",
                        OpenCommunityGuidelinesAction(context)
                    )
                    // Each divider is 0.5dp high and inset 15dp from the start edge; only three
                    // are drawn, so no divider follows the last row.
                    HorizontalDivider(
                        modifier = Modifier.height(0.5.dp).padding(start = 15.dp).fillMaxWidth(1.0f),
                        color = Color(0xFFF2F2F4)
                    )

                    arrowSettingItem(
                        "Terms of Service",
                        OpenTermsOfServiceAction(context)
                    )
                    HorizontalDivider(
                        modifier = Modifier.height(0.5.dp).padding(start = 15.dp).fillMaxWidth(1.0f),
                        color = Color(0xFFF2F2F4)
                    )
                    arrowSettingItem(
                        "Terms of Sale",
                        OpenTermsOfSaleAction(context)
                    )
                    HorizontalDivider(
                        modifier = Modifier.height(0.5.dp).padding(start = 15.dp).fillMaxWidth(1.0f),
                        color = Color(0xFFF2F2F4)
                    )

                    arrowSettingItem(
                        "Privacy Policy",
                        OpenPrivacyPolicyAction(context)
                    )
                }
            }
        }
    )
}
