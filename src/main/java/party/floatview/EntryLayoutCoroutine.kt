/*
 * Coroutine body launched by BannerListUpdater. It waits 200 ms, then runs
 * MusicEntryLayoutAdjuster through withMain with the same scope.
 */
package party.floatview

import android.view.View
import app.net.withMain
import com.zenretix.nearby.party.feature.banner.PartyFloatViewEntry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟调整音乐悬浮窗位置（避免与悬浮入口重叠）
 */
class EntryLayoutCoroutine(private val musicEntryView: View, private val entryRef: Ref.ObjectRef<PartyFloatViewEntry?>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A view that has just been added is not measured until a later layout pass, so the
        // adjuster would otherwise read a zero entry height.
        delay(200) // 延迟200ms后再调整
        withMain(MusicEntryLayoutAdjuster(musicEntryView, entryRef), scope)
    }
}
