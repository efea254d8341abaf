/*
 * Holds the dispatcher, Room DAO, Gson and cascader type that the cache helpers use, and derives
 * from the type which cache row they read and write.
 */
package app.cascader

import com.google.gson.Gson
import com.peldarex.android.core.common.entity.cascader.CascaderType
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("detekt:all", "UndocumentedPublicClass")
class CascaderRepository(
    val dispatcher: CoroutineDispatcher,
    val dao: CascaderDao,
    val gson: Gson,
    val cascaderType: CascaderType
) {

    /**
     * Recomputed from cascaderType on every read.
     */
    internal val cacheKey: String
        get() = when (cascaderType) {
            CascaderType.ListableCategories -> "listable_categories"
            CascaderType.FilterableCategories -> "filterable_categories"
            CascaderType.Undefined -> ""
        }

    companion object {
        val EMPTY_ENTRY = RoomCascader("", "", "")
    }
}
