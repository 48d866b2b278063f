/*
 * When the new client role is 2 and the current track's status is 1, this stops the controller;
 * any other role or status leaves playback unchanged.
 */
package party.music

import com.oblavex.partymusic.MusicInfo

/**
 * RtcEventHandler、RoleChangeTask 管理音乐播放与控制事件分发与反馈
 */
// 定义 RoleChangeTask 类，用于处理角色变更的任务
class RoleChangeTask(
    val owner: RtcEventHandler,
    val role: Int) : Runnable {
    override fun run() {
        val controller = owner.controller
        val music = controller.currentMusic
        // 如果当前音乐不为空，且播放状态为播放中
        if (music != null && music.status == 1) {
            // 如果角色为观众
            if (role == 2) {
                // 停止播放音乐
                controller.stop()
            }
        }
    }
}
