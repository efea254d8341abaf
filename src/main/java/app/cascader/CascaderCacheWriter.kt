/*
 * Saves one cache row through Room's coroutine helper inside a transaction.
 */
package app.cascader

import androidx.room.CoroutinesRoom

internal suspend fun CascaderRepository.cacheCascaderEntry(entry: RoomCascader) {
    CoroutinesRoom.execute(dao.database, true, CascaderWriteTask(dao, entry, 1))
}
