/*
 * Exposes a LiveData list of banners, empty until set, beside the PartyApi service given at
 * construction.
 */
package com.zenretix.nearby.party.dialogs.viewmodels

import androidx.lifecycle.MutableLiveData
import app.party3.PartyApi
import com.zenretix.nearby.party.commercial.gift.Banner
import viewmodel.request.BaseViewModel

class RechargeViewModel(
    val service: PartyApi
): BaseViewModel() {

    val bannerList = MutableLiveData<List<Banner>>()

}
