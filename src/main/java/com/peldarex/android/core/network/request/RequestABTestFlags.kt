/*
 * Collects A/B test flags for a request in a mutable map; each add call overwrites its key and
 * returns this, so calls chain.
 */
package com.peldarex.android.core.network.request

data class RequestABTestFlags (val data: MutableMap<String, Boolean> = mutableMapOf()) {

    // region action
    fun addShowMessageSellerButton(value: Boolean): RequestABTestFlags {
        data.put(SHOW_MESSAGE_SELLER_BUTTON, value)

        return this
    }
    // endregion

    companion object {
        private const val SHOW_MESSAGE_SELLER_BUTTON = "show_message_seller_button"
    }
}
