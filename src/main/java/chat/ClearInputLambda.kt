/*
 * A callback that ignores its argument and resets the model's signal LiveData to an empty string.
 */
package chat

import com.zenretix.nearby.app.im.viewmodels.ChatModel

internal class ClearInputLambda(private val model: ChatModel):(Any)-> Unit {

    override fun invoke(p1: Any) {
        model.signalLiveData.setValue("")
    }
}
