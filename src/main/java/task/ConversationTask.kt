package task

import androidx.fragment.app.z0_2
import assertions.Checks
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.chat.presenter.EaseChatMessagePresenterImpl
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zenretix.nearby.NimiApp
import com.zenretix.nearby.app.im.hx.core.NimiEaseConversationListLayout
import executors.CommonExecutors
import futures.FutureBridge
import playback.ListTimeline
import playback.PlaybackWorker
import playback.PlayerCore
import propagation.FuturePropagation
import usercache.getUserInfo

class ConversationTask(
    val type: Int,
    val target: Any,
    val arg: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as SessionConfigController
                val task = arg as FutureBridge.Completion

                // Each call takes a fresh session id, so this attach is tied to one session.
                val sessionId = fragment.nextSessionId()
                val configService = SessionConfigAttacher(fragment, sessionId)

                // Because the executor is direct, propagation runs on whichever thread completes
                // the future.
                FuturePropagation.propagate(
                    true,
                    FutureBridge.create(configService),
                    task,
                    CommonExecutors.direct()
                )
            }
            1 -> {
                val obj = target as z0_2
                val listener = arg as z0_2.a_2
                // Removes the listener from both collections so neither keeps it.
                obj.b.remove(listener)
                obj.c.remove(listener)
            }
            2 -> {
                val obj = target as PlayerCore
                val data = arg as PlaybackWorker.StateUpdate

                // Acks from this update are subtracted, and the state is applied only once the
                // pending count reaches zero.
                obj.pendingOperationAcks -= data.operationAcks
                val currentSize = obj.pendingOperationAcks
                // Discontinuity and suppression reasons are kept while acks are still pending, so
                // the final update carries them.
                if (data.hasDiscontinuity) {
                    obj.pendingDiscontinuityReason = data.discontinuityReason
                    obj.pendingDiscontinuity = true
                }
                if (data.hasSuppressionReason) {
                    obj.pendingSuppressionReason = data.suppressionReason
                }

                if (currentSize == 0) {
                    val newTimeline = data.playbackState.timeline
                    // A change from a non-empty to an empty timeline clears the masked window
                    // index and position.
                    val shouldRestartPeriods =
                        !(obj.playbackState.timeline.isEmpty()) && newTimeline.isEmpty()
                    if (shouldRestartPeriods) {
                        obj.maskingWindowIndex = -1
                        obj.maskingPositionMs = 0L
                    }

                    if (!newTimeline.isEmpty()) {
                        val oldTimeline =
                            (newTimeline as ListTimeline).children
                        val oldPeriods = oldTimeline.asList()
                        // The new timeline must have exactly one child per source entry, or
                        // checkState fails.
                        Checks.checkState(oldPeriods.size == obj.sourceEntries.size)
                        for (periodIndex in oldPeriods.indices) {
                            obj.sourceEntries[periodIndex].timeline = oldPeriods[periodIndex]
                        }
                    }

                    // -9223372036854775807L marks an unset position
                    var positionDiscontinuity = false
                    var discontinuityPositionMs: Long
                    // A position discontinuity is reported only when the period or the requested
                    // position changed.
                    if (obj.pendingDiscontinuity) {
                        positionDiscontinuity = data
                            .playbackState.periodKey != obj.playbackState.periodKey
                                || data.playbackState.requestedPositionUs != obj.playbackState.positionUs
                        discontinuityPositionMs = if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !data.playbackState.periodKey.isAd()) {
                                newTimeline.fillPeriod(
                                    data.playbackState.periodKey.uid,
                                    obj.period
                                )
                                // Adds the window offset: requested 1,000,000 us plus offset
                                // 500,000 us gives 1,500,000.
                                data.playbackState.requestedPositionUs + obj
                                    .period
                                    .windowOffsetUs
                            } else {
                                data.playbackState.requestedPositionUs
                            }
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionMs = -9223372036854775807L
                    }
                    // Cleared after use so the next update starts with no pending discontinuity.
                    obj.pendingDiscontinuity = false

                    obj.updatePlaybackState(
                        data.playbackState,
                        1,
                        obj.pendingSuppressionReason,
                        positionDiscontinuity,
                        obj.pendingDiscontinuityReason,
                        discontinuityPositionMs,
                        -1,
                        false
                    )
                }
            }
            3 -> {
                val presenter =
                    target as EaseChatMessagePresenterImpl
                val messages = arg as List<EMMessage>
                EaseChatMessagePresenterImpl.a(presenter, messages)
            }
            4 -> {
                val layout =
                    target as NimiEaseConversationListLayout
                val info = arg as EaseConversationInfo

                // info.info must be an EMConversation, or each of these casts throws.
                layout.isGroup =
                    (info.info as EMConversation).isGroup()
                layout.chatUsername =
                    (info.info as EMConversation).conversationId()
                layout.unreadCount =
                    (info.info as EMConversation).getUnreadMsgCount()
                layout.lastMessageText = EaseSmileUtils.getSmiledText(
                    NimiApp.appInstance,
                    EaseCommonUtils.getMessageDigest(
                        (info.info as EMConversation).lastMessage,
                        NimiApp.appInstance
                    )
                ).toString()

                val data = getUserInfo(layout.chatUsername)
                data?.let {
                    // Groups use criteriaVirtual and one-to-one chats use criteria.
                    layout.criteria = if (layout.isGroup) {
                        it.criteriaVirtual
                    } else {
                        it.criteria
                    }
                } ?: let {
                    // With no cached user info for the username, the entry shows as offline.
                    layout.criteria = "offline"
                }
            }
            else -> {
                val obj = target as com.vungle.ads.q_2
                val error = arg as com.vungle.ads.f1_2
                com.vungle.ads.q_2.a(obj, error)
            }
        }
    }
}
