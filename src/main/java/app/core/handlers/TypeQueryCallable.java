/*
 * Runs a prepared Room query on the database of the given dao and turns each result row into a
 * RoomCategory built from twelve named columns. The mode fixed at construction picks one of three
 * copies of the same row mapping. Mode 0 collects every row and leaves the query for finalize to
 * release. Mode 1 collects every row and releases the query as soon as the cursor closes, and any
 * other mode keeps only the first row and also releases it there. A caller hands the instance over
 * as a Callable and reads the result from call.
 */
package app.core.handlers;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.bridge.ActionRouter;
import app.bridge.ListConverters;
import app.repository.schema.ProductType2;
import app.repository.schema.RoomCategory;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Reads category rows; mode 0 and 1 return a list, any other mode returns the first row or null.
public final class TypeQueryCallable implements Callable {
   /**
    * Decides both the shape of the result in call and whether finalize releases the query.
    */
   public final int mode;
   /**
    * Only its getDatabase result is used, once per call.
    */
   public final RoomReplacer dao;
   /**
    * Released by this class: at the end of call for every mode but 0, and in finalize for mode 0.
    */
   public final RoomSQLiteQuery query;

   public TypeQueryCallable(RoomReplacer dao, RoomSQLiteQuery query, int mode) {
      this.mode = mode;
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() {
      // Each case opens its own cursor and closes it in a finally block, so the cursor is closed
      // even when a column lookup or a row conversion throws.
      switch(this.mode) {
      case 0: {
         // Runs without copying the cursor and without a cancellation signal; unlike the other
         // cases, the query is not released here, so it stays held after call returns until
         // finalize releases it.
         Cursor cursor = DBUtil.query(this.dao.getDatabase(), this.query, false, null);

         Object result;
         try {
            // Indexes are looked up by column name once, before any row is read; a missing column
            // makes getColumnIndexOrThrow throw, and the call fails with no partial list.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int maxItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxItemImages");
            int maxFreeItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxFreeItemImages");
            int defaultIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultIconId");
            int defaultImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultImageAssetUrl");
            int selectedIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedIconId");
            int selectedImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedImageAssetUrl");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int creationOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationOrder");
            int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
            // The row count only sets the initial capacity; an empty result returns an empty list,
            // not null.
            ArrayList categories = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
               // The stored type text becomes a ProductType2 through ActionRouter.parseAdType.
               ProductType2 type = ActionRouter.parseAdType(cursor.getString(typeIndex));
               String key = cursor.getString(keyIndex);
               String name;
               // Only name is checked for SQL NULL before reading; the other text columns are read
               // with getString directly.
               if (cursor.isNull(nameIndex)) {
                  name = null;
               } else {
                  name = cursor.getString(nameIndex);
               }

               int maxItemImages = cursor.getInt(maxItemImagesIndex);
               int maxFreeItemImages = cursor.getInt(maxFreeItemImagesIndex);
               String defaultIconId = cursor.getString(defaultIconIdIndex);
               String defaultImageAssetUrl = cursor.getString(defaultImageAssetUrlIndex);
               String selectedIconId = cursor.getString(selectedIconIdIndex);
               String selectedImageAssetUrl = cursor.getString(selectedImageAssetUrlIndex);
               boolean isNew;
               // Any nonzero stored value counts as true, so 1 or 2 give true and only 0 gives
               // false.
               if (cursor.getInt(isNewIndex) != 0) {
                  isNew = true;
               } else {
                  isNew = false;
               }

               int creationOrder = cursor.getInt(creationOrderIndex);
               // The properties column holds one string, which ListConverters.stringToList turns
               // into the row's list.
               List properties = ListConverters.stringToList(cursor.getString(propertiesIndex));
               // Rows are added in cursor order, so the list keeps the order the query returns.
               categories.add(new RoomCategory(type, key, name, maxItemImages, maxFreeItemImages, defaultIconId, defaultImageAssetUrl, selectedIconId, selectedImageAssetUrl, isNew, creationOrder, properties));
            }

            result = categories;
         } finally {
            cursor.close();
         }

         return result;
      }
      case 1: {
         // Same mapping as mode 0; only the finally block differs.
         Cursor cursor = DBUtil.query(this.dao.getDatabase(), this.query, false, null);

         Object result;
         try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int maxItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxItemImages");
            int maxFreeItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxFreeItemImages");
            int defaultIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultIconId");
            int defaultImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultImageAssetUrl");
            int selectedIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedIconId");
            int selectedImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedImageAssetUrl");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int creationOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationOrder");
            int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
            ArrayList categories = new ArrayList(cursor.getCount());

            while(cursor.moveToNext()) {
               ProductType2 type = ActionRouter.parseAdType(cursor.getString(typeIndex));
               String key = cursor.getString(keyIndex);
               String name;
               if (cursor.isNull(nameIndex)) {
                  name = null;
               } else {
                  name = cursor.getString(nameIndex);
               }

               int maxItemImages = cursor.getInt(maxItemImagesIndex);
               int maxFreeItemImages = cursor.getInt(maxFreeItemImagesIndex);
               String defaultIconId = cursor.getString(defaultIconIdIndex);
               String defaultImageAssetUrl = cursor.getString(defaultImageAssetUrlIndex);
               String selectedIconId = cursor.getString(selectedIconIdIndex);
               String selectedImageAssetUrl = cursor.getString(selectedImageAssetUrlIndex);
               boolean isNew;
               if (cursor.getInt(isNewIndex) != 0) {
                  isNew = true;
               } else {
                  isNew = false;
               }

               int creationOrder = cursor.getInt(creationOrderIndex);
               List properties = ListConverters.stringToList(cursor.getString(propertiesIndex));
               categories.add(new RoomCategory(type, key, name, maxItemImages, maxFreeItemImages, defaultIconId, defaultImageAssetUrl, selectedIconId, selectedImageAssetUrl, isNew, creationOrder, properties));
            }

            result = categories;
         } finally {
            cursor.close();
            // Released after the cursor closes, also when mapping throws; for this mode finalize
            // goes straight to super.finalize and does not release the query again.
            this.query.release();
         }

