/*
 * Room's concrete implementation of RepositoryDatabase over eleven tables. createOpenHelper builds
 * the SQLite open helper with RepositoryDatabaseDelegate driving schema work.
 * createInvalidationTracker lists the tables watched for changes, and clearAllTables empties the
 * same eleven in one transaction. Each DAO accessor creates its DAO on first call and caches it in
 * a volatile field, so all callers share one instance per database. The remaining overrides report
 * that no DAO needs type converters and that there are no auto-migrations.
 */
package com.peldarex.android.core.common.persistence;

import app.core.handlers.AccountDao;
import app.core.handlers.AccountSyncManager;
import app.core.handlers.ActionHandler;
import app.core.handlers.CacheWriter;
import app.core.handlers.ItemRepository;
import app.core.handlers.KeyValueStore;
import app.core.handlers.ReplaceDao;
import app.core.handlers.RestrictionHandler;
import app.core.handlers.RoomReplacer;
import app.core.handlers.SimpleStore;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cascader.CascaderDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.repository.schema.RepositoryDatabaseDelegate;

public final class RepositoryDatabase_Impl extends RepositoryDatabase {
    /**
     * Each field caches the DAO for the accessor returning its type. Field names do not follow
     * accessor names, so pair them by type: messageDao, for example, uses categoryFilterDao.
     */
    public volatile RestrictionHandler carPropertyDao;
    public volatile AccountDao accountDao;
    public volatile RoomReplacer categoryDao;
    public volatile KeyValueStore categorySortingDao;
    public volatile CacheWriter categoryFilterDao;
    public volatile AccountSyncManager paypalSettingDao;
    public volatile ItemRepository shippingDao;
    public volatile ReplaceDao categoryPriceDao;
    public volatile ActionHandler buyNowSettingsDao;
    public volatile SimpleStore itemConditionsDao;
    public volatile CascaderDao cascaderDao;

