/*
 * Edits one basic-info field, chosen by the "type" intent extra: "gender", "birthday", or
 * otherwise the nickname. It logs a page view and renders the matching edit screen, all bound to
 * one BasicInfoViewModel. It then watches the view model's saveResult and error. A save logs a
 * success event built from UserSession values, hides the loader, shows a toast and finishes. An
 * error hides the loader and toasts its message, leaving the screen open.
 */
package com.zenretix.nearby.app.setting.basicinfo

import android.os.Bundle
import analyse.EventBuilder
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.camera.FlowObserver
import app.camera.hideLoading
import app.camera.showToast
import com.zenretix.nearby.app.setting.basicinfo.viewmodels.BasicInfoViewModel
import com.zenretix.nearby.network.LitNetError
import dagger.hilt.android.AndroidEntryPoint
import app.basicinfo.edit.BasicInfoScreen
import app.basicinfo.edit.EditBirthdayScreen
import app.basicinfo.edit.EditNameScreen
import app.login2.UserSession

/**
 * 修改基础信息：用户昵称（打字）、用户性别（选择）
 */
@AndroidEntryPoint
class EditBasicInfoActivity : Hilt_EditBasicInfoActivity(){

    private val viewModel by viewModels<BasicInfoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes "name", and both when blocks send it, or any unknown value, to
        // the nickname branch.
        val type = intent.getStringExtra("type") ?: "name"
        EventBuilder("pv")
            .setPageName("profile_edit")
            .putString("type", type)
            .track()
        setContent {
            when (type) {
                "gender" -> {
                    // The gender screen starts from the gender currently held in UserSession.
                    BasicInfoScreen(
                        UserSession.userInfo.gender,
                        viewModel,
                        this
                    )
                }
                "birthday" -> {
                    EditBirthdayScreen(viewModel,this)
                }
                else -> {
                    EditNameScreen(viewModel,this)
                }
            }
        }

        // The event reads UserSession when saveResult emits, so it reports whatever the session
        // holds at that moment; type "birthday" gives action "edit_birthday".
        FlowObserver.observe(this, viewModel.saveResult) {
            val eventName = "profile"
            val builder = EventBuilder(eventName)
                .putString("action", "edit_$type")
                .putString("result", "success")
            when (type) {
                "gender" -> {
                    // isGirl true is reported as "Female", anything else as "Male".
                    builder.putString("gender", if (UserSession.userInfo.isGirl) "Female" else "Male")
                }
                "birthday" -> {
                    builder.putString("birthday", UserSession.userInfo.birthday)
                }
                else -> {
                    builder.putString("nickname", UserSession.userInfo.nickname)
                }
            }
            builder.track()

            hideLoading()
            showToast("Saved")
            finish()
        }
        FlowObserver.observe(this, viewModel.error) { it: LitNetError ->
            hideLoading()
            val message = it.message
            // An error with a null message only dismisses the loader and shows no toast.
            if(message!=null){
                showToast(message)
            }
        }

    }
}
