package app.config2

import app.net.ApiHolder

/** ConfigApi 的创建函数，供 lazy 使用 */
val apiProvider: () -> ConfigApi = {
    ApiHolder.api.create(ConfigApi::class.java)
}
