/*
 * Binds a RoomCascader into an update that rewrites id, cacheKey and cascaderJson on the row whose
 * id matches, aborting on a constraint conflict.
 */
package app.cascader;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CascaderUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CascaderUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `RoomCascader` SET `id` = ?,`cacheKey` = ?,`cascaderJson` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        RoomCascader roomCascader = (RoomCascader) value;
        statement.bindString(1, roomCascader.getId());
        statement.bindString(2, roomCascader.getCacheKey());
        statement.bindString(3, roomCascader.getCascaderJson());
        // The fourth placeholder is the WHERE id, bound to the same id as the first, so the update
        // finds the row by that id.
        statement.bindString(4, roomCascader.getId());
    }
}
