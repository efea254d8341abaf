/*
 * Replaces stored rows in two separate transactions, first the clear statement and then the
 * insert, so a failure while inserting leaves the clear already committed.
 */
package app.core.handlers;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

import java.util.ArrayList;

public final class ReplaceDao {
   public final RepositoryDatabase_Impl database;
   public final CascaderInsertAdapter insertAdapter;
   public final SharedStatement clearStatement;

   public ReplaceDao(RepositoryDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new CascaderInsertAdapter(database, 1);
      this.clearStatement = new SharedStatement(database, 5);
   }

   // Runs the shared update/delete statement, then inserts the items, each in its own transaction.
   public static void replaceAll(ReplaceDao dao, ArrayList items) {
      RepositoryDatabase_Impl database = dao.database;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement sharedStatement = dao.clearStatement;
      // The statement is released in the outer finally even when the update or the commit throws,
      // so the shared statement always goes back.
      SupportSQLiteStatement statement = sharedStatement.acquire();

      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         sharedStatement.release(statement);
      }

      // Checked again because the first transaction has ended; the insert commits only if insert
      // returns without throwing.
      database.assertNotSuspendingTransaction();
      database.beginTransaction();

      try {
         dao.insertAdapter.insert(items);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }

   }
}