         return result;
      }
      default: {
         RepositoryDatabase_Impl database = this.dao.getDatabase();
         RoomSQLiteQuery sqliteQuery = this.query;
         // Stays null when the cursor has no rows, and that null is what an empty result returns.
         RoomCategory category = null;
         Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);

         try {
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int maxItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxItemImages");
            int maxFreeItemImagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxFreeItemImages");
            int defaultIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultIconId");
            int defaultImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "defaultImageAssetUrl");
            int selectedIconIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedIconId");
            int selectedImageAssetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedImageAssetUrl");
            int isNewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isNew");
            int creationOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationOrder");
            int propertiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properties");
            // Only the first row is mapped and any further rows are ignored; for example, a query
            // matching three rows returns a category built from the first row the cursor yields.
            if (cursor.moveToFirst()) {
               ProductType2 type = ActionRouter.parseAdType(cursor.getString(typeIndex));
               String key = cursor.getString(keyIndex);
               String name;
               if (cursor.isNull(nameIndex)) {
                  name = null;
               } else {
                  name = cursor.getString(nameIndex);
               }

               int maxItemImages = cursor.getInt(maxItemImagesIndex);
               int maxFreeItemImages = cursor.getInt(maxFreeItemImagesIndex);
               String defaultIconId = cursor.getString(defaultIconIdIndex);
               String defaultImageAssetUrl = cursor.getString(defaultImageAssetUrlIndex);
               String selectedIconId = cursor.getString(selectedIconIdIndex);
               String selectedImageAssetUrl = cursor.getString(selectedImageAssetUrlIndex);
               boolean isNew;
               if (cursor.getInt(isNewIndex) != 0) {
                  isNew = true;
               } else {
                  isNew = false;
               }

               int creationOrder = cursor.getInt(creationOrderIndex);
               List properties = ListConverters.stringToList(cursor.getString(propertiesIndex));
               category = new RoomCategory(type, key, name, maxItemImages, maxFreeItemImages, defaultIconId, defaultImageAssetUrl, selectedIconId, selectedImageAssetUrl, isNew, creationOrder, properties);
            }
         } finally {
            cursor.close();
            // Released together with closing the cursor, whether or not mapping succeeded.
            sqliteQuery.release();
         }

         return category;
      }
      }
   }

   @Override
   public void finalize() throws Throwable {
      // Only mode 0 releases its query here, since it is the one mode whose call keeps it; mode 1
      // and the default released it in call and only reach super.finalize.
      switch(this.mode) {
      case 0:
         this.query.release();
         break;
      default:
         super.finalize();
      }

   }
}
