package com.zenretix.nearby.app.vip.entity

import com.zenretix.nearby.core.platform.BaseBean

/**
 * @Description    VIP充值套餐类
 */
data class VIPPackageResult(
    var desc: String = "",//描述
    var price: String = "",//商品内购价格
    var product_id: String = "",//内购商品ID
    var is_show: Boolean = true,//是否显示
    var currency: String = "",//货币
    var currency_sign: String = "",//货币符号
    var active_days: Int = 0,//激活天数
    var effective_duration: String = "",//生效时间描述
    var original_price: String = "",//原价，没折扣之前的价格
    var price_with_symbol: String = "",//拼好货币符号的价格
    var daily_price: String = "",//日单价
) : BaseBean
