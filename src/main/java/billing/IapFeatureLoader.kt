package billing

import app.activity.flow.PurchaseBillingRepository
import app.core.handlers.AccountSyncManager
import com.android.billingclient.api.ProductDetails
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IapUnifiedStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The store screen's load step after the unified store is mapped (kind 1): the product groups
 * of the item store (the general store's when the answer has no item store) get their Play
 * Store prices from the details of their in-app products, and the groups are emitted.
 */
class IapFeatureLoader(private val repository: AccountSyncManager, private val kind: Int) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): SingleSource<Any> {
        val store = t as IapUnifiedStore
        val groups: List<IAPProductGroup> = (store.itemStore ?: store.generalStore)?.productGroups ?: emptyList()
        val productIds = groups.flatMap { group -> group.products.map { it.productId } }
        // Play Billing refuses a details query without products, so a store without any is emitted as is.
        if (productIds.isEmpty()) {
            return Single.just(groups as Any)
        }
        return (repository.imageLoader as PurchaseBillingRepository).queryProductDetails("inapp", productIds)
            .map { details ->
                AccountSyncManager.applyProductPrices(repository, groups, details as Map<String, ProductDetails>)
                groups as Any
            }
    }
}
