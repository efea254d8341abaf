/*
 * Saves a cascader as JSON in the Room cache: inserts a new row under cacheKey when none is found,
 * otherwise rewrites the found row and saves it through cacheCascaderEntry.
 */
package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader
import kotlinx.coroutines.withContext

internal suspend fun CascaderRepository.loadCascaderCache(
    cascader: Cascader,
    key: String
) {
    withContext(dispatcher) {
        val entry = dao.findById(cacheKey) as RoomCascader?

        if (entry == null) {
            // No cached entry yet for this cascader type, so a new one is stored
            withContext(dispatcher) {
                dao.insert(RoomCascader(cacheKey, key, gson.toJson(cascader)))
            }
        } else {
            entry.apply {
                // Inside apply, this refers to the row, so the row's own cacheKey property takes
                // key, not the repository's lookup key.
                this.cacheKey = key
                cascaderJson = gson.toJson(cascader)
            }

            withContext(dispatcher) {
                cacheCascaderEntry(entry)
            }
        }
    }
}
