/*
 * Assembles a `PremiumStore` from its remote form by mapping each subscription tier and link
 * through injected mappers. Null lists become empty lists and null strings become empty strings.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.iap.Link
import com.peldarex.android.core.common.entity.iap.PremiumStore
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.entity.iap.SubscriptionType
import com.peldarex.android.core.network.entity.iap.RemotePremiumStore
import wallet.mapper.WalletOrSubscriptionTierMapper

class PremiumStoreMapper(
    private val subscriptionTierMapper: WalletOrSubscriptionTierMapper,
    private val linkMapper: RemoteEntityMapper
) : Mapper<Any, Any> {

    override fun map(_from: Any): PremiumStore {
        val from = _from as RemotePremiumStore

        // After each tier is mapped, its subscription type is overwritten with the store-level
        // `activeSubscriptionType`. So every tier ends up with the same type, whatever the tier
        // mapper set.
        fun mapSubscriptions(): List<SubscriptionTier> {
            return (from.subscriptions ?: emptyList()).map {
                val wallet = subscriptionTierMapper.map(it) as SubscriptionTier
                wallet.subscription.type = SubscriptionType.from(from.activeSubscriptionType)
                wallet
            }
        }

        return PremiumStore(
            subscriptions = mapSubscriptions(),
            activeSubscriptionType = SubscriptionType.from(from.activeSubscriptionType),
            links = (from.links ?: emptyList()).map { from -> linkMapper.map(from) as Link },
            smallprint = from.smallprint ?: "",
            defaultTab = from.defaultTab ?: ""
        )
    }
}
