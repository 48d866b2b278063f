/*
 * Applies one audio mixing state change to the MusicController, and does nothing while the
 * controller is idle. For 710 and 711 it updates the current track's status and publishes it
 * again. For 713 and 714 it clears currentMusic, keeps the track as pendingMusic and picks what
 * comes next: a queued pendingPlay, a delayed stop or playNext chosen by repeatMode, or playNext
 * with stop as the fallback.
 */
package party.music

import com.zenretix.app.R

import notification2.HostRegistry

// 定义混合状态任务类，实现 Runnable 接口
class MixingStateTask(
    val owner: RtcEventHandler,
    val state: Int,
    val error: Int) : Runnable {
    override fun run() {
        val controller = owner.controller
        // 如果控制器未空闲
        if (!controller.isIdle) {
            LogUtil.log("MusicController", "onAudioMixingStateChanged: $state , error:$error")
            // This is stored before the when, so a state not listed below still updates
            // mixingStatus and changes nothing else.
            controller.mixingStatus = state
            val q = controller.currentMusicLiveData
            when (state) {
                // 当状态为开始时
                710 -> {
                    // 获取当前音乐
                    val b = controller.currentMusic
                    // 如果当前音乐不为空
                    if (b != null) {
                        // 设置音乐状态为播放中
                        b.status = 1
                        // The same mutated object is emitted again so observers see the new
                        // status; this runs on the main looper, because RtcEventHandler posts the
                        // task there.
                        q.setValue(b)
                    }
                }
                // 当状态为暂停时
                711 -> {
                    // 获取当前音乐
                    val b = controller.currentMusic
                    // 如果当前音乐不为空
                    if (b != null) {
                        // 设置音乐状态为暂停
                        b.status = 2
                        q.setValue(b)
                    }
                }
                // 当状态为停止时
                713 -> {
                    // 获取当前音乐
                    val b = controller.currentMusic
                    // 如果当前音乐不为空
                    if (b != null) {
                        // 设置当前音乐状态为停止
                        b.status = 0
                    }
                    // 设置待播放音乐
                    controller.pendingMusic = b
                    // 将当前音乐设置为空
                    controller.currentMusic = null

                    // A track queued in pendingPlay comes before repeatMode. It is cleared after
                    // play so a later 713 event does not start it again.
                    val d = controller.pendingPlay
                    // 如果待播放音乐不为空
                    if (d != null) {
                        // 播放音乐
                        controller.play(d)
                        // 将待播放音乐设置为空
                        controller.pendingPlay = null
                    } else {
                        // 获取待播放的延迟任务
                        val k = controller.pendingRunnable
                        // 获取主handler
                        val j = controller.mainHandler
                        // 如果有待播放的延迟任务
                        if (k != null) {
                            // 移除待播放的延迟任务
                            j.removeCallbacks(k)
                        }
                        // 获取当前重复模式
                        val r = controller.repeatMode
                        // 初始化待播放的延迟任务为空
                        var runnable: Runnable? = null
                        // Any earlier delayed task is removed first, so at most one stop or
                        // playNext waits at a time. A repeatMode other than 0 or 1 schedules
                        // nothing and leaves pendingRunnable null.
                        when (r) {
                            // 当重复模式为不循环时
                            0 -> {
                                runnable = Runnable {
                                    // 停止音乐
                                    controller.stop()
                                }
                            }
                            // 当重复模式为循环时
                            1 -> {
                                runnable = Runnable {
                                    // 播放下一首音乐
                                    controller.playNext()
                                }
                            }
                        }
                        // 将延迟任务保存到控制器中
                        controller.pendingRunnable = runnable
                        // 如果有延迟任务要执行
                        if (runnable != null) {
                            // The task is stored in pendingRunnable before it is posted, so a
                            // later 713 event can remove it before the 300 ms run out.
                            j.postDelayed(runnable, 300L)  // 延迟300ms执行该任务
                        }
                    }
                }
                714 -> {
                    // A queued pendingPlay is discarded here, so neither this event nor a later
                    // 713 starts it.
                    if (controller.pendingPlay != null) {
                        controller.pendingPlay = null
                    }
                    val b = controller.currentMusic
                    if (b != null) {
                        controller.pendingMusic = b
                        // With error 701 a message is shown and the track is removed through
                        // removeMusic, before currentMusic is cleared on the next line.
                        if (error == 701) {
                            HostRegistry.host?.showMessage("file error")
                            controller.removeMusic(controller.currentMusic!!)
                        }
                        controller.currentMusic = null
                    }
                    // Error 702 ends playback: the message is read from the host's string
                    // resources, and the return skips playNext. When no host is registered, only
                    // stop runs. Any other error, 701 included, continues to playNext.
                    if (error == 702) {
                        HostRegistry.host?.let {
                            val message: String = it.context().getString(R.string.operation_too_much) ?: ""
                            it.showMessage(message)
                        }
                        controller.stop()
                        return
                    }
                    // 播放下一首，
                    // 如果没有播放下一首了，stop
                    if (!controller.playNext()) {
                        controller.stop()
                    }
                }
            }
        }
    }
}
