/*
 * Collects a phone number and dial code for login and moves to code verification once the view
 * model reports success. On creation it derives a starting dial code from the SIM country,
 * prefills the number from debug configuration for the build flavor, and wires the submit and
 * country-picker listeners. A result with request code 100 and RESULT_OK updates dialCode and the
 * displayed prefix. Two LoginViewModel flows decide the outcome: a message opens
 * VerifyCodeActivity and an error shows a toast, and both hide the loading state first.
 */
package com.zenretix.nearby.app.login.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.view.View

import androidx.activity.viewModels

import app.camera.FlowObserver
import app.camera.showToast
import app.config2.ConfigModel
import com.zenretix.app.BuildConfig
import com.zenretix.nearby.app.login.country.CountryData
import app.executor.AppExecutors
import app.login.hilt.CountryPickerClickListener
import app.login.hilt.PhoneSubmitClickListener
import task.FocusAndResetTask

import com.blankj.utilcode.util.KeyboardUtils
import com.zenretix.app.databinding.ActivityPhoneLoginBinding
import com.zenretix.nearby.app.login.viewmodels.LoginViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhoneLoginActivity : Hilt_PhoneLoginActivity() {

    val viewModel by viewModels<LoginViewModel>()

    lateinit var binding: ActivityPhoneLoginBinding
    /**
     * Starting dial code; onCreate may replace it from the SIM country, and onActivityResult may
     * replace it from the picker.
     */
    var dialCode = 86

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing "data" extra keeps the current dialCode.
                dialCode = data!!.getIntExtra("data", dialCode)
                binding.countrySelect.text = "+$dialCode"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.apply {
            systemUiVisibility = systemUiVisibility.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setupActionBar(this)
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The match below ignores case, so "cn" finds an entry whose code is "CN".
        val country = tm.simCountryIso.uppercase()
        // Falls back to the current dial code when the SIM country is not in the list
        var code = dialCode
        for (c in CountryData.countries) {
            if (c.code.equals(country, true)) {
                code = c.dialCode
                break
            }
        }
        // This replaces the initial 86 only when the SIM country matches an entry.
        dialCode = code
        binding.countrySelect.text = "+$dialCode"

        binding.next.setOnClickListener(PhoneSubmitClickListener(this))
        binding.countrySelect.setOnClickListener(CountryPickerClickListener(this))

        binding.phone.text =
            Editable.Factory.getInstance().newEditable(ConfigModel.debugConfig.phone_num_fill[BuildConfig.FLAVOR] as String? ?: "")

        viewModel.apply {
            FlowObserver.observe(this@PhoneLoginActivity, messageLiveData) {
                hideLoading()
                startActivity(Intent(this@PhoneLoginActivity, VerifyCodeActivity::class.java))
            }
            FlowObserver.observe(this@PhoneLoginActivity, error) {
                hideLoading()
                it.message?.let { msg -> showToast(msg) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppExecutors.runOnMain(FocusAndResetTask(this, 4))
    }

    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on pause as well as in onDestroy, so it is dismissed as soon as the
        // screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this)
    }
}
