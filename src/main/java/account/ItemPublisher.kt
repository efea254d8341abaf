/*
 * Builds a TransferItem from a RemoteItem by gathering what ItemTransferMapper needs: the current
 * account, the item's condition, its first category and the car body types. Each lookup is a
 * suspending call made in sequence. The mutable locale is read at build time, so it has to be
 * assigned before buildItem for a non-empty value to be used.
 */
package account

import app.account.AccountRepository
import app.cascader.CascaderItemMapper
import app.cascader.CascaderRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.item.transfer.ItemTransferMapper
import app.mapper.RemoteMapper
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi
import app.resources5.AvailableConditionRepository
import app.resources5.CarPropertyRepository
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.network.entity.RemoteItem
import java.util.Currency

class ItemPublisher(
    private val appConfig: RemoteMapper,
    val peldarexApi: PeldarexApi,
    private val carPropertyRepository: CarPropertyRepository,
    private val conditionRepository: AvailableConditionRepository,
    private val mediaUrlProvider: MediaUrlProvider,
    private val accountRepository: AccountRepository,
    private val categoryMapper: CascaderItemMapper,
    private val categoryRepository: CascaderRepositoryImpl,
    private val extraListings: ArrayList<*>,
    private val itemMapper: RemoteItemMapper,
    val dispatcher: Dispatcher
) {


    /**
     * Passed as opaqueData on each build; it stays empty until a caller assigns it.
     */
    var locale: String = ""

    suspend fun buildItem(item: RemoteItem): TransferItem {
        // Only the first category key is used; a null or empty category list gives an empty key,
        // which findCategory looks up like any other.
        val categories = item.categories?.firstOrNull() ?: ""
        val account = accountRepository.loadAccount()
        // A null condition is looked up as an empty id.
        val availableCondition = conditionRepository.getConditionById(item.condition ?: "")

        val category = findCategory(categories)
        val carBodyTypes = carPropertyRepository.getBodyTypes()


        // extraListings is cast unchecked to ArrayList<Currency>, so a non-Currency element is
        // only detected when it is read.
        return ItemTransferMapper.toTransferItem(
            remoteItem = item,
            opaqueData = locale,
            mediaUrl = mediaUrlProvider,
            userId = account.userId,
            category = category,
            carPropertyRepository = carPropertyRepository,
            availableCondition = availableCondition,
            supportedCurrencies = extraListings as ArrayList<Currency>,
            bodyTypes = carBodyTypes,
            itemMapper = itemMapper,
            remoteEntityMapper = appConfig)
    }

    /**
     * Any key with no repository entry, including an empty one, yields a default Category.
     */
    private suspend fun findCategory(categoryKey: String): Category {
        val categoryItem = categoryRepository.getItemForKey(categoryKey)

        return if (categoryItem != null) {
            categoryMapper.map(categoryItem)
        } else {
            Category()
        }
    }

}
