package app.cascader

import androidx.room.CoroutinesRoom

/**
 * The suspend insert of CascaderDao, as the Kotlin callers call it: the row is written in its own
 * transaction (CascaderWriteTask kind 0).
 */
suspend fun CascaderDao.insert(cascader: RoomCascader) {
    CoroutinesRoom.execute(database, true, CascaderWriteTask(this, cascader, 0))
}
