/*
 * Declares the Room database: which entity classes become tables, which converter classes Room may
 * use for column types, and the abstract DAO accessors Room implements. Callers build one instance
 * of this class and get every DAO from it.
 */
package com.peldarex.elisa.core.persistence.room

import converters.CascaderDialogHelper
import Na.a
import daos.AccountDao
import daos.CategoryDao
import daos.FavoriteDao
import daos.HousingFormBinder
import daos.MessageDao
import daos.NotificationDao
import daos.OfferDao
import daos.PaymentDao
import daos.ResultLiveData
import daos.SearchDao
import entities.Category
import entities.Favorite
import entities.Listing
import entities.Message
import com.peldarex.android.core.common.entity.item.Offer
import entities.Notification
import entities.Search
import entities.User
import entities.Settings
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.peldarex.elisa.core.entity.Account
import storage.Payment
import storage.SettingsDao

@TypeConverters(
    a::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class,
    CascaderDialogHelper::class
)
/**
 * Every listed class becomes a table. Room checks the stored schema against this version on open,
 * so any change to these entities needs a version change and a matching migration or fallback.
 */
@Database(
    entities = [
        Account::class,
        Category::class,
        Favorite::class,
        Listing::class,
        Message::class,
        Offer::class,
        Notification::class,
        Search::class,
        User::class,
        Settings::class,
        Payment::class
    ],
    version = 370
)
abstract class RepositoryDatabase : RoomDatabase() {

    /**
     * Room generates each accessor. Go by the declared types, since some names do not match them.
     */
    abstract val accountDao: AccountDao
    /**
     * Typed as ResultLiveData, not CategoryDao. CategoryDao is reached through listingDao.
     */
    abstract val categoryDao: ResultLiveData
    abstract val listingDao: CategoryDao
    abstract val favoriteDao: FavoriteDao
    abstract val messageDao: MessageDao
    abstract val offerDao: OfferDao
    abstract val notificationDao: NotificationDao
    abstract val searchDao: SearchDao
    /**
     * Typed as HousingFormBinder.
     */
    abstract val userDao: HousingFormBinder
    abstract val settingsDao: SettingsDao
    abstract val paymentDao: PaymentDao

}
