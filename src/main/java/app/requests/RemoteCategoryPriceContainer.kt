/*
 * Bundles a remote category price together with a category key string.
 */
package app.requests

import com.peldarex.android.core.network.entity.ping.RemoteCategoryPrice

data class RemoteCategoryPriceContainer(
    val remoteCategoryPrice: RemoteCategoryPrice,
    val categoryKey: String
)
