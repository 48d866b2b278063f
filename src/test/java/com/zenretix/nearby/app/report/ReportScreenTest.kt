/*
 * Drives the report screen against the backend rule: it signs in, loads the report reasons into
 * their shared cache, opens the screen for user 4242 from source 2, picks a reason, types text and
 * taps send, then checks the one report the backend recorded.
 */
package com.zenretix.nearby.app.report

import android.content.Intent
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import app.balance.TestSession
import app.report2.ReportReasonCache
import app.report2.ReportReasonTask
import backend.BackendRule
import backend.NimiApiHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportScreenTest {
    @get:Rule
    val server = BackendRule()

    /** M1: the report screen lists the server's reasons; the chosen one, the text and the source reach the server, and it closes. */
    @Test
    fun theReportSendsItsReasonAndText() {
        val me = TestSession.signIn("reporter")
        // Emptying the cache first means the wait below can only end on this fetch, not on reasons
        // left over from an earlier test.
        ReportReasonCache.reportReasons = null
        ReportReasonTask().run()
        TestSession.idleUntil { ReportReasonCache.reportReasons != null }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java).putExtra("userId", 4242L).putExtra("source", 2)
        Robolectric.buildActivity(ReportActivity::class.java, intent).setup().use {
            val screen = it.get()
            (screen.binding.radioGroup.getChildAt(2) as RadioButton).isChecked = true
            screen.binding.input.setText("rude")
            screen.binding.subtitle.performClick()
            // The screen starts finishing only after sending, so the backend is read once the
            // report is in.
            TestSession.idleUntil { screen.isFinishing }
        }
        // single() fails on zero or on more than one report, so a double send also fails the test.
        val (from, body) = server.backend.handler<NimiApiHandler>().reports.single()
        assertEquals(me, from)
        assertEquals(listOf(4242.0, 3.0, "rude", 2.0), listOf(body["user_id"], body["category"], body["content"], body["source"]))
    }
}
