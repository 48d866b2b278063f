/*
 * Carries a device id and app version, both defaulting to empty strings.
 */
package com.zenretix.nearby.app.login.entity

import com.zenretix.nearby.core.platform.BaseBean

data class VersionInfo(var device_id: String="", var app_version: String = "") : BaseBean
