/*
 * Processes sku on the billing client if one exists, then reports refreshedStatus with code -1; a
 * throw skips the report.
 */
package app.billing2

import com.peldarex.android.core.common.entity.iap.IAPStatus

suspend fun IapController.updateStatus(sku: String, refreshedStatus: IAPStatus) {
    try {
        billing?.process(sku)
        notifyStatus(-1, refreshedStatus, null)
    } catch (e: Throwable) {
    }
}
