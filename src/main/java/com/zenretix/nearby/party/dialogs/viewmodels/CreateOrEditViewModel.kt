/*
 * Holds the room being created or edited and whether it was saved, with the PartyApi service
 * available to callers.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.party3.PartyApi
import com.zenretix.nearby.party.entity.PartyRoom
import viewmodel.request.BaseViewModel

class CreateOrEditViewModel constructor(val service: PartyApi) : BaseViewModel() {
    val room = MutableLiveData<PartyRoom>()
    val saved = MutableLiveData<Boolean>()
}
