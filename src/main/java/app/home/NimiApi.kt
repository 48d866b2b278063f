package app.home

import com.zenretix.nearby.app.home.entity.FilterSetting
import com.zenretix.nearby.app.home.entity.UserList
import com.zenretix.nearby.app.report.entity.ReportReasonEntity
import com.zenretix.nearby.app.setting.entity.UnreadFeedbackCountBean
import com.zenretix.nearby.network.IResult

interface NimiApi {

    @l00.f_2("api/ms/v1/nimi/home/nearby")
    suspend fun getNearbyUsers(@l00.t_2("page") page: Int, @l00.t_2("page_size") pageSize: Int): IResult<UserList>

    /**
     * The device token goes to the device path, while uploadFcmToken uses the users path.
     */
    @l00.o_2("/api/ms/v1/nimi/device-fcm-token")
    suspend fun registerDeviceToken(@l00.a_2 data: Map<String, Any>): IResult<Any>

    @l00.o_2("api/ms/v1/nimi/users/fcm-token")
    suspend fun uploadFcmToken(@l00.a_2 data: Map<String, Any>): IResult<Any>

    /**
     * This is the only non-suspend member. It can be called outside a coroutine and wraps the
     * result in j00.b_2.
     */
    @l00.f_2("api/ms/v1/nimi/users/report-reason")
    fun getReportReasons(): j00.b_2<IResult<List<ReportReasonEntity>>>

    /**
     * saveFilterSetting shares this path, and the two differ only by their annotations.
     */
    @l00.f_2("api/ms/v1/nimi/users/filter-setting")
    suspend fun getFilterSetting(): IResult<FilterSetting>

    @l00.o_2("api/ms/v1/nimi/users/filter-setting")
    suspend fun saveFilterSetting(@l00.a_2 setting: FilterSetting): IResult<Any>

    @l00.p_2("api/ms/v1/nimi/users/blacklist")
    suspend fun updateBlacklist(@l00.a_2 data: Map<String, Any>): IResult<Any>

    @l00.b_2("api/ms/v1/nimi/users/blacklist/{user-id}")
    suspend fun removeFromBlacklist(@l00.s_2("user-id") userId: Long): IResult<Any>

    @l00.p_2("api/ms/v1/nimi/users/report")
    suspend fun submitReport(@l00.a_2 data: Map<String, Any>): IResult<Any>

    /** 获取未读反馈消息数 */
    @l00.f_2("api/ms/v1/nimi/helper-center/feedbacks/unread-count")
    suspend fun getUnreadFeedbackCount(): IResult<UnreadFeedbackCountBean>
}
