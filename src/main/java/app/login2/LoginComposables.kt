/*
 * Holds two composable lambdas, each wrapped in z1.a_2 under its own fixed key. One shows the
 * "Login/Register" label and takes an extra c1.s1_2 parameter that it does not use. The other
 * builds a layout around m1.n_2.a drawn in AppColors.progressColor. Each first tests the changed
 * flags and emits content only in its else branch.
 */
package app.login2

import theme.AppColors

/**
 * 登录页面相关的Jetpack Compose组件
 */
object LoginComposables {

    /**
     * 登录按钮文本内容
     */
    @JvmField
    val loginButtonContent: z1.a_2 = z1.a_2(-1807772484, { _: c1.s1_2, composer: r1.l_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.h()) {
            composer.D()
        } else {
            p1.j3_2.b(
                "Login/Register", null, 0L, t3.t_2.b(19), null, m3.r_2.j, null, 0L, null,
                s3.h_2(3), // Center
                0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130518
            )
        }
    }, false)

    /**
     * 加载中指示器内容
     */
    @JvmField
    val loginBackgroundContent: z1.a_2 = z1.a_2(2071149625, { composer: r1.l_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.D()
        } else {
            // The composer calls run in a fixed order: the keyed u calls, reading the hash and
            // local map, the type check, the e() branch, the v3 setters, then ad.l0_2.b at the
            // end. Reordering them changes the sequence the composer receives.
            composer.u(733328855)
            val modifier = e2.g_2.a_2.b
            val measurePolicy = c1.f_2.c(e2.b_2.a_2.a, false, composer)
            composer.u(-1323940314)
            val compositeKeyHash = composer.E()
            val localMap = composer.l()
            val constructor = z2.e_2.a_2.b_5
            val skippableContent = x2.v_2.a(modifier)
            // Unless composer.i() is an r1.e_2, r1.i_2.b() runs and a NullPointerException is
            // thrown, so nothing below runs.
            if (composer.i() !is r1.e_2) {
                r1.i_2.b()
                throw NullPointerException()
            }
            composer.A()
            if (composer.e()) {
                composer.B(constructor)
            } else {
                composer.n()
            }
            r1.v3.a(composer, measurePolicy, z2.e_2.a_2.e)
            r1.v3.a(composer, localMap, z2.e_2.a_2.d_4)
            val setCompositeKeyHash = z2.e_2.a_2.f
            // c1.w1_2.b runs when e() is true or when v() no longer equals the hash read earlier.
            if (composer.e() || composer.v() != compositeKeyHash) {
                c1.w1_2.b(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            m1.o_2.a(0, skippableContent, r1.u2_2(composer), composer, 2058660585)
            m1.n_2.a(
                androidx.compose.foundation.layout.f_2.i(
                    androidx.compose.foundation.layout.b_2.a.a(modifier, e2.b_2.a_2.e), 35
                ),
                AppColors.progressColor, 3, 0L, 0, composer, 432, 24
            )
            ad.l0_2.b(composer)
        }
    }, false)
}
