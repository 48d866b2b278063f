/*
 * Each call reads dispatcher.a_5.f() afresh and returns it unchanged.
 */
package app.couple

import y0.f2_2

class CoupleHomepageStateGetter(
    private val dispatcher: f2_2
) : Function0<Any?> {
    override fun invoke(): Any? {
        return dispatcher.a_5.f()
    }
}
