/*
 * Wraps a SearchMessageActivity as a no-argument callback that finishes it when invoked.
 */
package com.zenretix.nearby.app.im.search

class FinishSearchMessageAction(
    private val activity: SearchMessageActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
