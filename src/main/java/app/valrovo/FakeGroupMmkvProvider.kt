package app.valrovo

import app.login2.UserSession
import com.tencent.mmkv.MMKV

object FakeGroupMmkvProvider : () -> MMKV {
    override fun invoke(): MMKV {
        // Each UserSession virtual id gets its own MMKV file, keeping cached infos apart.
        return MMKV.mmkvWithID("virtual_fake_group_${UserSession.getVirtualId()}")
    }
}
