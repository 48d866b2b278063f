/*
 * Runnable that increments ReportReasonCache's retry count and then enqueues a getReportReasons
 * request on NimiApi, with ReportReasonCallback handling the response. The count goes up on every
 * run, before the request's outcome is known.
 */
package app.report2;

import java.util.List;

import com.zenretix.nearby.app.report.entity.ReportReasonEntity;
import com.zenretix.nearby.network.IResult;

import app.home.NimiApi;
import app.net.ApiHolder;

public final class ReportReasonTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        ReportReasonCache.INSTANCE.setRetryCount(ReportReasonCache.INSTANCE.getRetryCount() + 1);
        ApiHolder.INSTANCE.getApi().create(NimiApi.class).getReportReasons().enqueue((retrofit2.Callback) new ReportReasonCallback());
    }
}
