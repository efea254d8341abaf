/*
 * Stores and reads the categories of one product type, given by type, in the Room category table.
 * liveCategories gives a LiveData that runs its query again when the table changes. saveCategories
 * replaces the stored entries of the type in one transaction, and getCategoryWithParents fetches
 * one entry by key through CategoryStore.
 */
package app.resources5

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.core.handlers.RoomReplacer
import app.core.handlers.TypeQueryCallable
import app.coroutines.CategoryStore
import app.repository.schema.ProductType2
import app.repository.schema.RoomCategory
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import mapping.toCategoryList

class CategoryRepository(
    internal val dispatcher: CoroutineDispatcher,
    val database: RoomReplacer,
    val type: String
) {

    fun liveCategories(): LiveData<List<Category>> {

        // Rows come back ordered by creationOrder, ascending.
        val sql = "SELECT * FROM category WHERE category.type = ?"
            .plus(" ").plus("ORDER BY category.creationOrder ASC")

        val query = RoomSQLiteQuery.acquire(sql, 1).apply {
            bindString(1, type)
        }

        // The false flag means the query does not run in a transaction; the LiveData reruns it
        // whenever the category table is invalidated and maps each result to Category values.
        return (
            database.database.invalidationTracker.createLiveData(
                arrayOf("category"),
                false,
                TypeQueryCallable(database, query, 0)
            )
        ).map { (it as List<RoomCategory>).toCategoryList() }
    }

    suspend fun saveCategories(categories: List<Category>) {

        withContext(dispatcher) {
            // ProductType2.valueOf throws IllegalArgumentException when the type string names no
            // constant, which ends the save before anything is written.
            val roomCategories = categories.map { category ->
                with(category) {
                    RoomCategory(
                        ProductType2.valueOf(type),
                        key,
                        name,
                        maxItemImages,
                        maxFreeItemImages,
                        imageAsset.default.iconId,
                        imageAsset.default.assetUrl,
                        imageAsset.selected.iconId,
                        imageAsset.selected.assetUrl,
                        isNew,
                        creationOrder,
                        properties
                    )
                }
            }

            // replaceEntries runs inside one Room transaction, so writes made before a failure are
            // rolled back.
            database.database.withTransaction {
                database.replaceEntries(type, ArrayList(roomCategories))
            }
        }
    }

    /**
     * The stored category of this repository's type under [key]. Throws when the table holds
     * none, so callers fall back to an empty Category.
     */
    suspend fun getCategoryWithParents(key: String): Category =
        when (val found = CategoryStore(database).getCategoryOptional(ProductType2.valueOf(type), key)) {
            is Optional.Some -> found.element
            Optional.None -> throw NoSuchElementException(key)
        }
}
