package app.hilt.party

import a3.i2_2
import app.analytics.StreamKeyBundler
import app.ui.composed.ModifierExt
import c1.w1_2
import g1.i0_2
import k2.r0_2
import k2.t0_2
import r1.l_2
import r1.u2_2
import r1.v3
import app.ui.theme.AppColors

// 顶部 tab 列表的单项：文案 + 选中背景 + 点击切换
class PartyTabItemContent(
    private val tabs: List<String>,
    private val pagerState: i0_2?,
    private val onTabSelected: (Int) -> Unit,
    flags: Int,
) : kv.o_2<d1.b_2, Int, l_2, Int, Unit> {
    override fun j(scope: d1.b_2, tabIndex: Int, composer: l_2, changed: Int) {
        var dirty = changed
        // When the caller has not set the tabIndex bits (0x70), compare here: 32 means changed, 16
        // means unchanged.
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.c(tabIndex)) 32 else 16)
        }
        // Skips the whole body when tabIndex is unchanged and the composer allows skipping.
        if ((dirty and 0x2d1) == 144 && composer.h()) {
            composer.D()
        } else {
            val title = tabs[tabIndex]
            composer.u(1655213614)
            val pagerState = this.pagerState
            // 当前页为本项，或处于预览模式时视为选中
            val selected = pagerState != null && pagerState.i() == tabIndex || composer.m(i2_2.a_5) as Boolean
            composer.H()
            val modifier = e2.g_2.a_2.b
            // Tabs after the first get 15 of leading padding; the first tab gets none.
            val padded = androidx.compose.foundation.layout.e_2.i(
                modifier, if (tabIndex > 0) 15f else 0f, 0f, 0f, 0f, 14
            )
            composer.u(511388516)
            val onTabSelected = this.onTabSelected
            val callbackChanged = composer.I(onTabSelected)
            val invalid = composer.I(tabIndex) or callbackChanged
            var onClick = composer.v()
            // The click lambda is cached and rebuilt only when tabIndex or onTabSelected changes,
            // or when nothing is stored yet.
            if (invalid || onClick == l_2.a_2.a) {
                onClick = IndexedClickAction(tabIndex, onTabSelected)
                composer.o(onClick)
            }
            composer.H()
            // Selected tabs get a filled background with corner radius 14; others use r0_2.h.
            @Suppress("UNCHECKED_CAST")
            val background = androidx.compose.foundation.c_2.b(
                ModifierExt.clickable(padded, onClick as () -> Unit),
                if (selected) t0_2.c(4279374354L) else r0_2.h,
                i1.g_2.a(14)
            )
            composer.u(-483455358)
            val measurePolicy = c1.h_2.a(c1.b_2.c, e2.b_2.a_2.m, composer)
            composer.u(-1323940314)
            val keyHash = composer.E()
            val localMap = composer.l()
            val constructor = z2.e_2.a_2.b_5
            val content = x2.v_2.a(background)
            if (composer.i() !is r1.e_2) {
                r1.i_2.b()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            v3.a(composer, measurePolicy, z2.e_2.a_2.e)
            v3.a(composer, localMap, z2.e_2.a_2.d_4)
            val setKeyHash = z2.e_2.a_2.f
            if (composer.e() || composer.v() != keyHash) {
                w1_2.b(keyHash, composer, keyHash, setKeyHash)
            }
            m1.o_2.a(0, content, u2_2(composer), composer, 2058660585)
            // Text color also follows selected, so the highlight and the text color always change
            // together.
            val textColor = if (selected) r0_2.e else AppColors.defaultText
            val horizontal = 15f
            val vertical = 5f
            m1.s_2.a(
                title,
                androidx.compose.foundation.layout.e_2.h(modifier, horizontal, vertical, horizontal, vertical),
                textColor, t3.t_2.b(15), null, m3.r_2.i,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
            )
            StreamKeyBundler.closeAll(composer)
        }
    }
}
