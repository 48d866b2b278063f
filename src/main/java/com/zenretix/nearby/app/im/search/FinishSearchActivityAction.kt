/*
 * Wraps a SearchActivity as a no-argument callback that finishes it when invoked.
 */
package com.zenretix.nearby.app.im.search

class FinishSearchActivityAction(
    private val activity: SearchActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
