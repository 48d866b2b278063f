package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.party2.CollectRedPacketRainCoroutine
import app.party2.RedPacketRainRoomIdAction
import app.party2.redPacketCountdownCoroutine
import app.party2.sendRedPacketRainCoroutine
import app.party2.syncRedPacketRainCoroutine
import app.party3.PartyApi
import com.zenretix.nearby.party.entity.RainParams
import com.zenretix.nearby.party.entity.RedPacketList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import viewmodel.request.BaseViewModel

class RedPacketRainViewModel(
    val service: PartyApi

): BaseViewModel() {

    var rainState: Job? = null
    /**
     * currentPosition starts at -1, before any valid index. packetCount and grabCount both start
     * at zero.
     */
    val packetListState = MutableStateFlow( RedPacketListState<RedPacketList>() )
    val packetCount = MutableLiveData(0)
    val grabCount = MutableLiveData(0)

    /** Milliseconds left before each pending rain falls, in the list's order. */
    val countdownFlow = ArrayList<MutableStateFlow<Long>>()

    /** Asks the server to send the room its pending rains (they come back as a countdown message). */
    fun loadRainList(roomId: String) {
        request(block = { syncRedPacketRainCoroutine(this, roomId) })
    }

    /** The pending rains from a countdown message; their countdowns then run. */
    fun updateRainList(params: RainParams) {
        val rains = params.red_packet_rain_info_list ?: emptyList()
        countdownFlow.clear()
        rains.forEach { countdownFlow.add(MutableStateFlow((it.red_packet_rain_details?.count_down ?: 0) * 1000L)) }
        packetListState.value = RedPacketListState(rains.toMutableList(), if (rains.isEmpty()) -1 else 0)
        packetCount.value = rains.size
        rainState?.cancel()
        rainState = viewModelScope.launch { redPacketCountdownCoroutine(this@RedPacketRainViewModel) }
    }

    /** [countDown]: minutes before the rain falls. [onSent] runs once the server took it. */
    fun sendRedPacket(roomId: String, coins: Int, blessing: String, countDown: Int, onSent: () -> Unit) {
        request(action = {
            RedPacketRainRoomIdAction(roomId, this).invoke()
            onSent()
        }, block = { sendRedPacketRainCoroutine(this, roomId, coins, blessing, countDown) })
    }

    fun collectRedPacketRain(roomId: String, rainId: String, blessing: String) {
        request(block = CollectRedPacketRainCoroutine(this, roomId, rainId))
    }
}
