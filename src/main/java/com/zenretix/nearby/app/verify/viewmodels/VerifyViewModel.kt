package com.zenretix.nearby.app.verify.viewmodels

import androidx.lifecycle.MutableLiveData
import app.login2.UserService
import viewmodel.request.BaseViewModel

class VerifyViewModel(val userService: UserService) : BaseViewModel() {
    /**
     * Observed by GallaVelCameraActivity, which closes on every emission.
     */
    val verifyResult = MutableLiveData<Boolean>()
    var submitting = false
}
