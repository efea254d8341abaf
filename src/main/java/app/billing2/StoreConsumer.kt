/*
 * Rx consumer for the store load on IapController: mode 0 handles a loaded Store, and any other
 * mode treats the item as a Throwable. On success it notifies the listener, publishes the feature
 * buttons app-wide, stores a non-null IAPStatus as JSON under "iap_status" and applies it, then
 * starts billing.
 */
package app.billing2

import app.util.CommonUtils
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.iap.Store
import io.reactivex.rxjava3.functions.Consumer

class StoreConsumer(private val owner: IapController, private val mode: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when (mode) {
            0 -> {
                val store = t as Store
                owner.listener.onStoreLoaded(store)
                PeldarexApplication.iapUiFeatureButtons = store.iapUnifiedStore.iapUiFeatureButtons
                val iapController = owner
                val iapStore = store.iapUnifiedStore
                val status = iapStore.iapStatus
                status?.let { s ->
                    val prefs = iapController.statusProvider
                    val json = prefs.gson.toJson(s)
                    prefs.preferences.edit().putString("iap_status", json).apply()
                    iapController.updateIapStatus(s)
                }
                // fetching is cleared just before initBilling, and only on the success path.
                iapController.fetching = false
                iapController.initBilling()
            }

            else -> {
                val errors = CommonUtils.getErrors(t as Throwable)
                // An empty error list reports an empty message with status 1111112.
                val message = errors.firstOrNull()?.message ?: ""
                owner.notifyStatus(1111112, null, message)
            }
        }
    }
}
