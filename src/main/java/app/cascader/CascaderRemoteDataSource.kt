package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader

/**
 * The server side of a category cascader: the whole tree for a stored cache key, and a search
 * below a parent item.
 */
interface CascaderRemoteDataSource {

    suspend fun fetchCascader(id: String): Pair<String, Cascader?>

    suspend fun loadCascaderWithIcons(environmentId: String, id: String?, brandLevel: Int?): Cascader
}
