/*
 * Not a stand-in: a bridge into room-runtime 2.4.2 (served, on the class path). action.dispatch.TaskRunnable kinds 6
 * and 7 hold the query-interceptor database's own callback steps (an executed statement, a query), which the
 * shrinker merged into the app; the class is package-private, so this class hands each call on to that private step
 * of the library unchanged, by reflection.
 */
package androidx.room;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class QueryInterceptorDatabaseAccess {
    private QueryInterceptorDatabaseAccess() {
    }

    /** Tells the query callback of an executed statement and its arguments. */
    public static void execSQLCallback(Object database, String sql, Object[] bindArgs) {
        invoke(database, "lambda$execSQL$11", new Class<?>[] {String.class, List.class}, sql, Arrays.asList(bindArgs));
    }

    /** Tells the query callback of a query and the arguments bound through its program. */
    public static void queryCallback(Object database, String sql, Object program) {
        invoke(database, "lambda$query$9", new Class<?>[] {SupportSQLiteQuery.class, QueryInterceptorProgram.class},
                new SimpleSQLiteQuery(sql), program);
    }

    private static void invoke(Object database, String name, Class<?>[] types, Object... args) {
        try {
            Method m = QueryInterceptorDatabase.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            m.invoke(database, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
