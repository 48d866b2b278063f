/*
 * Two composable wrappers around w_2.a share one scheme. Each parameter's change state is packed
 * into a 3-bit slot of the Int `dirty`. Parameters flagged in `defaults` get default values. The
 * resolved values and a repacked mask are then passed to w_2.a. drawButton passes true with an
 * arrangement and alignment in the earlier positions; drawOutlinedButton passes false with the
 * other pair in the later positions, and the unused pair is null. When composerImpl.X() returns a
 * d2_2, each method stores a lambda in its d field that calls the method again.
 */
package app.compose.ui

import c1.i1_2
import c1.j1_2
import app.compose.ui.h0_2
import app.compose.ui.j0_2
import app.compose.ui.n0_2
import app.compose.ui.w_2
import app.files.OpenImGroupListener
import r1.d2_2
import r1.l_2

object ButtonStyles {

    /**
     * Bit k of defaults marks argument k (0 is modifier, 8 is content) as omitted, so its value is
     * filled in below. For example, defaults = 0x18 makes enabled false and then
     * verticalArrangement c1.b_2.c. Bit 0 of changed is a separate flag that the restart lambda
     * sets.
     */
    @JvmStatic
    fun drawButton(
        modifier: e2.g_2?,
        scrollState: j0_2?,
        padding: i1_2?,
        enabled: Boolean,
        verticalArrangement: c1.b_2.k_2?,
        alignment: e2.b_2.b_3?,
        scaleTransition: z0.o0_2?,
        autoMeasure: Boolean,
        content: h0_2.() -> Unit,
        composer: l_2,
        changed: Int,
        defaults: Int
    ) {
        var modifier = modifier
        var scrollState = scrollState
        var padding = padding
        var enabled = enabled
        var verticalArrangement = verticalArrangement
        var alignment = alignment
        var scaleTransition = scaleTransition
        var autoMeasure = autoMeasure
        // dirty starts as changed and gains one 3-bit slot per parameter: modifier 0xe,
        // scrollState 0x70, padding 0x380, enabled 0x1c00, verticalArrangement 0xe000, alignment
        // 0x70000, scaleTransition 0x380000, autoMeasure 0x1c00000 and content 0xe000000.
        var dirty: Int = changed
        val composerImpl = composer.g(-740714857)
        val default1: Int = defaults and 1
        // A slot is only computed when the caller left it 0 in changed. A defaulted parameter gets
        // 6 in its slot (0x180 for padding is 6 shifted left by 6). A compared one gets 4 when
        // composerImpl.I returns true and 2 otherwise.
        if (default1 != 0) {
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            // When their defaults bit is set, scrollState, verticalArrangement and scaleTransition
            // get the 2 pattern, not 6. Their slots are cleared again once their default is
            // produced.
            dirty = dirty or if (defaults and 2 == 0 && composerImpl.I(scrollState)) 32 else 16
        }
        val default2: Int = defaults and 4
        if (default2 != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x380 == 0) {
            dirty = dirty or if (composerImpl.I(padding)) 256 else 128
        }
        val default3: Int = defaults and 8
        if (default3 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0x1c00 == 0) {
            // Boolean parameters are compared with composerImpl.a rather than composerImpl.I, and
            // content with composerImpl.x.
            dirty = dirty or if (composerImpl.a(enabled)) 2048 else 1024
        }
        if (changed and 0xe000 == 0) {
            dirty = dirty or if (defaults and 0x10 == 0) {
                if (composerImpl.I(verticalArrangement)) {
                    val i = 16384
                    i
                } else {
                    val i = 8192
                    i
                }
            } else {
                val i = 8192
                i
            }
        }
        val default5: Int = defaults and 0x20
        if (default5 != 0) {
            dirty = dirty or 0x30000
        } else if (changed and 0x70000 == 0) {
            dirty = dirty or if (composerImpl.I(alignment)) 131072 else 65536
        }
        if (changed and 0x380000 == 0) {
            dirty = dirty or if (defaults and 0x40 == 0 && composerImpl.I(scaleTransition)) 1048576 else 524288
        }
        val default7: Int = defaults and 0x80
        if (default7 != 0) {
            dirty = dirty or 0xc00000
        } else if (changed and 0x1c00000 == 0) {
            dirty = dirty or if (composerImpl.a(autoMeasure)) 8388608 else 4194304
        }
        if (defaults and 0x100 != 0) {
            dirty = dirty or 0x6000000
        } else if (changed and 0xe000000 == 0) {
            dirty = dirty or if (composerImpl.x(content)) 67108864 else 33554432
        }
        // The mask keeps bit 0 and the low and high bit of each slot, and 38347922 (0x2492492) has
        // only the low bit of each of the nine slots. So skipping needs bit 0 clear, every slot at
        // 2 or 6, and composerImpl.h() returning true. A slot of 4 masks to 0 and fails, so one
        // such argument forces the call through to w_2.a.
        if (dirty and 0xb6db6db == 38347922 && composerImpl.h()) {
            composerImpl.D()
        } else {
            composerImpl.p0()
            // When bit 0 of changed is set and composerImpl.b0() returns false, the arguments are
            // used as passed. This is the path a rerun through the restart lambda takes, so
            // defaults resolved on the first run are kept, and only the three computed-default
            // slots are cleared.
            if (changed and 1 != 0 && !composerImpl.b0()) {
                composerImpl.D()
                if (defaults and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if (defaults and 0x10 != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if (defaults and 0x40 != 0) {
                    dirty = dirty and 0x380000.inv()
                }
            } else {
                if (default1 != 0) {
                    modifier = e2.g_2.a_2.b
                }
                if (defaults and 2 != 0) {
                    scrollState = n0_2.a(composerImpl)
                    dirty = dirty and 0x70.inv()
                }
                if (default2 != 0) {
                    val zero = 0f
                    padding = j1_2(zero, zero, zero, zero)
                }
                if (default3 != 0) {
                    enabled = false
                }
                // enabled is resolved before this, so a defaulted enabled (false) picks c1.b_2.c.
                // Moving this step above the enabled default would read the caller's value
                // instead.
                if (defaults and 0x10 != 0) {
                    verticalArrangement = if (!enabled) c1.b_2.c else c1.b_2.d
                    dirty = dirty and 0xe000.inv()
                }
                if (default5 != 0) {
                    alignment = e2.b_2.a_2.m
                }
                if (defaults and 0x40 != 0) {
                    // The z0.p_2 is built from w0.p0_2.a(composerImpl) and stored with
                    // composerImpl.o. It is rebuilt only when composerImpl.I(dispatcher) returns
                    // true or composerImpl.v() returns l_2.a_2.a; otherwise the stored one is
                    // reused. The two u calls are closed by the two T(false) calls.
                    composerImpl.u(1107739818)
                    val dispatcher = w0.p0_2.a(composerImpl)
                    composerImpl.u(1157296644)
                    val invalid = composerImpl.I(dispatcher)
                    var it = composerImpl.v()
                    if (invalid || it === l_2.a_2.a) {
                        it = z0.p_2(dispatcher)
                        composerImpl.o(it)
                    }
                    composerImpl.T(false)
                    scaleTransition = it as z0.p_2
                    composerImpl.T(false)
                    dirty = dirty and 0x380000.inv()
                }
                if (default7 != 0) {
                    autoMeasure = true
                }
            }
            composerImpl.U()
            // Repacks dirty for w_2.a's argument order. The first four slots stay put, and 0x6000
            // marks the literal true as 6. scaleTransition and autoMeasure move down one slot (shr
            // 3: 0x380000 becomes 0x70000). alignment moves up three slots (shl 9: 0x70000 becomes
            // 0xe000000) and verticalArrangement up five (shl 15: 0xe000 becomes 0x70000000). The
            // second mask takes content (shr 18: 0xe000000 becomes 0x380).
            val shifted = dirty shr 3
            w_2.a(
                modifier,
                scrollState,
                padding,
                enabled,
                true,
                scaleTransition,
                autoMeasure,
                0,
                alignment,
                verticalArrangement,
                null,
                null,
                content,
                composerImpl,
                (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (0x70000 and shifted) or (shifted and 0x380000) or
                    ((dirty shl 9) and 0xe000000) or ((dirty shl 15) and 0x70000000),
                (dirty shr 18) and 0x380,
                3200
            )
        }
        // The resolved values are copied into vals, so the lambda holds them as they stand here.
        // The lambda passes changed or 1 through OpenImGroupListener.spreadBits, together with the
        // original defaults. On a rerun, the bit-0 branch therefore keeps these values when
        // composerImpl.b0() returns false.
        val scope: d2_2? = composerImpl.X()
        if (scope != null) {
            val outerModifier = modifier
            val outerScrollState = scrollState
            val outerPadding = padding
            val outerEnabled: Boolean = enabled
            val outerArrangementLines = verticalArrangement
            val outerVerticalAlignment = alignment
            val outerScaleTransition = scaleTransition
            val outerAutoMeasure: Boolean = autoMeasure
            val outerContent: h0_2.() -> Unit = content
            scope.d = { restartComposer: l_2, _: Int ->
                drawButton(
                    outerModifier,
                    outerScrollState,
                    outerPadding,
                    outerEnabled,
                    outerArrangementLines,
                    outerVerticalAlignment,
                    outerScaleTransition,
                    outerAutoMeasure,
                    outerContent,
                    restartComposer,
                    OpenImGroupListener.spreadBits(changed or 1),
                    defaults
                )
            }
        }
    }

    /**
     * Uses the same slots, skip test and default handling as drawButton. horizontalArrangement
     * sits in the 0xe000 slot and verticalAlignment in the 0x70000 slot.
     */
    @JvmStatic
    fun drawOutlinedButton(
        modifier: e2.g_2?,
        scrollState: j0_2?,
        padding: i1_2?,
        enabled: Boolean,
        horizontalArrangement: c1.b_2.d_2?,
        verticalAlignment: e2.b_2.c_2?,
        scaleTransition: z0.o0_2?,
        autoMeasure: Boolean,
        content: h0_2.() -> Unit,
        composer: l_2,
        changed: Int,
        defaults: Int
    ) {
        var modifier = modifier
        var scrollState = scrollState
        var padding = padding
        var enabled = enabled
        var horizontalArrangement = horizontalArrangement
        var verticalAlignment = verticalAlignment
        var scaleTransition = scaleTransition
        var autoMeasure = autoMeasure
        var dirty: Int = changed
        val composerImpl = composer.g(-1724297413)
        val default1: Int = defaults and 1
        if (default1 != 0) {
            dirty = changed or 6
        } else if (changed and 0xe == 0) {
            dirty = (if (composerImpl.I(modifier)) 4 else 2) or changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or if (defaults and 2 == 0 && composerImpl.I(scrollState)) 32 else 16
        }
        val default2: Int = defaults and 4
        if (default2 != 0) {
            dirty = dirty or 0x180
        } else if (changed and 0x380 == 0) {
            dirty = dirty or if (composerImpl.I(padding)) 256 else 128
        }
        val default3: Int = defaults and 8
        if (default3 != 0) {
            dirty = dirty or 0xc00
        } else if (changed and 0x1c00 == 0) {
            dirty = dirty or if (composerImpl.a(enabled)) 2048 else 1024
        }
        if (changed and 0xe000 == 0) {
            dirty = dirty or if (defaults and 0x10 == 0) {
                if (composerImpl.I(horizontalArrangement)) {
                    val i = 16384
                    i
                } else {
                    val i = 8192
                    i
                }
            } else {
                val i = 8192
                i
            }
        }
        val default5: Int = defaults and 0x20
        if (default5 != 0) {
            dirty = dirty or 0x30000
        } else if (changed and 0x70000 == 0) {
            dirty = dirty or if (composerImpl.I(verticalAlignment)) 131072 else 65536
        }
        if (changed and 0x380000 == 0) {
            dirty = dirty or if (defaults and 0x40 == 0 && composerImpl.I(scaleTransition)) 1048576 else 524288
        }
        val default7: Int = defaults and 0x80
        if (default7 != 0) {
            dirty = dirty or 0xc00000
        } else if (changed and 0x1c00000 == 0) {
            dirty = dirty or if (composerImpl.a(autoMeasure)) 8388608 else 4194304
        }
        if (defaults and 0x100 != 0) {
            dirty = dirty or 0x6000000
        } else if (changed and 0xe000000 == 0) {
            dirty = dirty or if (composerImpl.x(content)) 67108864 else 33554432
        }
        if (dirty and 0xb6db6db == 38347922 && composerImpl.h()) {
            composerImpl.D()
        } else {
            composerImpl.p0()
            if (changed and 1 != 0 && !composerImpl.b0()) {
                composerImpl.D()
                if (defaults and 2 != 0) {
                    dirty = dirty and 0x70.inv()
                }
                if (defaults and 0x10 != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if (defaults and 0x40 != 0) {
                    dirty = dirty and 0x380000.inv()
                }
            } else {
                if (default1 != 0) {
                    modifier = e2.g_2.a_2.b
                }
                if (defaults and 2 != 0) {
                    scrollState = n0_2.a(composerImpl)
                    dirty = dirty and 0x70.inv()
                }
                if (default2 != 0) {
                    val zero = 0f
                    padding = j1_2(zero, zero, zero, zero)
                }
                if (default3 != 0) {
                    enabled = false
                }
                // A defaulted enabled (false) selects c1.b_2.a here, and a defaulted
                // verticalAlignment becomes e2.b_2.a_2.j.
                if (defaults and 0x10 != 0) {
                    horizontalArrangement = if (!enabled) c1.b_2.a else c1.b_2.b
                    dirty = dirty and 0xe000.inv()
                }
                if (default5 != 0) {
                    verticalAlignment = e2.b_2.a_2.j
                }
                if (defaults and 0x40 != 0) {
                    composerImpl.u(1107739818)
                    val dispatcher = w0.p0_2.a(composerImpl)
                    composerImpl.u(1157296644)
                    val invalid = composerImpl.I(dispatcher)
                    var it = composerImpl.v()
                    if (invalid || it === l_2.a_2.a) {
                        it = z0.p_2(dispatcher)
                        composerImpl.o(it)
                    }
                    composerImpl.T(false)
                    scaleTransition = it as z0.p_2
                    composerImpl.T(false)
                    dirty = dirty and 0x380000.inv()
                }
                if (default7 != 0) {
                    autoMeasure = true
                }
            }
            composerImpl.U()
            // The second mask carries the values w_2.a takes last: verticalAlignment (shr 15:
            // 0x70000 becomes 0xe), horizontalArrangement (shr 9: 0xe000 becomes 0x70) and content
            // (shr 18: 0xe000000 becomes 0x380). The first mask stops at autoMeasure.
            val shifted = dirty shr 3
            w_2.a(
                modifier,
                scrollState,
                padding,
                enabled,
                false,
                scaleTransition,
                autoMeasure,
                0,
                null,
                null,
                verticalAlignment,
                horizontalArrangement,
                content,
                composerImpl,
                (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                    (0x70000 and shifted) or (shifted and 0x380000),
                ((dirty shr 15) and 0xe) or ((dirty shr 9) and 0x70) or ((dirty shr 18) and 0x380),
                896
            )
        }
        // Restart registration works as in drawButton but reruns drawOutlinedButton.
        val scope: d2_2? = composerImpl.X()
        if (scope != null) {
            val outerModifier = modifier
            val outerScrollState = scrollState
            val outerPadding = padding
            val outerEnabled: Boolean = enabled
            val outerArrangement = horizontalArrangement
            val outerVerticalAlignment = verticalAlignment
            val outerScaleTransition = scaleTransition
            val outerAutoMeasure: Boolean = autoMeasure
            val outerContent: h0_2.() -> Unit = content
            scope.d = { restartComposer: l_2, _: Int ->
                drawOutlinedButton(
                    outerModifier,
                    outerScrollState,
                    outerPadding,
                    outerEnabled,
                    outerArrangement,
                    outerVerticalAlignment,
                    outerScaleTransition,
                    outerAutoMeasure,
                    outerContent,
                    restartComposer,
                    OpenImGroupListener.spreadBits(changed or 1),
                    defaults
                )
            }
        }
    }
}
