/*
 * On gender submit, hides the keyboard and records progress 1 with gender 0 for "girl", else 1,
 * via the fragment's view model.
 */
package app.login.steps

import kotlin.Pair
import com.blankj.utilcode.util.KeyboardUtils

internal class GenderSelectHandler(private val owner: RegisterGenderFragment) : (String) -> Unit {
    override fun invoke(result: String) {
        KeyboardUtils.hideSoftInput(owner.requireActivity())
        owner.viewModel.updateRegistrationInfo(
            mapOf(
                Pair("progress", 1),
                Pair("gender", if (result == "girl") 0 else 1),
            )
        )
    }
}
