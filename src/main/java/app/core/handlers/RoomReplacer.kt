/*
 * Replaces stored entries through two Room callables run in order, the first given the id and the
 * second the new list.
 */
package app.core.handlers

import androidx.room.CoroutinesRoom
import app.bridge.ActionRouter
import app.bridge.ListConverters
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl

class RoomReplacer(val database: RepositoryDatabase_Impl) {

    val queryBuffer = ActionRouter(17)
    val updateBuffer = ListConverters(16)
    val insertAdapter = EntityInsertAdapter(this, database, 2)
    val sharedStatement = SharedStatement(database, 3)

    suspend fun replaceEntries(qId: String, list: ArrayList<*>) {
        // Each execute call with inTransaction true is its own transaction, so a failure in the
        // second leaves the first one's changes in place.
        CoroutinesRoom.execute(database, true, RoomQueryCallable(7, this, qId))
        CoroutinesRoom.execute(database, true, RoomQueryCallable(6, this, list))
    }
}
