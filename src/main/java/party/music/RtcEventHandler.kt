/*
 * Forwards mixing-state and client-role callbacks from the RTC engine by posting tasks to a
 * main-looper Handler. The tasks then read and change the controller on the main thread, in the
 * order the callbacks arrived.
 */
package party.music

import android.os.Handler
import android.os.Looper

import io.agora.rtc.IRtcEngineEventHandlerEx

// 定义 RtcEventHandler 类，继承自 IRtcEngineEventHandlerEx
class RtcEventHandler(val controller: MusicController) : IRtcEngineEventHandlerEx() {
    val handler = Handler(Looper.getMainLooper())

    // 当音频混合状态改变时调用该函数
    override fun onAudioMixingStateChanged(state: Int, error: Int) {
        super.onAudioMixingStateChanged(state, error)
        // 在主线程中执行操作
        handler.post(MixingStateTask(this, state, error))
    }

    // 当用户角色发生变化时调用该函数
    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        super.onClientRoleChanged(oldRole, newRole)
        // 在主线程中运行角色变更任务
        handler.post(RoleChangeTask(this, newRole))
    }

}
