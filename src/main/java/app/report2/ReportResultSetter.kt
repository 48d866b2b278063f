/*
 * Publishes any report result to reportResult by setting its value.
 */
package app.report2

import com.zenretix.nearby.app.report.viewmodels.ReportViewModel

class ReportResultSetter(private val reportViewModel: ReportViewModel) : (Any) -> Unit {
	override fun invoke(result: Any) {
		this.reportViewModel.reportResult.value = result
	}
}
