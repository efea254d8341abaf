/*
 * Turns the app's cached entities into insert statements for seven tables, with kind steering both
 * createQuery and bind. Flat fields bind inline. Lists and nested values are flattened to text
 * through Gson, StringListConverter, ListConverters or ActionRouter, or through the converters
 * owner exposes when it is an AccountDao. The account row is the large case: bindAccount fills 99
 * parameters in the query's column order, using helpers that turn booleans into 0 or 1 and nulls
 * into SQL NULL.
 */
package app.core.handlers

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.bridge.ActionRouter
import app.bridge.ListConverters
import app.repository.schema.RoomBuyNowSettings
import app.repository.schema.RoomCategory
import app.repository.schema.RoomCategoryFilter
import app.repository.schema.RoomCategorySorting
import app.repository.schema.RoomItemConditions
import app.repository.schema.RoomPaypalSettings
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import converter.StringListConverter

/**
 * Insert adapter of the DAOs whose rows go through converters; kind picks the table: 0 account
 * (AccountDao), 1 buy_now_settings (ActionHandler), 2 category (RoomReplacer), 3 category_filter
 * (CacheWriter), 4 category_sorting (KeyValueStore), 5 item_conditions (SimpleStore), 6
 * paypal_setting (AccountSyncManager). A row whose key is already stored replaces the old one.
 * Columns are bound the way RoomQueryCallable and TypeQueryCallable read them back.
 */
