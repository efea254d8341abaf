/*
 * Reads all stored car properties through Room and refreshes the repository's cached bodyTypes
 * with them.
 */
package app.resources5

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import app.core.handlers.RoomQueryCallable
import app.repository.schema.RoomCarProperty
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl

/**
 * Runs a cancellable query outside any transaction on the dao's database and maps each row to a
 * CarProperty by id and name.
 */
suspend fun CarPropertyRepository.loadBodyTypes(): ArrayList<CarProperty> {
    val dao = carPropertyDao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM car_property", 0)
    val cancellationSignal: CancellationSignal = DBUtil.createCancellationSignal() ?: CancellationSignal()
    @Suppress("UNCHECKED_CAST")
    val roomCarProperties = CoroutinesRoom.execute(
        dao.database as RepositoryDatabase_Impl,
        false,
        cancellationSignal,
        RoomQueryCallable(5, dao, query)
    ) as List<RoomCarProperty>
    val carProperties = ArrayList(roomCarProperties.map { CarProperty(it.id, it.name) })
    // Only a non-empty result replaces the cached body types
    return if (carProperties.isNotEmpty()) {
        bodyTypes = carProperties
        carProperties
    } else {
        // An empty table returns a new empty list and keeps the earlier bodyTypes.
        ArrayList()
    }
}
