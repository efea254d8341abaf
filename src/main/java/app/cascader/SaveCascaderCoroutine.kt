/*
 * Turns the cascader into JSON and inserts it, with the given cache key, into the row whose id is
 * the data source's own cacheKey.
 */
package app.cascader

import com.peldarex.android.core.common.entity.cascader.Cascader
import kotlinx.coroutines.withContext

internal suspend fun CascaderRepository.saveCascader(
    cacheKey: String,
    cascader: Cascader,
) {
    withContext(dispatcher) {
        val roomCascader =
            RoomCascader(
                this@saveCascader.cacheKey,
                cacheKey,
                gson.toJson(cascader)
            )
        dao.insert(roomCascader)
    }
}
