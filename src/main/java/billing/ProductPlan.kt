package billing

import com.android.billingclient.api.d_2

class ProductPlan(val details: d_2) {

    var formattedPrice: String = ""
    var currencyCode: String = ""
    val priceMicros: Long
    var productId: String = ""
    var offerToken: String = ""
    init {
        productId = details.c
        // Any type other than "inapp" is read through its offers list. "inapp" products read their
        // single offer from a().
        if (details.d != "inapp"){
            val planId = ""
            val offers = details.h
            var pricingPhases: com.android.billingclient.api.d_2.b_2? = null
            var bestPlan: com.android.billingclient.api.d_2.d_3? = null
            // -1 marks that no price has been seen yet, so the first phase always becomes the
            // initial best.
            var bestPrice = -1L

            // Ищем самую дешёвую фазу в плане planId
            if (planId.isNotEmpty()) {
                val offer = offers?.find { offerDetails ->
                    offerDetails.a == planId
                }
                bestPlan = offer
                val phases = offer?.c?.a ?: listOf()
                phases.forEach {phase ->
                    val price = phase.b
                    if (bestPrice < 0L || price < bestPrice) {
                        pricingPhases = phase
                        bestPrice = price
                    }
                }
            }

            // Иначе берём самую дешёвую фазу среди всех предложений
            if (bestPlan == null && !offers.isNullOrEmpty()) {
                // Takes the cheapest phase across all offers and records the offer that holds it.
                // For phase prices 4_990_000, 2_990_000 and 2_990_000, the first 2_990_000 wins,
                // because only a strictly lower price replaces the best.
                offers.forEach {planDetails ->
                    planDetails.c.a.forEach {phase ->
                        val price = phase.b
                        if (bestPrice < 0L || price < bestPrice) {
                            bestPlan = planDetails
                            pricingPhases = phase
                            bestPrice = price
                        }
                    }
                }
            }
            // With no offers, the token, price text and currency fall back to empty strings and
            // priceMicros falls back to 0.
            this.offerToken = bestPlan?.b ?: ""
            formattedPrice = pricingPhases?.a ?: ""
            currencyCode = pricingPhases?.c ?: ""
            priceMicros = pricingPhases?.b ?: 0L
        } else {
            val inAppOffer = details.a()
            formattedPrice = inAppOffer?.a ?: ""
            currencyCode = inAppOffer?.c ?: ""
            priceMicros = inAppOffer?.b ?: 0L
            offerToken = ""
        }
    }
}
