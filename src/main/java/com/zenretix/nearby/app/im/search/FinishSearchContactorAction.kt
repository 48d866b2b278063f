/*
 * Wraps a SearchContactorActivity as a no-argument callback that finishes it when invoked.
 */
package com.zenretix.nearby.app.im.search

class FinishSearchContactorAction(
    private val activity: SearchContactorActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
