/*
 * Deletes the cached cascader row for the local data source's cache key, on its dispatcher.
 */
package app.cascader

import kotlinx.coroutines.withContext

internal suspend fun CascaderRepositoryImpl.clearCascaderCache() = withContext(localDataSource.dispatcher) {
    localDataSource.dao.deleteById(localDataSource.cacheKey)
}
