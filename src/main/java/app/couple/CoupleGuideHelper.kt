package app.couple

import app.chat.ConversationFetchCallback
import app.couple2.CoupleGuideDialog
import app.di.AppState
import app.files.DialogUtils
import app.files.KvStore

/**
 * The couple guide: shown once per user, when a ring page (store or gift panel) is opened.
 */
object CoupleGuideHelper {
    /** Set by CoupleGuideDialog as soon as it shows. */
    var guideShown = false

    fun onRingTabSelected() = showGuideDialog()

    fun showGuideDialog() {
        if (guideShown || !ConversationFetchCallback.isCouplesEnabled()) return
        if (KvStore.getScopedBoolean("key_shown_couple_guide_dialog", false)) {
            guideShown = true
            return
        }
        DialogUtils.showDialogSafely(AppState.getCurrentBaseActivity(), CoupleGuideDialog())
    }
}
