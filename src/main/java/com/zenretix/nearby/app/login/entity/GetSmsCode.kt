/*
 * Carries a zone and phone pair, both required and read-only.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class GetSmsCode(val zone: String, val phone: String):BaseBean
