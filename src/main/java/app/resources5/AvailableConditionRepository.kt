/*
 * Reads and replaces the single item-conditions record stored through Room. Both readers run the
 * same SELECT through RoomQueryCallable kind 10 and cast the result to RoomItemConditions. They
 * then filter it, one by excluded category and one by condition id.
 */
package app.resources5

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core.handlers.RoomQueryCallable
import app.core.handlers.SimpleStore
import app.repository.schema.RoomItemConditions
import com.peldarex.android.core.common.entity.item.AvailableCondition
import android.os.CancellationSignal

class AvailableConditionRepository(private val itemConditionDao: SimpleStore) {

    suspend fun getConditionsExcept(categoryId: String): List<AvailableCondition> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM item_conditions", 0)
        // A cancellation signal is always passed; a new one is made when DBUtil gives none.
        val signal = DBUtil.createCancellationSignal() ?: CancellationSignal()
        // The false argument runs this read outside a transaction, unlike the write below, which
        // passes true.
        val itemConditions = CoroutinesRoom.execute(
            itemConditionDao.database, false, signal, RoomQueryCallable(10, itemConditionDao, query)
        ) as RoomItemConditions
        // A category among the excluded ones has no conditions; every other one has all of them.
        if (itemConditions.excludedCategories.any { it.equals(categoryId, false) }) return emptyList()
        return itemConditions.availableItemConditions
    }

    suspend fun getConditionById(requestedId: String): AvailableCondition {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM item_conditions", 0)
        val signal = DBUtil.createCancellationSignal() ?: CancellationSignal()
        val itemConditions = CoroutinesRoom.execute(
            itemConditionDao.database, false, signal, RoomQueryCallable(10, itemConditionDao, query)
        ) as RoomItemConditions
        // The id match is exact; an unknown id yields AvailableCondition.NONE rather than null, so
        // callers need no null check.
        return itemConditions.availableItemConditions.firstOrNull { it.id == requestedId } ?: AvailableCondition.NONE
    }

    /** Replaces the stored item conditions in one transaction (RoomQueryCallable kind 9). */
    suspend fun saveAvailableConditions(conditions: RoomItemConditions) {
        CoroutinesRoom.execute(itemConditionDao.database, true, RoomQueryCallable(9, itemConditionDao, conditions))
    }
}
