/*
 * A callback that publishes the received VIP accost info to the model's vipAccostableInfoLiveData
 * for its observers.
 */
package chat

import com.zenretix.nearby.app.im.viewmodels.ChatModel
import com.zenretix.nearby.app.vip.entity.VIPAccostableInfo

internal class VipAccostableLambda(
    private val model: ChatModel
):(VIPAccostableInfo)->Unit{

    override fun invoke(p1: VIPAccostableInfo) {
        model.vipAccostableInfoLiveData.setValue(p1)
    }
}
