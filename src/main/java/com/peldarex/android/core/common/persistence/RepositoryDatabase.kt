/*
 * Declares the app's Room database: eleven entity classes stored at schema version 370, the type
 * converter classes Room may use for their fields, and eleven abstract DAO accessors. Room
 * generates the concrete subclass that implements the accessors. Callers obtain each DAO through
 * that generated subclass.
 */
package com.peldarex.android.core.common.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import app.bridge.ActionRouter
import app.bridge.ListConverters
import app.cascader.CascaderDao
import app.cascader.RoomCascader
import converter.StringListConverter as RoomTypeConverters
import app.core.handlers.AccountDao
import app.core.handlers.AccountSyncManager
import app.core.handlers.ActionHandler
import app.core.handlers.CacheWriter
import app.core.handlers.ItemRepository
import app.core.handlers.KeyValueStore
import app.core.handlers.ReplaceDao
import app.core.handlers.RestrictionHandler
import app.core.handlers.RoomReplacer
import app.core.handlers.SimpleStore
import app.repository.schema.RoomBuyNowSettings
import app.repository.schema.RoomCarProperty
import app.repository.schema.RoomCategory
import app.repository.schema.RoomCategoryFilter
import app.repository.schema.RoomCategoryPrice
import app.repository.schema.RoomCategorySorting
import app.repository.schema.RoomItemConditions
import app.repository.schema.RoomPaypalSettings
import app.repository.schema.RoomShippingSettings

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.AdsPersonalisationLevelTypeConverter
import com.peldarex.android.core.common.entity.KYCTierTypeConverter
import com.peldarex.android.core.common.entity.ProSellerUserTypeConverter

/**
 * Room compares this version with the one stored on the device when the database opens. Any change
 * to an entity's schema needs this number raised and a migration path from the installed version.
 */
@Database(
    entities = [
        Account::class, RoomCategory::class, RoomCategoryFilter::class,
        RoomCategorySorting::class, RoomCarProperty::class, RoomPaypalSettings::class,
        RoomShippingSettings::class, RoomCategoryPrice::class, RoomBuyNowSettings::class,
        RoomItemConditions::class, RoomCascader::class,
    ], version = 370
)
/**
 * Room uses the converter methods in these classes for any field type in the entities or DAOs that
 * it cannot store in a column directly.
 */
@TypeConverters(
    value = [
        RoomTypeConverters::class,
        ListConverters::class,
        ListConverters::class,
        ActionRouter::class,
        AdsPersonalisationLevelTypeConverter::class,
        ActionRouter::class,
        KYCTierTypeConverter::class,
        ListConverters::class,
        ListConverters::class,
        ProSellerUserTypeConverter::class
    ]
)
/**
 * Abstract because Room supplies the implementation; instances come from a Room builder, not from
 * a constructor.
 */
abstract class RepositoryDatabase : RoomDatabase() {
    /**
     * Each accessor's return type, not its name, decides which DAO the caller receives, so read
     * the type when choosing one.
     */
    abstract fun accountDao(): AccountDao
    abstract fun profileDao(): ActionHandler
    abstract fun itemDao(): RestrictionHandler
    abstract fun favoriteDao(): RoomReplacer
    abstract fun messageDao(): CacheWriter
    abstract fun threadDao(): SimpleStore
    abstract fun offerDao(): ReplaceDao
    abstract fun orderDao(): KeyValueStore
    abstract fun addressDao(): AccountSyncManager
    abstract fun walletDao(): CascaderDao
    abstract fun settingsDao(): ItemRepository
}
