package app.billing2

import app.util.CommonUtils
import com.peldarex.android.core.common.entity.iap.Store
import io.reactivex.rxjava3.functions.Consumer

/**
 * IapController's store listener. Kind 0 takes a loaded store into the controller's caches
 * ([onStoreLoaded]); kind 1 is the error consumer of the store load: the waiting store callbacks
 * are told with the first error's message, which also ends the load.
 */
class BillingListener(private val controller: IapController, private val kind: Int) : Consumer<Throwable> {

    fun onStoreLoaded(store: Store) {
        controller.primaryStore = store.iapUnifiedStore.generalStore
        controller.secondaryStore = store.iapUnifiedStore.itemStore
        controller.premiumStore = store.premiumStore
    }

    override fun accept(t: Throwable) {
        val message = CommonUtils.getErrors(t).firstOrNull()?.message ?: ""
        controller.notifyStoreResult(1111112, message)
    }
}
