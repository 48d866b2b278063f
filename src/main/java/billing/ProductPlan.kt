/*
 * Works out a product's display price, currency, price in micros and offer token from its
 * ProductDetails, all in the constructor. Non-"inapp" products take the cheapest pricing phase. If
 * planId is set and an offer with that basePlanId exists, only that offer is searched; otherwise
 * every subscription offer is searched. "inapp" products copy their one-time offer and keep an
 * empty token. Fields with no source data fall back to empty strings and 0 micros.
 */
package billing

import com.android.billingclient.api.ProductDetails

class ProductPlan(val details: ProductDetails) {

    var formattedPrice: String = ""
    var currencyCode: String = ""
    val priceMicros: Long
    var productId: String = ""
    var offerToken: String = ""
    init {
        productId = details.productId
        // Any type other than "inapp" is read through its offers list. "inapp" products read their
        // single offer from oneTimePurchaseOfferDetails.
        if (details.productType != "inapp"){
            val planId = ""
            val offers = details.subscriptionOfferDetails
            var pricingPhases: ProductDetails.PricingPhase? = null
            var bestPlan: ProductDetails.SubscriptionOfferDetails? = null
            var bestPrice = -1L

            // Ищем самую дешёвую фазу в плане planId
            if (planId.isNotEmpty()) {
                val offer = offers?.find { offerDetails ->
                    offerDetails.basePlanId == planId
                }
                bestPlan = offer
                val phases = offer?.pricingPhases?.pricingPhaseList ?: listOf()
                phases.forEach {phase ->
                    val price = phase.priceAmountMicros
                    // Only a strictly lower price replaces the current best, so on a tie the first
                    // phase seen is kept.
                    if (bestPrice < 0L || price < bestPrice) {
                        pricingPhases = phase
                        bestPrice = price
                    }
                }
            }

            // Иначе берём самую дешёвую фазу среди всех предложений
            if (bestPlan == null && !offers.isNullOrEmpty()) {
                // Reached only when no plan matched, so bestPrice is still -1 and the first phase
                // seen always starts the search.
                offers.forEach {planDetails ->
                    planDetails.pricingPhases.pricingPhaseList.forEach {phase ->
                        val price = phase.priceAmountMicros
                        // Free phases win, e.g. an offer with phases of 0 and 4990000 micros
                        // reports 0 micros and that phase's formatted price.
                        if (bestPrice < 0L || price < bestPrice) {
                            bestPlan = planDetails
                            pricingPhases = phase
                            bestPrice = price
                        }
                    }
                }
            }
            // The token comes from the offer that owns the chosen phase, so it matches
            // formattedPrice.
            this.offerToken = bestPlan?.offerToken ?: ""
            formattedPrice = pricingPhases?.formattedPrice ?: ""
            currencyCode = pricingPhases?.priceCurrencyCode ?: ""
            priceMicros = pricingPhases?.priceAmountMicros ?: 0L
        } else {
            // A missing one-time offer leaves empty strings and 0 micros.
            val inAppOffer = details.oneTimePurchaseOfferDetails
            formattedPrice = inAppOffer?.formattedPrice ?: ""
            currencyCode = inAppOffer?.priceCurrencyCode ?: ""
            priceMicros = inAppOffer?.priceAmountMicros ?: 0L
            offerToken = ""
        }
    }
}
