package billing

import com.android.billingclient.api.ProductDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** I10/I5: the price a product is offered at, as the VIP page and the recharge list show and order it. */
@RunWith(RobolectricTestRunner::class)
class ProductPlanTest {

    private fun details(json: String): ProductDetails =
        ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json)

    private fun phase(micros: Long, price: String) =
        """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$price","billingPeriod":"P1M","recurrenceMode":1,"billingCycleCount":0}"""

    /** A subscription takes the cheapest phase of all its offers, and that offer's token; a one-time product its one offer. */
    @Test
    fun theCheapestOfferIsTaken() {
        val plan = ProductPlan(details("""{"productId":"vip_month","type":"subs","title":"VIP","name":"VIP","description":"",
            "subscriptionOfferDetails":[
              {"basePlanId":"base","offerIdToken":"tok-base","offerTags":[],"pricingPhases":[${phase(4_990_000, "$4.99")}]},
              {"basePlanId":"intro","offerIdToken":"tok-intro","offerTags":[],"pricingPhases":[${phase(2_990_000, "$2.99")},${phase(4_990_000, "$4.99")}]},
              {"basePlanId":"promo","offerIdToken":"tok-promo","offerTags":[],"pricingPhases":[${phase(2_990_000, "$2.99")}]}]}"""))
        // Only a strictly lower price replaces the best, so the first 2.99 phase wins.
        assertEquals("tok-intro", plan.offerToken)
        assertEquals(2_990_000L, plan.priceMicros)
        assertEquals("$2.99", plan.formattedPrice)
        assertEquals("USD", plan.currencyCode)

        val coins = ProductPlan(details("""{"productId":"gold_300","type":"inapp","title":"300 Gold","name":"300 Gold","description":"",
            "oneTimePurchaseOfferDetails":{"priceAmountMicros":990000,"priceCurrencyCode":"EUR","formattedPrice":"€0.99"}}"""))
        assertEquals(990_000L, coins.priceMicros)
        assertEquals("€0.99", coins.formattedPrice)
        assertEquals("EUR", coins.currencyCode)
        assertEquals("", coins.offerToken)
    }
}
