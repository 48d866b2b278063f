/*
 * Holds the animation list shown to the UI, built from a server list with three locally filled
 * entries placed first.
 */
package app.avatar.anim2

import androidx.lifecycle.MutableLiveData
import app.net.ApiHolder
import com.oblavex.party.lotteryanim.AvatarAnimBean
import com.zenretix.nearby.party.feature.anim.AvatarAnim
import viewmodel.request.BaseViewModel

class AvatarAnimViewModel : BaseViewModel() {
    val api by lazy { ApiHolder.api.create(AvatarAnimApi::class.java) }

    @JvmField
    val animsLiveData = MutableLiveData<List<AvatarAnim>>()

    /**
     * A server list of 4 yields 7 entries: lottery at index 0, dice at 1, second dice at 2, and
     * the server items from 3 on in their order. Assigning value directly requires the main
     * thread.
     */
    fun publishAnimsWithDefaults(list: List<AvatarAnim>) {
        val arrayList = list.toMutableList()
        val bean = AvatarAnimBean()
        bean.fillLottery()
        arrayList.add(0, AvatarAnim(sticker_name = bean.name, localAnimBean = bean))

        val diceBean = AvatarAnimBean()
        diceBean.fillDice()
        arrayList.add(1, AvatarAnim(sticker_name = diceBean.name, localAnimBean = diceBean))

        val dice2Bean = AvatarAnimBean()
        dice2Bean.fillDice2()
        arrayList.add(2, AvatarAnim(sticker_name = dice2Bean.name, localAnimBean = dice2Bean))

        animsLiveData.value = arrayList
    }
}
