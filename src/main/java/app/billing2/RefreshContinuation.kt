/*
 * Passes sku to the billing client's process if a client exists; any Throwable is swallowed.
 */
package app.billing2

suspend fun IapController.refresh(sku: String) {
    try {
        billing?.process(sku)
    } catch (e: Throwable) {
    }
}
