package app.locationdialog

import androidx.lifecycle.MutableLiveData
import app.net.ApiHolder
import com.zenretix.nearby.network.IResult

/** Whether the user has followers they have not seen yet: the red dot on "Followers". */
object NewTipModel {
    val followerTipState = MutableLiveData(false)
}

/** Asks whether there is unseen news of [type] (1: new followers). */
class RefreshNewFollowerCoroutine(private val type: Int) : suspend () -> IResult<Boolean> {
    override suspend fun invoke(): IResult<Boolean> = ApiHolder.api.create(TipApi::class.java).getNewTip(type)
}

/** Shows or hides the new-follower dot as the answer says. */
object UpdateFollowTipAction : (Boolean?) -> Unit {
    override fun invoke(hasNew: Boolean?) {
        NewTipModel.followerTipState.value = hasNew == true
    }
}

/** Marks the news of [type] seen. */
class MarkTipReadCoroutine(private val type: Int) : suspend () -> IResult<Any?> {
    override suspend fun invoke(): IResult<Any?> = ApiHolder.api.create(TipApi::class.java).markTipRead(mapOf("type" to type))
}

/** Once the news is marked seen, no dot is left. */
object ClearHomeTipAction : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        NewTipModel.followerTipState.value = false
    }
}
