/*
 * Runs applyPriceDetails and ends silently if it throws anything.
 */
package app.billing2

suspend fun IapController.reload() {
    try {
        applyPriceDetails()
    } catch (e: Throwable) {
    }
}
