/*
 * A function object that takes a PAGImageView and ignores it; its companion instance serves as a
 * reusable empty view update.
 */
package party.store.ui

import org.libpag.PAGImageView

class NoOpImageViewAction : Function1<PAGImageView, Unit> {
    override fun invoke(view: PAGImageView) = Unit

    companion object {
        val instance: Function1<PAGImageView, Unit> = NoOpImageViewAction()
    }
}
