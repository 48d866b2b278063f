package com.zenretix.nearby.app.im.voicecall.viewmodels

import androidx.lifecycle.MutableLiveData
import app.chat2.VoiceCallApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.voicecall.CallState
import app.voicecall.TickEvent
import viewmodel.request.BaseViewModel
import wk.Event

/**
 * Registered in init and unregistered in onCleared, so the bus stops delivering TickEvent and
 * holds no reference once the model is cleared.
 */
class VoiceCallModel(val imService: VoiceCallApi): BaseViewModel() {

    val muteState = MutableLiveData<Boolean>()
    val statusState = MutableLiveData<Pair<String, Boolean>>()

    val countDown = MutableLiveData<Long>()

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onVoiceCallCountDownEvent(event: TickEvent) {
        countDown.value = event.seconds
    }

    /** The peer hung up, declined or joined (wk.ChatMessageListener): the ringing ends as when this side ends it. */
    @Subscribe
    fun onCallEvent(event: Event) {
        // The shared countdown stops here too: the called side's screen only closes, and would "ring" on to "busy".
        CallState.callTimer?.cancel()
        CallState.callTimer = null
        CallState.currentUserId = null
        muteState.value = true
        countDown.value = 0L
    }
}