    // Accessors for the schema delegate, which lives outside this package.
    public static List getCreateCallbacks(RepositoryDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getDropCallbacks(RepositoryDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Gives code outside the class write access to mDatabase.
     */
    public static void setDatabase(RepositoryDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    public static List getOpenCallbacks(RepositoryDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        // Adds no behaviour; the public override only widens access to the superclass method.
        super.internalInitInvalidationTracker(db);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration db) {
        // RoomOpenHelper serves as the SQLite callback: on create, open and upgrade it calls into
        // RepositoryDatabaseDelegate. It takes the two strings as its schema identity hashes.
        RoomOpenHelper routh = new RoomOpenHelper(db, new RepositoryDatabaseDelegate(this), "22b0ce34c1be9bbd88b7183978d4c6c2", "e64a5787ab78e1af648835069aaba50e");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(db.context).name(db.name).callback(routh).build();
        // The configured factory builds the actual helper from the database name and context in
        // the configuration; nothing is opened until a database is first requested.
        SupportSQLiteOpenHelper shImpl = db.sqliteOpenHelperFactory.create(configuration);
        return shImpl;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The two empty maps declare no shadow tables and no views. The names must match real
        // table names, because observers are notified by table name.
        return new InvalidationTracker(this, hashMap, hashMap2, "account", "category", "category_filter", "category_sorting", "car_property", "paypal_setting", "shipping", "category_price", "buy_now_settings", "item_conditions", "RoomCascader");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase t = super.getOpenHelper().getWritableDatabase();
        try {
            // All eleven deletes share one transaction, so without setTransactionSuccessful, as
            // when an execSQL throws, endTransaction rolls every table back.
            super.beginTransaction();
            t.execSQL("DELETE FROM `account`");
            t.execSQL("DELETE FROM `category`");
            t.execSQL("DELETE FROM `category_filter`");
            t.execSQL("DELETE FROM `category_sorting`");
            t.execSQL("DELETE FROM `car_property`");
            t.execSQL("DELETE FROM `paypal_setting`");
            t.execSQL("DELETE FROM `shipping`");
            t.execSQL("DELETE FROM `category_price`");
            t.execSQL("DELETE FROM `buy_now_settings`");
            t.execSQL("DELETE FROM `item_conditions`");
            t.execSQL("DELETE FROM `RoomCascader`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            t.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open on this connection.
            if (!t.inTransaction()) {
                t.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final AccountDao accountDao() {
        AccountDao accountDao;
        // Lock-free fast path: the volatile field makes a DAO published by another thread visible
        // here.
        if (this.accountDao != null) {
            return this.accountDao;
        }
        // Every accessor locks the database object itself, so all eleven share one lock. The
        // re-check stops two threads that both missed the fast path from building two DAOs.
        synchronized (this) {
            if (this.accountDao == null) {
                this.accountDao = new AccountDao(this);
            }
            accountDao = this.accountDao;
        }
        return accountDao;
    }

    @Override
    public final CacheWriter messageDao() {
        CacheWriter cacheWriter;
        // Same lazy pattern as accountDao, returning the CacheWriter kept in categoryFilterDao.
        if (this.categoryFilterDao != null) {
            return this.categoryFilterDao;
        }
        synchronized (this) {
            if (this.categoryFilterDao == null) {
                this.categoryFilterDao = new CacheWriter(this);
            }
            cacheWriter = this.categoryFilterDao;
        }
        return cacheWriter;
    }

    @Override
    public final ActionHandler profileDao() {
        ActionHandler actionHandler;
        // The ActionHandler is cached in buyNowSettingsDao.
        if (this.buyNowSettingsDao != null) {
            return this.buyNowSettingsDao;
        }
        synchronized (this) {
            if (this.buyNowSettingsDao == null) {
                this.buyNowSettingsDao = new ActionHandler(this);
            }
            actionHandler = this.buyNowSettingsDao;
        }
        return actionHandler;
    }

    @Override
    public final RoomReplacer favoriteDao() {
        RoomReplacer roomReplacer;
        // The RoomReplacer is cached in categoryDao.
        if (this.categoryDao != null) {
            return this.categoryDao;
        }
        synchronized (this) {
            if (this.categoryDao == null) {
                this.categoryDao = new RoomReplacer(this);
            }
            roomReplacer = this.categoryDao;
        }
        return roomReplacer;
    }

    @Override
    public final KeyValueStore orderDao() {
        KeyValueStore keyValueStore;
        // The KeyValueStore is cached in categorySortingDao.
        if (this.categorySortingDao != null) {
            return this.categorySortingDao;
        }
        synchronized (this) {
            if (this.categorySortingDao == null) {
                this.categorySortingDao = new KeyValueStore(this);
            }
            keyValueStore = this.categorySortingDao;
        }
        return keyValueStore;
    }

    @Override
    public final RestrictionHandler itemDao() {
        RestrictionHandler carPropertyDao;
        if (this.carPropertyDao != null) {
            return this.carPropertyDao;
        }
        synchronized (this) {
            if (this.carPropertyDao == null) {
                this.carPropertyDao = new RestrictionHandler(this);
            }
            carPropertyDao = this.carPropertyDao;
        }
        return carPropertyDao;
    }

    @Override
    public final AccountSyncManager addressDao() {
        AccountSyncManager accountSyncManager;
        // The AccountSyncManager is cached in paypalSettingDao.
        if (this.paypalSettingDao != null) {
            return this.paypalSettingDao;
        }
        synchronized (this) {
            if (this.paypalSettingDao == null) {
                this.paypalSettingDao = new AccountSyncManager(this);
            }
            accountSyncManager = this.paypalSettingDao;
        }
        return accountSyncManager;
    }

    @Override
    public final ItemRepository settingsDao() {
        ItemRepository shippingDao;
        if (this.shippingDao != null) {
            return this.shippingDao;
        }
        synchronized (this) {
            if (this.shippingDao == null) {
                this.shippingDao = new ItemRepository(this);
            }
            shippingDao = this.shippingDao;
        }
        return shippingDao;
    }

    @Override
    public final ReplaceDao offerDao() {
        ReplaceDao roomPriceRange;
        // The ReplaceDao is cached in categoryPriceDao, with the same double-checked creation.
        if (this.categoryPriceDao != null) {
            return this.categoryPriceDao;
        }
        synchronized (this) {
            if (this.categoryPriceDao == null) {
                this.categoryPriceDao = new ReplaceDao(this);
            }
            roomPriceRange = this.categoryPriceDao;
        }
        return roomPriceRange;
    }

    @Override
    public final SimpleStore threadDao() {
        SimpleStore itemConditionsDao;
        // The SimpleStore is cached in itemConditionsDao.
        if (this.itemConditionsDao != null) {
            return this.itemConditionsDao;
        }
        synchronized (this) {
            if (this.itemConditionsDao == null) {
                this.itemConditionsDao = new SimpleStore(this);
            }
            itemConditionsDao = this.itemConditionsDao;
        }
        return itemConditionsDao;
    }

    @Override
    public final CascaderDao walletDao() {
        CascaderDao cascaderDao;
        // The CascaderDao is cached in cascaderDao, the one field named after its type.
        if (this.cascaderDao != null) {
            return this.cascaderDao;
        }
        synchronized (this) {
            if (this.cascaderDao == null) {
                this.cascaderDao = new CascaderDao(this);
            }
            cascaderDao = this.cascaderDao;
        }
        return cascaderDao;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Every DAO class maps to an empty list, meaning none needs a type converter instance from
        // Room.
        hashMap.put(RestrictionHandler.class, Collections.emptyList());
        hashMap.put(AccountDao.class, Collections.emptyList());
        hashMap.put(RoomReplacer.class, Collections.emptyList());
        hashMap.put(KeyValueStore.class, Collections.emptyList());
        hashMap.put(CacheWriter.class, Collections.emptyList());
        hashMap.put(AccountSyncManager.class, Collections.emptyList());
        hashMap.put(ItemRepository.class, Collections.emptyList());
        hashMap.put(ReplaceDao.class, Collections.emptyList());
        hashMap.put(ActionHandler.class, Collections.emptyList());
        hashMap.put(SimpleStore.class, Collections.emptyList());
        hashMap.put(CascaderDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // A new empty set on each call: no auto-migration specs are required.
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Returns an empty list whatever map is passed, so Room applies no auto-migrations.
        return new ArrayList();
    }
}
