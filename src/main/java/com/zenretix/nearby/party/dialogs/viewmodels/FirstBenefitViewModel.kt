/*
 * Holds first-recharge state: a TipApi service created on first access, the list of packs, a pack
 * count, and a selected index that starts at 0.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.locationdialog.TipApi
import app.net.ApiHolder
import com.zenretix.nearby.party.entity.FirstRechargeInfo
import viewmodel.request.BaseViewModel

class FirstBenefitViewModel constructor() : BaseViewModel() {

    val tipApi = lazy { ApiHolder.api.create(TipApi::class.java) }

    val packs = MutableLiveData<List<FirstRechargeInfo>>()

    /** How many packs [packs] holds. */
    val count = MutableLiveData(0)

    val selectedIndex = MutableLiveData(0)


}
