package com.zenretix.nearby.core.platform

import androidx.annotation.Keep

import java.io.Serializable

/**
 * 数据结构体标记
 */
@Keep
interface BaseBean : Serializable
