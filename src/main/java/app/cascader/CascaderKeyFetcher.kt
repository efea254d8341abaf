/*
 * Fetches the cascader for a key straight from the remote data source.
 */
package app.cascader

internal suspend fun CascaderRepositoryImpl.fetchCascaderByKey(targetKey: String) =
    remoteDataSource.fetchCascader(targetKey)
