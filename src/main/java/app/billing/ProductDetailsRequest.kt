/*
 * Wraps one product type string that plays three roles. It builds a QueryPurchasesParams for that
 * type, it is the key that picks one ProductDetails out of a map when the object is applied as an
 * RxJava Function, and it is the Android log tag for logMessage and logError. Crashlytics logging
 * goes through log, or through the static logSafely when the message may be null.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.functions.Function

class ProductDetailsRequest() : Function<Map<String, ProductDetails>, ProductDetails> {
    @JvmField var productType: String? = null

    constructor(tag: String) : this() {
        this.productType = tag
    }

    constructor(productType: String?, flag: Boolean) : this() {
        this.productType = productType
    }

    fun build(): QueryPurchasesParams {
        // Throws IllegalArgumentException when no type was set, so build needs a constructor that
        // supplied a non-null type.
        requireNotNull(productType) { "Product type must be set" }
        return QueryPurchasesParams.newBuilder().setProductType(productType!!).build()
    }

    override fun apply(productDetailsMap: Map<String, ProductDetails>): ProductDetails {
        val type = productType
        // A missing key throws IllegalStateException, which an RxJava map operator sends
        // downstream as an error instead of emitting a value.
        return productDetailsMap[type] ?: error("Product details not found for $type")
    }

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /** Logs an info line under the tag that this logger was made with. */
    fun logMessage(message: String) {
        Log.i(productType, message)
    }

    /** Logs, under the tag that this logger was made with, that an error was caught. */
    fun logError() {
        Log.e(productType, "Error caught")
    }

    fun logProductType() {
        logSafely(productType)
    }

    companion object {
        @JvmStatic
        fun logSafely(message: String?) {
            // A null message is logged as an empty string.
            FirebaseCrashlytics
                .getInstance()
                .log(message.orEmpty())
        }
    }
}
