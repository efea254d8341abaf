package app.resources5

import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import app.core.handlers.AccountDeleteCallable
import app.core.handlers.RoomQueryCallable
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.toRoomCarProperties
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl

/**
 * Delete and insert run in one transaction, so a loadBodyTypes reads either the old or the new rows.
 */
suspend fun CarPropertyRepository.saveCarProperties(carProperties: List<CarProperty>) {
    // Replace the stored car properties: delete all rows, then insert the new ones
    (carPropertyDao.database as RepositoryDatabase_Impl).withTransaction {
    CoroutinesRoom.execute(carPropertyDao.database as RepositoryDatabase_Impl, true, AccountDeleteCallable(carPropertyDao, 2))
    val roomCarProperties = carProperties.toRoomCarProperties()
    CoroutinesRoom.execute(
        carPropertyDao.database as RepositoryDatabase_Impl,
        true,
        RoomQueryCallable(4, carPropertyDao, roomCarProperties)
    )
    }
}
