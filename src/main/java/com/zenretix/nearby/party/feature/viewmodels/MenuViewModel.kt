/*
 * Exposes an observable menuFlag boolean, which holds no value until first set, alongside the
 * injected PartyApi service.
 */
package com.zenretix.nearby.party.feature.viewmodels

import androidx.lifecycle.MutableLiveData
import app.party3.PartyApi
import viewmodel.request.BaseViewModel

class MenuViewModel(val service: PartyApi) : BaseViewModel() {

    val menuFlag = MutableLiveData<Boolean>()
}
