package party.profile.ui

import java.util.function.UnaryOperator

import kotlin.jvm.internal.Ref

import com.zenretix.app.R

// Replaces an avatar found in neither known set with the first blurred placeholder and flags a restore.
class FakeAvatarOperator(
    private val needRestore: Ref.BooleanRef,
) : UnaryOperator<Int> {
    /**
     * Ids in either known set pass through unchanged. This operator only ever sets needRestore to
     * true and never clears it.
     */
    override fun apply(t: Int): Int {
        if (!FakeAvatars.firstFakeAvatars.contains(t) && !FakeAvatars.secondFakeAvatars.contains(t)) {
            this@FakeAvatarOperator.needRestore.element = true
            return R.drawable.blur_fake_avatar_1
        }

        return t
    }
}
