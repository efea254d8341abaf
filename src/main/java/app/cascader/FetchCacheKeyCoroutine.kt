/*
 * Reads the stored cache key, or the empty entry's key when no row exists.
 */
package app.cascader

import kotlinx.coroutines.withContext

internal suspend fun CascaderRepository.fetchCacheKey(): String {
    return withContext(dispatcher) {
        (dao.findById(cacheKey) as RoomCascader?)?.cacheKey ?: CascaderRepository.EMPTY_ENTRY.cacheKey
    }
}
