/*
 * Installs a fetched user config: replaces ConfigModel.userConfig, stores it as JSON under
 * key_user_config, then posts FirstBenefitUpdateEvent on the default EventBus.
 */
package app.config2

import app.files.JsonUtils
import app.files.KvStore
import com.zenretix.nearby.app.login.entity.UserConfigBean
import org.greenrobot.eventbus.EventBus

val userConfigApplier: (UserConfigBean) -> Unit = { cfg ->
    ConfigModel.userConfig = cfg
    KvStore.putScopedString("key_user_config", JsonUtils.toJson(cfg))
    val event = FirstBenefitUpdateEvent()
    EventBus.getDefault().post(event)
}
