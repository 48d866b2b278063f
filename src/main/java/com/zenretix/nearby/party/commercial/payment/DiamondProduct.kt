/*
 * Describes a purchasable diamond product and maps its product_id to a ProductPlan built from
 * BillingManager's product details.
 */
package com.zenretix.nearby.party.commercial.payment

import billing.BillingManager
import billing.ProductPlan
import com.zenretix.nearby.core.platform.BaseBean

data class DiamondProduct(
    var product_id: String = "",
    var gold: Int = 0,
    var name: String = "",
    var recharge_reward: RechargeRewardInfo? = null
) : BaseBean {
    fun parseSkuDetails(): ProductPlan? {
        val skuDetails = BillingManager.getProductDetails(product_id)
        skuDetails?.let {
            return ProductPlan(it)
        }
        // Null when getProductDetails finds nothing for product_id.
        return null
    }
}
