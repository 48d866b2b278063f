package com.zenretix.nearby.app.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import app.setting.ui.LegalScreenContent
import com.zenretix.nearby.compat.BaseActivity

/** Settings > About: the legal pages (guidelines, terms of service and of sale, privacy policy). */
class AboutNimiActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LegalScreenContent() }
    }
}
