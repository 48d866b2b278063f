package profile.edit

import androidx.lifecycle.MutableLiveData
import app.files.AppLog
import app.files.DateFormats
import app.files.KvStore
import app.login2.VirtualUserModel
import com.zenretix.nearby.app.login.entity.UserInfo
import viewmodel.request.BaseViewModel

class EditViewModel : BaseViewModel() {
    /**
     * Seeded from VirtualUserModel.getUserInfo() when the model is created. The update lambdas read
     * this with !!, so it must be non-null by then.
     */
    val userInfoLiveData = MutableLiveData<UserInfo>().apply {
        value = VirtualUserModel.getUserInfo()
    }
    /**
     * The API service is created only on the first apiService.value access, then reused.
     */
    val apiService = lazy(ApiServiceLazy)

    companion object {
        // The stored value has the form "<date>#<count>"; only a count saved today is returned.
        fun getUploadCount(type: String): Int {
            val last = KvStore.getScopedString(type)
            val today = DateFormats.getCurrentDate()
            var todayTimes = 0
            // A value from an earlier day, or one without '#', counts as zero. For example,
            // "<today>#3" gives 3.
            if (last.startsWith(today) && last.contains("#")) {
                try {
                    todayTimes =
                        Integer.parseInt(last.substring(last.indexOf("#") + 1))
                } catch (e: Exception) {
                    AppLog.logMessage(
                        "EditViewModel",
                        "getCurrentUploadPhotoTimes error, type: $type, msg: ${e.localizedMessage}"
                    )
                }
            }
            // Returns 0 when nothing is stored, the date differs, or the part after '#' fails to
            // parse. A parse failure is only logged.
            return todayTimes
        }
    }
}
