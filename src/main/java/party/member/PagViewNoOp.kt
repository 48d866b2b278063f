/*
 * Do-nothing update callback for a PAGImageView, leaving the view unchanged.
 */
package party.member

import org.libpag.PAGImageView

data object PagViewNoOp: (PAGImageView) -> Unit {
    override fun invoke(p1: PAGImageView) {}
}
