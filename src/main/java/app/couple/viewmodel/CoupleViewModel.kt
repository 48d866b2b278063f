/*
 * Holds the state for the couple screens. A CoupleApi that is created lazily loads homepage data
 * and answers lover requests. Each result lands in a LiveData field that the UI observes. Homepage
 * loads and request decisions run through requestWithResult with an inline success lambda, while
 * separate callback classes set actionDone, breakupDone and requestCoupleResult.
 */
package app.couple.viewmodel

import androidx.lifecycle.MutableLiveData
import app.couple.CoupleApi
import com.zenretix.nearby.party.couple.entity.CoupleHomeInfo
import com.zenretix.nearby.party.couple.entity.RequestCoupleResultInfoBean
import app.login2.VirtualUserModel
import viewmodel.request.BaseViewModel

/**
 * 恋人ViewModel
 */
class CoupleViewModel : BaseViewModel() {
    /**
     * The default lazy is synchronized, so the API is built once, on the first read of
     * coupleService.
     */
    private val coupleServiceLazy = lazy(CoupleServiceHolder)
    val coupleHomeInfo = MutableLiveData<CoupleHomeInfo>()
    val actionDone = MutableLiveData<Boolean>()
    val breakupDone = MutableLiveData<Boolean>()
    /**
     * Starts at -1, meaning nothing has been handled yet. dealLoverRequest sets it to 0 on accept
     * and 1 on reject.
     */
    val loverRequestState = MutableLiveData(-1)
    val requestCoupleResult = MutableLiveData<RequestCoupleResultInfoBean>()

    val coupleService: CoupleApi get() = coupleServiceLazy.value


    /**
     * 获取恋人主页详情
     */
     fun getCoupleHomeInfo(userId: String, isPreviewCouple:Boolean) {
        this.requestWithResult({
            // In preview mode the single-user homepage is loaded instead of the couple homepage.
            if (isPreviewCouple) {
                coupleService.getSingleHomepage(userId)
            } else {
                coupleService.getCoupleHomepage(userId)
            }
        }, {
            coupleHomeInfo.value = it
        }, null)
    }


    /**
     * 处理恋人申请
     * requestId   恋人申请ID
     * isAccept    是否同意，同意：true，拒绝：false (参数 is_accepted)
     */
    fun dealLoverRequest(requestId: Long, isAccept: Boolean) {
        val param = mapOf("is_accepted" to isAccept)
        this.requestWithResult({
            coupleService.requestCouple(requestId, param)
        }, {
            loverRequestState.value = if (isAccept) 0 else 1
            // 修改本地缓存的情侣关系
            VirtualUserModel.fetchValroVo()
        }, null)
    }
}
