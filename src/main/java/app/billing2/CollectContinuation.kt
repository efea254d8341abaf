/*
 * Sends each billing event to handleBillingEvent; returns quietly without a client or on any
 * Throwable.
 */
package app.billing2

suspend fun IapController.collectEvents() {
    try {
        val client = billing ?: return
        client.events.collect { handleBillingEvent(it) }
    } catch (e: Throwable) {
    }
}
