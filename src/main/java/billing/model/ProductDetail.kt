/*
 * Flattens a billing ProductDetails into one record of plain fields and keeps the source object in
 * productDetails. The price, currency and offer fields come from the one-time offer when there is
 * one, and otherwise from the first subscription offer's pricing phases.
 */
package billing.model

import com.android.billingclient.api.ProductDetails

data class ProductDetail(
    val title: String,
    val description: String,
    val name: String,
    val productType: String,
    val productId: String,
    val oneTimePurchaseOfferDetails: ProductDetails.OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails?>?,
    val offerTokens: String?,
    val offerTags: String?,
    val sumPriceAmountMicros: Long?,
    val formattedPrices: String?,
    val priceCurrencyCodes: String?,
    val productDetails: ProductDetails
) {
    companion object {
        /** A subscription's token, tags and prices are those of its first offer. */
        @JvmStatic
        fun of(details: ProductDetails): ProductDetail {
            val once = details.oneTimePurchaseOfferDetails
            val offer = details.subscriptionOfferDetails?.firstOrNull()
            // Stays empty when there is no subscription offer, so a product with neither kind of
            // offer gets a summed price of 0.
            val phases = offer?.pricingPhases?.pricingPhaseList.orEmpty()
            // One-time values take precedence, and phase values are summed or comma-joined. For
            // example, phases of 0 and 4990000 micros give 4990000, and formatted prices such as
            // "Free" and "$4.99" become "Free, $4.99".
            return ProductDetail(details.title, details.description, details.name, details.productType,
                details.productId, once, details.subscriptionOfferDetails, offer?.offerToken,
                offer?.offerTags?.joinToString(), once?.priceAmountMicros ?: phases.sumOf { it.priceAmountMicros },
                once?.formattedPrice ?: phases.joinToString { it.formattedPrice },
                once?.priceCurrencyCode ?: phases.joinToString { it.priceCurrencyCode }, details)
        }
    }
}
