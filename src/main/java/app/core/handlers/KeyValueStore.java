/*
 * Wraps one repository database; the database field is assigned before the insert adapter is built
 * from this instance, so the adapter already finds it set.
 */
package app.core.handlers;

import app.bridge.ActionRouter;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

public final class KeyValueStore {
   public final ActionRouter actionRouter = new ActionRouter(18);
   public final RepositoryDatabase_Impl database;
   public final EntityInsertAdapter insertAdapter;

   public KeyValueStore(RepositoryDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter(this, database, 4);
      new SharedStatement(database, 6);
   }
}
