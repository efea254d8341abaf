/*
 * Holds one repository database and an insert adapter built on that same database; it has no
 * methods, so callers use the two fields directly.
 */
package app.core.handlers;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

public final class ItemRepository {
   public final RepositoryDatabase_Impl database;
   public final CascaderInsertAdapter insertAdapter;

   public ItemRepository(RepositoryDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new CascaderInsertAdapter(database, 2);
   }
}
