/*
 * A single-method contract taking the Activity the purchase sheet opens over.
 */
package billing

import android.app.Activity

/**
 * Starts the purchase of the product on offer from the given screen.
 */
interface PurchaseFlow {
    fun launch(activity: Activity)
}
