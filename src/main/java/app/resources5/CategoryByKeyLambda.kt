/*
 * Looks up one category by key within the repository's type and returns an empty Category when no
 * row matches.
 */
package app.resources5

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core.handlers.TypeQueryCallable
import com.peldarex.android.core.common.entity.Category
import mapping.toCategory
import app.repository.schema.RoomCategory

class CategoryByKeyLambda(private val repository: CategoryRepository, private val key: String) {

    suspend operator fun invoke(): Category {

        val sql =
            "SELECT * FROM category WHERE category.type = ? AND category.`key` = ? LIMIT 1"
        // Placeholder 1 takes the repository's type and placeholder 2 the key.
        val query = RoomSQLiteQuery.acquire(sql, 2).apply {
            bindString(1, repository.type)
            bindString(2, key)
        }
        val cancellationSignal = DBUtil.createCancellationSignal() ?: CancellationSignal()

        // A result of null means no row matched; the elvis turns that into a default Category
        // instead of an error.
        return (CoroutinesRoom.execute(
            repository.database.database,
            false,
            cancellationSignal,
            TypeQueryCallable(repository.database, query, 2)
        ) as RoomCategory?)?.toCategory()
            ?: Category()
    }
}
