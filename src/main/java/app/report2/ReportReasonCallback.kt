/*
 * Handles the fetch of report reasons. A response with code 0 is saved as JSON under
 * sp_report_reason and also replaces the list in ReportReasonCache, whose init reads that key
 * back. A failure schedules ReportReasonTask one second later while retryCount is below 3.
 */
package app.report2

import android.os.Handler
import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.report.entity.ReportReasonEntity
import com.zenretix.nearby.network.IResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportReasonCallback : Callback<IResult<List<ReportReasonEntity>>> {
	override fun onFailure(call: Call<IResult<List<ReportReasonEntity>>>, t: Throwable) {
		if ( ReportReasonCache.retryCount < 3) {
			val handler = Handler()
			handler.postDelayed(
				ReportReasonTask(),
				1000L
			)
		}
	}

	override fun onResponse(
		call: Call<IResult<List<ReportReasonEntity>>>,
		response: Response<IResult<List<ReportReasonEntity>>>
	) {
		// The HTTP status is checked first and then the body's code. A non-zero code leaves both
		// the cache and the stored JSON unchanged.
		val resp = response.raw()
		if (resp.isSuccessful) {
			val result = response.body()
			if (result != null && result.code == 0) {
				val reasons = result.data
				KvStore.putString(
					"sp_report_reason",
					JsonUtils.toJson(reasons)
				)
				val oldVal = ReportReasonCache.reportReasons
				ReportReasonCache.reportReasons = ( reasons)
			}
		}
	}
}
