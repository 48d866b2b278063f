package app.config2

import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.login.entity.UserConfigBean
import uz.c_2

/**
 * The in-memory config is set first, so it holds even if persisting throws.
 */
val userConfigApplier: (UserConfigBean) -> Unit = { cfg ->
    ConfigModel.userConfig = cfg
    KvStore.putScopedString("key_user_config", JsonUtils.toJson(cfg))
    val netCallback = NetCallback()
    c_2.b().e(netCallback)
}
