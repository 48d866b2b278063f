/*
 * Holds one composable lambda, wrapped in z1.a_2 under a fixed integer key, that shows the English
 * feedback prompt through p1.j3_2.b.
 */
package app.login2

/**
 * 反馈相关的Jetpack Compose组件
 */
object FeedbackComposables {

    /**
     * 反馈提示文本内容
     */
    @JvmField
    val feedbackPromptContent: z1.a_2 = z1.a_2(909284601, { composer: r1.l_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.h()) {
            composer.D()
        } else {
            p1.j3_2.b(
                "Please describe the problem you encountered", null, k2.t0_2.c(4291611854L), t3.t_2.b(15), null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058
            )
        }
    }, false)
}
