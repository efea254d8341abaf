package app.discover4

import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the next page of 30 of the items that the user [userId] sells, from [offset], passing on
 * the paging token [opaqueData] of the page before. The response is mapped by
 * [DiscoverRepository2.toItemList], so every failure throws.
 */
class DiscoverPageSuspend(
    val repository: DiscoverRepository2,
    val userId: String?,
    val offset: Int,
    val opaqueData: String?,
) : suspend (CoroutineScope) -> DiscoverItemList<Item> {

    override suspend fun invoke(scope: CoroutineScope): DiscoverItemList<Item> =
        repository.toItemList(
            repository.peldarexApi.getUserSellItems(userId.orEmpty(), offset, 30, opaqueData.orEmpty())
        )
}
