package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.rx3.rxObservable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

class CascaderRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val localDataSource: CascaderRepository,
    val remoteDataSource: account.CascaderRepository,
) : CascaderRepository2 {

    // Fetches the latest cascader and stores it locally when one is returned
    suspend fun refreshCascader() {
        // The stored cache key goes to the server, which sends a cascader only when it changed.
        val cacheKey = withContext(dispatcher) {
            localDataSource.fetchCacheKey()
        } ?: return

        val cacheAndCascaderPair = withContext(dispatcher) {
            remoteDataSource.fetchCascader(cacheKey)
        }

        // A response without a cascader leaves the stored copy untouched.
        val cascader = cacheAndCascaderPair.second ?: return

        localDataSource.saveCascader(cacheAndCascaderPair.first, cascader)
    }

    /**
     * The stored cascader, then the server's when it sent one for the stored cache key (that is,
     * when it changed). The subscriber stores each through [onCascadersChanged].
     */
    val cascaderSubject: Observable<CascaderCache>
        get() = rxObservable(dispatcher) {
            val cacheKey = localDataSource.fetchCacheKey()
            fetchLocalCascader()?.let { send(CascaderCache(cacheKey, it)) }
            val cacheAndCascaderPair = remoteDataSource.fetchCascader(cacheKey)
            cacheAndCascaderPair.second?.let { send(CascaderCache(cacheAndCascaderPair.first, it)) }
        }

    /** Stores [cache] as the local cascader; called on the subscriber's thread. */
    fun onCascadersChanged(cache: CascaderCache) {
        runBlocking { localDataSource.saveCascader(cache.cacheKey, cache.cascader) }
    }

    suspend fun getCascaderForType(
        entryKey: String,
        cascaderType: CascaderType,
    ): Cascader? {
        // Null when no row is stored or it has no JSON.
        val cascader = fetchLocalCascader()
        return cascader?.let { findChildCascader(entryKey, it, false, cascaderType) }
    }

    suspend fun getItemForKey(key: String): Cascader.Item? {
        val cascader = fetchLocalCascader()
        return cascader?.let { findItemByKey(key, it) }
    }

    private suspend fun fetchLocalCascader(): Cascader? {
        return withContext(localDataSource.dispatcher) {
            (localDataSource.dao.findById(localDataSource.cacheKey) as RoomCascader?)?.cascaderJson?.let {
                localDataSource.gson.fromJson<Cascader>(
                    it,
                    CascaderTypeToken().type,
                )
            }
        }
    }

    /**
     * Returns the child of an exact key match, otherwise descends into the first item whose key
     * prefixes the key, otherwise this node. A null key matches only items whose key is null.
     */
    internal fun findChildCascader(
        key: String?,
        cascader: Cascader,
        recursive: Boolean,
        cascaderType: CascaderType,
    ): Cascader {
        // Only on nested FilterableCategories levels is the first entry left out of prefix
        // matching; exact matching below still sees it.
        val list = if (recursive && cascaderType == CascaderType.FilterableCategories) {
            cascader.list.subList(1, cascader.list.size)
        } else {
            cascader.list
        }

        val item = cascader.list.firstOrNull { it.key == key }

        item?.child?.let { // check if direct node exists
            return it
        }

        // otherwise search the tree
        val matchingParent = list.firstOrNull { key?.startsWith(it.key) ?: false }

        matchingParent?.child?.let {
            return findChildCascader(key, it, true, cascaderType)
        }

        // didn't find a match, return the original node
        return cascader
    }

    /**
     * Exact match on this level, else recurse into the first prefix item's child, e.g. "123" goes
     * through "1" to find "123". The nested level returns emptyItem on a miss, so other prefix
     * siblings are never tried.
     */
    private fun findItemByKey(key: String, cascader: Cascader): Cascader.Item? {
        cascader.list.firstOrNull { it.key == key }?.let {
            return it
        }

        // if we don't have an exact match, look for the closest match in the cascader tree
        cascader.list.firstOrNull { key.startsWith(it.key) }?.child?.let {
            findItemByKey(key, it)?.let {
                return it
            }
        }

        return Cascader.Item.emptyItem
    }
}
