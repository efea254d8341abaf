package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader

/**
 * A cascader with the cache key it is stored under (the key the server last sent with it).
 */
data class CascaderCache(
    val cacheKey: String,
    val cascader: Cascader,
)
