package app.report2

import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.login.entity.UserInfo
import com.zenretix.nearby.app.report.entity.ReportReasonEntity

object ReportReasonCache {
	var reportReasons: List<ReportReasonEntity>? = null
	val pendingRequests = ArrayList<() -> Unit?>()
	var retryCount = 0
	/** The users blocked in this session (the chat's block and unblock update it). */
	val blockedUsers = ArrayList<UserInfo>()

	/**
	 * Loads the reasons last saved under "sp_report_reason", so a list exists before any fetch
	 * completes.
	 */
	init {
		KvStore.ensureInitialized()
		reportReasons = JsonUtils.parseList(
		            ReportReasonEntity::class.java,
                    KvStore.store.getString("sp_report_reason", ""), )
	}
}
