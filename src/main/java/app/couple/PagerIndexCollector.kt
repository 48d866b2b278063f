/*
 * Casts each value to Number, truncates it to Int and passes it to pagerState.j; non-numbers
 * throw.
 */
package app.couple

import iy.f_2
import r1.l1_2

class PagerIndexCollector(
    private val pagerState: l1_2
) : f_2 {
    override suspend fun g(index: Any?) {
        val pageIndex = (index as Number).toInt()
        pagerState.j(pageIndex)
    }
}