class EntityInsertAdapter(val owner: Any, database: RoomDatabase, val kind: Int) :
    EntityInsertionAdapter<Any>(database) {

    /**
     * Each kind's column list here must agree with its branch in bind in count and order; adding a
     * column means editing both.
     */
    override fun createQuery(): String = when (kind) {
        // Ninety-nine columns, one for each index from 1 to 99 that bindAccount fills.
        0 -> "INSERT OR REPLACE INTO `account` (`id`,`adsPersonalisationLevel`,`areEmailNotificationsEnabled`,`dateOfBirth`,`email`,`gender`,`isEmailSettingsPromoAndDiscountEnabled`,`isImmediateEmailOnChatMessageEnabled`,`isNewUser`,`isNotificationSoundEnabled`,`isSendMelleVanAsEmailEnabled`,`isSubscribedToNewsletter`,`isVerifiedBySMS`,`payPalConnected`,`pendingEmail`,`pendingEmailVerification`,`profileTypes`,`adyenconnected`,`adyenkycRequired`,`adyenkycTier`,`adyenkycVerificationPending`,`billing_addressid`,`billing_addressemail`,`billing_addressname`,`billing_addressstreet`,`billing_addresssecondStreet`,`billing_addresscity`,`billing_addresspostcode`,`billing_addresscountryCode`,`billing_addresscountry`,`billing_addressphoneNumber`,`billing_addressphoneCountryCode`,`notification_settingstipsAndTricks`,`notification_settingsdiscountAndPromotion`,`notification_settingssearchNotification`,`notification_settingsnotificationLevel`,`pending_validationsisSmsRequired`,`pending_validationsisEmailRequired`,`pending_validationsemail`,`shipping_addressid`,`shipping_addressemail`,`shipping_addressname`,`shipping_addressstreet`,`shipping_addresssecondStreet`,`shipping_addresscity`,`shipping_addresspostcode`,`shipping_addresscountryCode`,`shipping_addresscountry`,`shipping_addressphoneNumber`,`shipping_addressphoneCountryCode`,`userid`,`userproSellerType`,`userautoFollowFb`,`useraverageRating`,`userbio`,`userbadgeBuy`,`userbadgeSell`,`usercountFollowers`,`usercountFollowing`,`usercountItemsBought`,`usercountItemsSelling`,`usercountItemsSold`,`userfirstname`,`userfivePointAvailable`,`userisBlocked`,`userisCarDealer`,`userisFollowed`,`userisProSeller`,`userisPremium`,`userisSupporter`,`useritemsBoughtCount`,`useritemsSoldCount`,`userlastname`,`username`,`userpayPalToggleInitialState`,`userphoneNumber`,`userprofileUrl`,`userpublicUsername`,`userratingsCount`,`userregistered`,`usersettingsPushes`,`usersettingsTerms`,`usersettingsTermsUrl`,`userwebSiteUrl`,`useravatarid`,`useravatartype`,`useravatarurl`,`useravatarwidth`,`useravatarheight`,`usershopid`,`usershopitemCount`,`usershopdescription`,`usershopwebsiteUrl`,`usershoptermsUrl`,`usershoptermsText`,`usershopphone`,`usershopemail`,`usershopname`,`usershopisByAppointmentOnly`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // An id of 0 becomes NULL, so SQLite assigns the AUTOINCREMENT id.
        1 -> "INSERT OR REPLACE INTO `buy_now_settings` (`id`,`enabled`,`articleIds`,`deliveryAddressCountries`) VALUES (nullif(?, 0),?,?,?)"
        2 -> "INSERT OR REPLACE INTO `category` (`type`,`key`,`name`,`maxItemImages`,`maxFreeItemImages`,`defaultIconId`,`defaultImageAssetUrl`,`selectedIconId`,`selectedImageAssetUrl`,`isNew`,`creationOrder`,`properties`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `category_filter` (`categoryKey`,`categoryFilters`) VALUES (?,?)"
        4 -> "INSERT OR REPLACE INTO `category_sorting` (`categoryKey`,`defaultSort`,`categorySortingList`) VALUES (?,?,?)"
        5 -> "INSERT OR REPLACE INTO `item_conditions` (`key`,`excludedCategories`,`availableItemConditions`) VALUES (?,?,?)"
        else -> "INSERT OR REPLACE INTO `paypal_setting` (`helpCenterCategoryId`,`billingAddressCountries`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, value: Any) {
        when (kind) {
            0 -> bindAccount(statement, owner as AccountDao, value as Account)
            1 -> {
                val settings = value as RoomBuyNowSettings
                // The id is bound unchanged. Only 0 is turned into NULL by the query's nullif, so
                // a non-zero id keeps its value and replaces the stored row with that id.
                statement.bindLong(1, settings.id.toLong())
                statement.bindLong(2, if (settings.enabled) 1L else 0L)
                // List fields here and availableItemConditions at kind 5 are stored as JSON text
                // from a fresh Gson; the string lists go through StringListConverter instead.
                statement.bindString(3, Gson().toJson(settings.articleIds))
                statement.bindString(4, StringListConverter.fromStringList(settings.deliveryAddressCountries))
            }
            2 -> {
                val category = value as RoomCategory
                // The type column holds the enum constant's name, so renaming a constant changes
                // what is written for new rows.
                statement.bindString(1, category.type.name)
                statement.bindString(2, category.key)
                // name is the only category field bound through the null-aware helper; the other
                // strings go to bindString as they are.
                bindNullable(statement, 3, category.name)
                statement.bindLong(4, category.maxItemImages.toLong())
                statement.bindLong(5, category.maxFreeItemImages.toLong())
                statement.bindString(6, category.defaultIconId)
                statement.bindString(7, category.defaultImageAssetUrl)
                statement.bindString(8, category.selectedIconId)
                statement.bindString(9, category.selectedImageAssetUrl)
                statement.bindLong(10, if (category.isNew) 1L else 0L)
                statement.bindLong(11, category.creationOrder.toLong())
                // The properties list is flattened into one text column by ListConverters.
                statement.bindString(12, ListConverters.listToString(category.properties))
            }
            3 -> {
                val filter = value as RoomCategoryFilter
                statement.bindString(1, filter.categoryKey)
                // The whole filter list goes into one text column, serialized by ActionRouter.
                statement.bindString(2, ActionRouter.serializeFilters(filter.categoryFilters))
            }
            4 -> {
                val sorting = value as RoomCategorySorting
                statement.bindString(1, sorting.categoryKey)
                statement.bindString(2, sorting.defaultSort)
                statement.bindString(3, StringListConverter.fromStringList(sorting.categorySortingList))
            }
            5 -> {
                val conditions = value as RoomItemConditions
                statement.bindString(1, conditions.key)
                statement.bindString(2, StringListConverter.fromStringList(conditions.excludedCategories))
                statement.bindString(3, Gson().toJson(conditions.availableItemConditions))
            }
            else -> {
                val settings = value as RoomPaypalSettings
                statement.bindString(1, settings.helpCenterCategoryId)
                statement.bindString(2, StringListConverter.fromStringList(settings.billingAddressCountries))
            }
        }
    }

    /**
     * The overloads let callers pass optional fields directly: null becomes bindNull, anything
     * else the matching typed bind.
     */
    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    /**
     * Integers and booleans already mapped to 0 or 1 reach the database through this Long form.
     */
    private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }

    /**
     * SQLite has no boolean type, so true is stored as 1 and false as 0.
     */
    private fun bindBoolean(statement: SupportSQLiteStatement, index: Int, value: Boolean) {
        statement.bindLong(index, if (value) 1L else 0L)
    }

    /** Embedded objects take the columns from start on; a null one leaves them all NULL. */
    private fun bindAddress(statement: SupportSQLiteStatement, start: Int, address: Address?) {
        // With a null address, fields is null and every get is skipped. With start 22, id goes to
        // 22 and phoneCountryCode to 32.
        val fields = address?.let {
            listOf(it.id, it.email, it.name, it.street, it.secondStreet, it.city, it.postcode, it.countryCode, it.country, it.phoneNumber, it.phoneCountryCode)
        }
        // The 11 must equal both the length of the list above and the number of columns each
        // address prefix has in the query.
        for (offset in 0 until 11) {
            bindNullable(statement, start + offset, fields?.get(offset))
        }
    }

    /**
     * Column blocks in order: account fields 1 to 17, Adyen 18 to 21, billing address 22 to 32,
     * notification settings 33 to 36, pending validations 37 to 39, shipping address 40 to 50,
     * user 51 to 84, avatar 85 to 89, shop 90 to 99.
     */
    private fun bindAccount(statement: SupportSQLiteStatement, dao: AccountDao, account: Account) {
        statement.bindString(1, account.id)
        // The enum-like fields are mapped to storable values by the converters held on the DAO,
        // not by this class.
        statement.bindLong(2, dao.adsPersonalisationLevelConverter.toInteger(account.adsPersonalisationLevel).toLong())
        bindBoolean(statement, 3, account.areEmailNotificationsEnabled)
        // The birth date is stored as epoch milliseconds; an absent date leaves the column NULL.
        bindNullable(statement, 4, account.dateOfBirth?.millis)
        statement.bindString(5, account.email)
        statement.bindString(6, account.gender)
        bindBoolean(statement, 7, account.isEmailSettingsPromoAndDiscountEnabled)
        bindBoolean(statement, 8, account.isImmediateEmailOnChatMessageEnabled)
        bindBoolean(statement, 9, account.isNewUser)
        bindBoolean(statement, 10, account.isNotificationSoundEnabled)
        bindBoolean(statement, 11, account.isSendMelleVanAsEmailEnabled)
        bindBoolean(statement, 12, account.isSubscribedToNewsletter)
        bindBoolean(statement, 13, account.isVerifiedBySMS)
        bindBoolean(statement, 14, account.payPalConnected)
        statement.bindString(15, account.pendingEmail)
        bindBoolean(statement, 16, account.pendingEmailVerification)
        statement.bindString(17, dao.profileTypesConverter.fromProfileTypes(account.profileTypes))
        val adyen = account.adyen
        // A missing Adyen object leaves columns 18 to 21 all NULL, while a present one stores its
        // flags as 0 or 1.
        bindNullable(statement, 18, adyen?.let { if (it.connected) 1L else 0L })
        bindNullable(statement, 19, adyen?.let { dao.kycTierListConverter.toKycTiersString(it.kycRequired) })
        // The tier converter may itself give null, which also ends up as NULL.
        bindNullable(statement, 20, adyen?.let { dao.adyenVerificationTierConverter.toInteger(it.kycTier)?.toLong() })
        bindNullable(statement, 21, adyen?.let { if (it.kycVerificationPending) 1L else 0L })
        // Billing fills 22 to 32, so notification settings pick up at 33.
        bindAddress(statement, 22, account.billingAddress)
        val notifications = account.notificationSettings
        bindBoolean(statement, 33, notifications.tipsAndTricks)
        bindBoolean(statement, 34, notifications.discountAndPromotion)
        bindBoolean(statement, 35, notifications.searchNotification)
        statement.bindString(36, dao.notificationsLevelConverter.fromNotificationsLevel(notifications.notificationLevel))
        val validations = account.pendingValidations
        bindBoolean(statement, 37, validations.isSmsRequired)
        bindBoolean(statement, 38, validations.isEmailRequired)
        statement.bindString(39, validations.email)
        // Shipping fills 40 to 50, so the user block starts at 51.
        bindAddress(statement, 40, account.shippingAddress)
        val user = account.user
        statement.bindString(51, user.id)
        statement.bindLong(52, dao.proSellerUserTypeConverter.toInteger(user.proSellerType).toLong())
        bindBoolean(statement, 53, user.autoFollowFb)
        // The only floating-point column, bound as a SQLite real.
        statement.bindDouble(54, user.averageRating)
        statement.bindString(55, user.bio)
        statement.bindLong(56, user.badgeBuy.toLong())
        statement.bindLong(57, user.badgeSell.toLong())
        statement.bindLong(58, user.countFollowers.toLong())
        statement.bindLong(59, user.countFollowing.toLong())
        statement.bindLong(60, user.countItemsBought.toLong())
        statement.bindLong(61, user.countItemsSelling.toLong())
        statement.bindLong(62, user.countItemsSold.toLong())
        bindNullable(statement, 63, user.firstname)
        bindBoolean(statement, 64, user.fivePointAvailable)
        bindBoolean(statement, 65, user.isBlocked)
        bindBoolean(statement, 66, user.isCarDealer)
        bindBoolean(statement, 67, user.isFollowed)
        bindBoolean(statement, 68, user.isProSeller)
        bindBoolean(statement, 69, user.isPremium)
        bindBoolean(statement, 70, user.isSupporter)
        statement.bindLong(71, user.itemsBoughtCount.toLong())
        statement.bindLong(72, user.itemsSoldCount.toLong())
        bindNullable(statement, 73, user.lastname)
        statement.bindString(74, user.name)
        bindBoolean(statement, 75, user.payPalToggleInitialState)
        bindNullable(statement, 76, user.phoneNumber)
        statement.bindString(77, user.profileUrl)
        statement.bindString(78, user.publicUsername)
        statement.bindLong(79, user.ratingsCount.toLong())
        // Stored as epoch milliseconds like dateOfBirth, but bound directly because this value is
        // not nullable.
        statement.bindLong(80, user.registered.millis)
        bindBoolean(statement, 81, user.settingsPushes)
        bindNullable(statement, 82, user.settingsTerms)
        bindBoolean(statement, 83, user.settingsTermsUrl)
        statement.bindString(84, user.webSiteUrl)
        // A missing avatar leaves columns 85 to 89 NULL; its width and height are widened to Long
        // for the nullable helper.
        val avatar = user.avatar
        bindNullable(statement, 85, avatar?.id)
        bindNullable(statement, 86, avatar?.type)
        bindNullable(statement, 87, avatar?.url)
        bindNullable(statement, 88, avatar?.width?.toLong())
        bindNullable(statement, 89, avatar?.height?.toLong())
        val shop = user.shop
        // A missing shop leaves columns 90 to 99 NULL, including the appointment flag, which is 0
        // or 1 only when a shop is present.
        bindNullable(statement, 90, shop?.id?.toLong())
        bindNullable(statement, 91, shop?.itemCount?.toLong())
        bindNullable(statement, 92, shop?.description)
        bindNullable(statement, 93, shop?.websiteUrl)
        bindNullable(statement, 94, shop?.termsUrl)
        bindNullable(statement, 95, shop?.termsText)
        bindNullable(statement, 96, shop?.phone)
        bindNullable(statement, 97, shop?.email)
        bindNullable(statement, 98, shop?.name)
        bindNullable(statement, 99, shop?.let { if (it.isByAppointmentOnly) 1L else 0L })
    }
}
