/*
 * Runs one insert or one update of a RoomCascader inside a database transaction, in the form of a
 * Callable. The kind fixed at construction picks the adapter, and both paths return Unit on
 * success.
 */
package app.cascader;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CascaderWriteTask implements Callable {
    // 0 = insert, otherwise update
    public final int kind;
    public final CascaderDao owner;
    public final RoomCascader entity;

    public CascaderWriteTask(final CascaderDao owner, final RoomCascader entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                final RoomDatabase insertDb = owner.database;
                insertDb.beginTransaction();

                try {
                    owner.insertAdapter.insert(entity);
                    // This line runs only if insert returns, so a thrown insert leaves the
                    // transaction unmarked and endTransaction rolls it back.
                    insertDb.setTransactionSuccessful();
                    return Unit.INSTANCE; // same for both
                } finally {
                    insertDb.endTransaction();
                }
            // Any kind other than 0, e.g. 1, updates the existing row found by its id.
            default:
                final RoomDatabase updateDb = owner.database;
                updateDb.beginTransaction();

                try {
                    owner.updateAdapter.handle(entity);
                    updateDb.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    updateDb.endTransaction();
                }
        }
    }
}
