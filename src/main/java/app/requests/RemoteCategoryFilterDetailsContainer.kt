/*
 * Bundles remote category filter details together with a category key string.
 */
package app.requests

import com.peldarex.android.core.network.entity.ping.RemoteCategoryFilterDetails

data class RemoteCategoryFilterDetailsContainer(
    val remoteCategoryFilterDetails: RemoteCategoryFilterDetails,
    val categoryKey: String
)
