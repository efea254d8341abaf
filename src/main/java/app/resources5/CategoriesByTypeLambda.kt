/*
 * Reads every stored category of the repository's type in one suspend call. It binds the type into
 * a Room query, runs the query through CoroutinesRoom with a cancellation signal and maps the rows
 * to Category values.
 */
package app.resources5

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core.handlers.TypeQueryCallable
import com.peldarex.android.core.common.entity.Category
import mapping.toCategoryList
import app.repository.schema.RoomCategory

class CategoriesByTypeLambda(private val repository: CategoryRepository) {

    suspend operator fun invoke(): List<Category> {

        val query = RoomSQLiteQuery.acquire("SELECT * FROM category WHERE category.type = ?", 1).apply {
            bindString(1, repository.type)
        }
        // A fresh signal is used when DBUtil provides none.
        val cancellationSignal = DBUtil.createCancellationSignal() ?: CancellationSignal()

        return (CoroutinesRoom.execute(
            repository.database.database,
            false,
            cancellationSignal,
            TypeQueryCallable(repository.database, query, 1)
        ) as List<RoomCategory>).toCategoryList()
    }
}
