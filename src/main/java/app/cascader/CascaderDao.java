/*
 * Gives access to the RoomCascader table through one database instance, which it shares with the
 * insert and update adapters it creates. findById runs a select with one bound id as a suspending
 * call through Room's coroutine support.
 */
package app.cascader;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.core.handlers.CascaderInsertAdapter;
import app.core.handlers.RoomQueryCallable;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

public final class CascaderDao {
    public final app.core.handlers.CascaderInsertAdapter insertAdapter;
    public final app.cascader.CascaderUpdateAdapter updateAdapter;
    public final RepositoryDatabase_Impl database;

    public CascaderDao(final RepositoryDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new CascaderInsertAdapter(database, 3);
        this.updateAdapter = new CascaderUpdateAdapter(database);
    }

    public final Object findById(final String id, final kotlin.coroutines.Continuation continuation) {
        // The query declares one argument, and the id is bound to it before it runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `RoomCascader` WHERE id = ?", 1);
        query.bindString(1, id);
        // false runs the read outside a transaction, and the new cancellation signal lets the
        // query stop if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new RoomQueryCallable(13, this, query), continuation);
    }
}
