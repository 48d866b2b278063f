package app.login2

import googlelogin.GoogleLoginButton

/**
 * 登录屏幕相关的Jetpack Compose组件
 */
object LoginScreenComposables {

    /**
     * Google登录内容
     */
    @JvmField
    val headerContent: z1.a_2 = z1.a_2(-53246925, { composer: r1.l_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.D()
        } else {
            // Renders GoogleLoginButton with 0 passed as its changed flags.
            GoogleLoginButton(composer, 0)
        }
    }, false)

    /**
     * 登录内容
     */
    @JvmField
    val footerContent: z1.a_2 = z1.a_2(1047103068, { composer: r1.l_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.D()
        } else {
            LoginContent(composer, 0)
        }
    }, false)

    /**
     * 图片内容
     */
    @JvmField
    val bodyTextContent: z1.a_2 = z1.a_2(1288254177, { resId: Int, composer: r1.l_2, changed: Int ->
        var dirty = changed
        // Example: changed 16 gives dirty 20 when composer.c(resId) is true, or 18 when it is
        // false.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.c(resId)) 4 else 2)
        }
        // With dirty 18, the mask keeps 18 and the image is skipped if composer.h() is true; with
        // dirty 20, the mask gives 16, so it draws.
        if ((dirty and 0x5b) == 18 && composer.h()) {
            composer.D()
        } else {
            // The image comes from resource resId, with an empty string passed as the second
            // argument.
            y0.t0_2.a(
                e3.c_2.a(resId, composer),
                "",
                androidx.compose.foundation.layout.f_2.d(e2.g_2.a_2.b, 1.0f),
                null,
                x2.f_2.a_2.a,
                0.0f,
                null,
                composer,
                25016,
                104
            )
        }
    }, false)

    /**
     * 图片内容
     */
    @JvmField
    val subtitleTextContent: z1.a_2 = z1.a_2(-236743272, { resId: Int, composer: r1.l_2, changed: Int ->
        var dirty = changed
        // Same body as bodyTextContent; change all three resId lambdas together to keep them
        // alike.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.c(resId)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.h()) {
            composer.D()
        } else {
            y0.t0_2.a(
                e3.c_2.a(resId, composer),
                "",
                androidx.compose.foundation.layout.f_2.d(e2.g_2.a_2.b, 1.0f),
                null,
                x2.f_2.a_2.a,
                0.0f,
                null,
                composer,
                25016,
                104
            )
        }
    }, false)

    /**
     * 图片内容
     */
    @JvmField
    val captionTextContent: z1.a_2 = z1.a_2(1693487577, { resId: Int, composer: r1.l_2, changed: Int ->
        var dirty = changed
        // Same body as bodyTextContent; change all three resId lambdas together to keep them
        // alike.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.c(resId)) 4 else 2)
        }
        if ((dirty and 0x5b) == 18 && composer.h()) {
            composer.D()
        } else {
            y0.t0_2.a(
                e3.c_2.a(resId, composer),
                "",
                androidx.compose.foundation.layout.f_2.d(e2.g_2.a_2.b, 1.0f),
                null,
                x2.f_2.a_2.a,
                0.0f,
                null,
                composer,
                25016,
                104
            )
        }
    }, false)
}
