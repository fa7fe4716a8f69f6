package billing.model

import com.android.billingclient.api.ProductDetails

/**
 * Fields copied from a billing ProductDetails, which is also kept whole; micros amounts use a
 * factor of a million, so 1990000 is 1.99.
 */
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
)
