package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.base.fragment.PartyChatSender
import app.party3.PartyApi
import holder.ValueHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import viewmodel.request.BaseViewModel

class RedPacketRainViewModel(
    val service: PartyApi

): BaseViewModel() {

    var rainState: Job? = null
    /**
     * currentPosition starts at -1, before any valid index. packetCount and grabCount both start
     * at zero.
     */
    val packetListState = MutableStateFlow( RedPacketListState<RedPacketRain>() )
    val packetCount = MutableLiveData(0)
    val grabCount = MutableLiveData(0)
    val countdownFlow = ValueHolder<Flow<Long>>()
    val rainTimer = PartyChatSender()
}
