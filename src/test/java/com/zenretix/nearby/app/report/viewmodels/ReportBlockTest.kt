package com.zenretix.nearby.app.report.viewmodels

import app.balance.TestSession
import app.home.NimiApi
import app.net.ApiHolder
import app.report2.ReportResultSetter
import app.report2.UnblockUserSetter
import app.report2.blockUserCoroutine
import app.report2.unblockUserCoroutine
import backend.BackendRule
import backend.NimiApiHandler
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportBlockTest {
    @get:Rule
    val server = BackendRule()

    private fun viewModel() = ReportViewModel(ApiHolder.api.create(NimiApi::class.java))

    // The report screen's submit: the reason, text and source reach the server and the reported user is posted.
    @Test
    fun submittingAReportSendsItsReasonAndText() {
        val me = TestSession.signIn("reporter")
        val vm = viewModel()
        vm.submitReport(4242L, 3, "rude", 2)
        TestSession.idleUntil { vm.reportedUser.value != null }
        assertEquals(4242L, vm.reportedUser.value)
        val (from, body) = server.backend.handler<NimiApiHandler>().reports.single()
        assertEquals(me, from)
        assertEquals(listOf(4242.0, 3.0, "rude", 2.0), listOf(body["user_id"], body["category"], body["content"], body["source"]))
    }

    // The chat's block (report sheet) puts the user on the blacklist; the blocked-user dialog's unblock takes it off.
    @Test
    fun blockThenUnblockUpdatesTheBlacklist() {
        val me = TestSession.signIn("blocker")
        val blacklist = { server.backend.handler<NimiApiHandler>().blacklists[me].orEmpty() }
        val vm = viewModel()
        vm.launchRequest({ blockUserCoroutine(vm, 777L, 1) }, ReportResultSetter(vm), null)
        TestSession.idleUntil { vm.reportResult.value != null }
        assertEquals(setOf(777L), blacklist())

        vm.launchRequest({ unblockUserCoroutine(vm, 777L) }, UnblockUserSetter(vm, 777L), null)
        TestSession.idleUntil { vm.unblockUserResult.value != null }
        assertEquals(emptySet<Long>(), blacklist())
    }
}
