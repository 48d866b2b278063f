/*
 * Lifecycle observer that repeats a SettingViewModel request on every resume. On ON_RESUME it
 * calls requestWithResult with UnreadFeedbackCountAction and UnreadFeedbackCountSetter, both built
 * for that model, and null as the third argument. Every other event, and a null model, does
 * nothing. Because it fires on each resume, coming back to the screen repeats the request.
 */
package app.setting.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zenretix.nearby.app.setting.viewmodels.SettingViewModel
import app.user.actions.UnreadFeedbackCountAction
import app.user.actions.UnreadFeedbackCountSetter

private class ResumeRefreshObserver(private val viewModel: SettingViewModel?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel?.requestWithResult(
                UnreadFeedbackCountAction(viewModel, null),
                UnreadFeedbackCountSetter(viewModel),
                null
            )
        }
    }
}
