/*
 * Runs a table-wide delete for whichever DAO it is built with and returns Unit. The switch only
 * finds the database and the shared statement. After it, one acquire, transaction and release path
 * serves every kind.
 */
package app.core.handlers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties one table through its DAO's shared delete statement, in a transaction of its own; kind
 * picks the DAO: 0 account (AccountDao), 1 buy_now_settings (ActionHandler), 2 car_property
 * (RestrictionHandler).
 */
public final class AccountDeleteCallable implements Callable<Object> {
   public final Object dao;
   public final int kind;

   public AccountDeleteCallable(Object dao, int kind) {
      this.dao = dao;
      this.kind = kind;
   }

   @Override
   public final Object call() {
      RoomDatabase database;
      SharedSQLiteStatement sharedStatement;
      switch (this.kind) {
         case 0: {
            AccountDao accountDao = (AccountDao) this.dao;
            database = accountDao.database;
            sharedStatement = accountDao.deleteStatement;
            break;
         }
         case 1: {
            ActionHandler buyNowSettingsDao = (ActionHandler) this.dao;
            database = (RoomDatabase) buyNowSettingsDao.first;
            sharedStatement = (SharedSQLiteStatement) buyNowSettingsDao.fourth;
            break;
         }
         // Every kind other than 0 or 1 lands here, so a wrong kind fails only as a
         // ClassCastException when dao is not a RestrictionHandler.
         default: {
            RestrictionHandler carPropertyDao = (RestrictionHandler) this.dao;
            database = (RoomDatabase) carPropertyDao.first;
            sharedStatement = (SharedSQLiteStatement) carPropertyDao.third;
         }
      }
      // The statement is acquired before the transaction and released in finally, so it goes back
      // even when the delete throws. In that case setTransactionSuccessful is skipped and
      // endTransaction rolls the delete back.
      SupportSQLiteStatement statement = sharedStatement.acquire();
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         sharedStatement.release(statement);
      }
   }
}
