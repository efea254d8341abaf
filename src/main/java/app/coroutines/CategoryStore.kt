package app.coroutines

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.core.handlers.RoomReplacer
import app.core.handlers.TypeQueryCallable
import app.repository.schema.ProductType2
import app.repository.schema.RoomCategory
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional
import mapping.toCategory

/**
 * Looks up single categories of the category table by product type and key.
 */
class CategoryStore(private val dao: RoomReplacer) {

    /**
     * The first stored category of [type] under [key], or None when the table holds none.
     */
    suspend fun getCategoryOptional(type: ProductType2, key: String): Optional<Category> {
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM category WHERE category.type = ? AND category.`key` = ? LIMIT 1",
            2
        ).apply {
            bindString(1, type.name)
            bindString(2, key)
        }
        val row = CoroutinesRoom.execute(
            dao.database,
            false,
            TypeQueryCallable(dao, query, 2)
        ) as RoomCategory?
        return if (row != null) Optional.Some(row.toCategory()) else Optional.None
    }
}
