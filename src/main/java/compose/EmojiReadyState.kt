package compose

import androidx.emoji2.text.d_2
import runtime.State
import runtime.StatePolicy
import runtime.mutableStateOf

class EmojiReadyState {

    /**
     * Stays null until computed. The registered callback later replaces it with a constant true or
     * the shared false state.
     */
    var readyState: State<Boolean>? = null

    /**
     * Computes the current readiness of the EmojiCompat singleton.
     *
     * If loading has already succeeded, a constant ready state is returned. Otherwise a state
     * is returned that becomes true once loading succeeds, and a callback is registered for it.
     *
     * @return a State indicating if EmojiCompat is currently ready for use.
     */
    fun computeReadyState(): State<Boolean> {
        val emojiCompat = d_2.a()

        // 1: loading has already succeeded
        return when (emojiCompat.b()) {
            1 -> ConstantState(true)
            else -> {
                // When the callback's b() runs, this returned state turns true. If a() runs
                // instead, it stays false and readyState gets the shared false state.
                val emojiState = mutableStateOf(false, StatePolicy)
                emojiCompat.i(object : d_2.f_2() {
                    override fun a() {
                        readyState = FalseStateProvider.falseState
                    }

                    override fun b() {
                        emojiState.value = true
                        readyState = ConstantState(true)
                    }
                })
                emojiState
            }
        }
    }
}
