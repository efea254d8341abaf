/*
 * Defines the SQLite schema of a Room database with eleven entity tables, and the hooks
 * RoomOpenHelper runs when it creates, drops, opens, migrates and checks that database.
 * createAllTables issues the CREATE statements and stamps room_master_table with an identity hash.
 * dropAllTables removes the same eleven tables and then fires the registered destructive-migration
 * callbacks. onValidateSchema builds an expected TableInfo for each table, using the same names,
 * types, nullability and key positions as the CREATE statements, and compares it with what
 * TableInfo.read finds on disk. The only shared state is the databaseImpl field; the three hooks
 * that fire callbacks reach their callback lists through it, and onOpen also hands it the
 * connection.
 */
package app.repository.schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops and validates the tables of the repository database.
 */
public final class RepositoryDatabaseDelegate extends RoomOpenHelper.Delegate {

    /**
     * Database object the hooks act on. dropAllTables, onCreate and onOpen read its callback lists
     * through static accessors, and onOpen also gives it the open connection. It is set once in
     * the constructor and never replaced.
     */
    public final RepositoryDatabase_Impl databaseImpl;

    /**
     * The number passed up to RoomOpenHelper.Delegate is compared by Room with the version stored
     * in the file. Room uses that comparison to decide whether to create, migrate or leave the
     * schema alone. Raising it makes existing files count as older, so they must go through
     * migration.
     */
    public RepositoryDatabaseDelegate(RepositoryDatabase_Impl repositoryDatabase_Impl) {
        // schema version
        super(370);
        this.databaseImpl = repositoryDatabase_Impl;
    }

    /**
     * Room calls this on a fresh file, and again after dropAllTables when it rebuilds
     * destructively. Every statement uses IF NOT EXISTS, so a table that is already present keeps
     * its old shape rather than being replaced. Only onValidateSchema would then notice the
     * mismatch.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Keyed by the TEXT id alone. Many columns join a prefix straight onto a field name, for
        // example billing_address plus street giving billing_addressstreet. These spellings must
        // match the keys in onValidateSchema exactly. Columns written without NOT NULL, such as
        // dateOfBirth and both address groups, accept NULL and are validated with notNull false.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `adsPersonalisationLevel` INTEGER NOT NULL, `areEmailNotificationsEnabled` INTEGER NOT NULL, `dateOfBirth` INTEGER, `email` TEXT NOT NULL, `gender` TEXT NOT NULL, `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL, `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL, `isNewUser` INTEGER NOT NULL, `isNotificationSoundEnabled` INTEGER NOT NULL, `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL, `isSubscribedToNewsletter` INTEGER NOT NULL, `isVerifiedBySMS` INTEGER NOT NULL, `payPalConnected` INTEGER NOT NULL, `pendingEmail` TEXT NOT NULL, `pendingEmailVerification` INTEGER NOT NULL, `profileTypes` TEXT NOT NULL, `adyenconnected` INTEGER, `adyenkycRequired` TEXT, `adyenkycTier` INTEGER, `adyenkycVerificationPending` INTEGER, `billing_addressid` TEXT, `billing_addressemail` TEXT, `billing_addressname` TEXT, `billing_addressstreet` TEXT, `billing_addresssecondStreet` TEXT, `billing_addresscity` TEXT, `billing_addresspostcode` TEXT, `billing_addresscountryCode` TEXT, `billing_addresscountry` TEXT, `billing_addressphoneNumber` TEXT, `billing_addressphoneCountryCode` TEXT, `notification_settingstipsAndTricks` INTEGER NOT NULL, `notification_settingsdiscountAndPromotion` INTEGER NOT NULL, `notification_settingssearchNotification` INTEGER NOT NULL, `notification_settingsnotificationLevel` TEXT NOT NULL, `pending_validationsisSmsRequired` INTEGER NOT NULL, `pending_validationsisEmailRequired` INTEGER NOT NULL, `pending_validationsemail` TEXT NOT NULL, `shipping_addressid` TEXT, `shipping_addressemail` TEXT, `shipping_addressname` TEXT, `shipping_addressstreet` TEXT, `shipping_addresssecondStreet` TEXT, `shipping_addresscity` TEXT, `shipping_addresspostcode` TEXT, `shipping_addresscountryCode` TEXT, `shipping_addresscountry` TEXT, `shipping_addressphoneNumber` TEXT, `shipping_addressphoneCountryCode` TEXT, `userid` TEXT NOT NULL, `userproSellerType` INTEGER NOT NULL, `userautoFollowFb` INTEGER NOT NULL, `useraverageRating` REAL NOT NULL, `userbio` TEXT NOT NULL, `userbadgeBuy` INTEGER NOT NULL, `userbadgeSell` INTEGER NOT NULL, `usercountFollowers` INTEGER NOT NULL, `usercountFollowing` INTEGER NOT NULL, `usercountItemsBought` INTEGER NOT NULL, `usercountItemsSelling` INTEGER NOT NULL, `usercountItemsSold` INTEGER NOT NULL, `userfirstname` TEXT, `userfivePointAvailable` INTEGER NOT NULL, `userisBlocked` INTEGER NOT NULL, `userisCarDealer` INTEGER NOT NULL, `userisFollowed` INTEGER NOT NULL, `userisProSeller` INTEGER NOT NULL, `userisPremium` INTEGER NOT NULL, `userisSupporter` INTEGER NOT NULL, `useritemsBoughtCount` INTEGER NOT NULL, `useritemsSoldCount` INTEGER NOT NULL, `userlastname` TEXT, `username` TEXT NOT NULL, `userpayPalToggleInitialState` INTEGER NOT NULL, `userphoneNumber` TEXT, `userprofileUrl` TEXT NOT NULL, `userpublicUsername` TEXT NOT NULL, `userratingsCount` INTEGER NOT NULL, `userregistered` INTEGER NOT NULL, `usersettingsPushes` INTEGER NOT NULL, `usersettingsTerms` TEXT, `usersettingsTermsUrl` INTEGER NOT NULL, `userwebSiteUrl` TEXT NOT NULL, `useravatarid` TEXT, `useravatartype` TEXT, `useravatarurl` TEXT, `useravatarwidth` INTEGER, `useravatarheight` INTEGER, `usershopid` INTEGER, `usershopitemCount` INTEGER, `usershopdescription` TEXT, `usershopwebsiteUrl` TEXT, `usershoptermsUrl` TEXT, `usershoptermsText` TEXT, `usershopphone` TEXT, `usershopemail` TEXT, `usershopname` TEXT, `usershopisByAppointmentOnly` INTEGER, PRIMARY KEY(`id`))");
        // Composite primary key with type first and key second, which is why validation gives them
        // key positions 1 and 2. A row is identified only by the pair, so the same key value can
        // appear under different types.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `defaultIconId` TEXT NOT NULL, `defaultImageAssetUrl` TEXT NOT NULL, `selectedIconId` TEXT NOT NULL, `selectedImageAssetUrl` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, `properties` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category_filter` (`categoryKey` TEXT NOT NULL, `categoryFilters` TEXT NOT NULL, PRIMARY KEY(`categoryKey`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category_sorting` (`categoryKey` TEXT NOT NULL, `defaultSort` TEXT NOT NULL, `categorySortingList` TEXT NOT NULL, PRIMARY KEY(`categoryKey`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `car_property` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `paypal_setting` (`helpCenterCategoryId` TEXT NOT NULL, `billingAddressCountries` TEXT NOT NULL, PRIMARY KEY(`helpCenterCategoryId`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `shipping` (`providerKey` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `categoryIdsExcluded` TEXT NOT NULL, `prohibitedItemsArticleId` TEXT NOT NULL, `sizeRestrictionArticleId` TEXT NOT NULL, PRIMARY KEY(`providerKey`))");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `category_price` (`categoryKey` TEXT NOT NULL, `maxPrice` INTEGER NOT NULL, PRIMARY KEY(`categoryKey`))");
        // Only table with AUTOINCREMENT. SQLite then tracks the highest id in its sqlite_sequence
        // table and does not reuse the id of a deleted row. Its key is INTEGER rather than TEXT,
        // and validation expects that type.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `buy_now_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `articleIds` TEXT NOT NULL, `deliveryAddressCountries` TEXT NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `item_conditions` (`key` TEXT NOT NULL, `excludedCategories` TEXT NOT NULL, `availableItemConditions` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // The mixed-case table name RoomCascader is used as written. The DROP statement and
        // TableInfo.read below pass the same string.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `RoomCascader` (`id` TEXT NOT NULL, `cacheKey` TEXT NOT NULL, `cascaderJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. dropAllTables does not list it, so it survives a
        // destructive rebuild and the next statement simply refreshes it.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables again
        // overwrites the hash instead of adding a second row. Room reads this hash back on open
        // and compares it with the hash it expects, so the stored value decides whether the file
        // is accepted as this schema.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b0ce34c1be9bbd88b7183978d4c6c2')");
    }

    /**
     * Room calls this before createAllTables when it rebuilds destructively. It drops exactly the
     * eleven tables created above. Each DROP is guarded by IF EXISTS, so a partly created or
     * already cleared file raises no error, and room_master_table is left in place.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `account`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `category`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `category_filter`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `category_sorting`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `car_property`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `paypal_setting`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `shipping`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `category_price`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `buy_now_settings`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `item_conditions`");
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `RoomCascader`");
        // Destructive-migration callbacks run only after every DROP has succeeded, so they see a
        // database with no entity tables. If a DROP throws, no callback runs. A null list means
        // none were registered and the loop is skipped.
        List list = RepositoryDatabase_Impl.getDropCallbacks(this.databaseImpl);
        if (list != null) {
            // The raw list is cast to Callback elements, and the callbacks run in list order on
            // the same connection the tables were dropped on.
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Room calls this after createAllTables, and only for a newly created file, while onOpen still
     * follows on every open. Each create callback runs in list order against the freshly built
     * tables. A null list means nothing is called.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List list = RepositoryDatabase_Impl.getCreateCallbacks(this.databaseImpl);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onCreate(supportSQLiteDatabase);
            }
        }
    }

    /**
     * Runs on every open, whether the file was just created, has just been migrated or was already
     * current.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        RepositoryDatabase_Impl repositoryDatabase_Impl = this.databaseImpl;
        // The connection is stored on the database object first, so anything the later steps and
        // open callbacks do through that object already uses this connection.
        RepositoryDatabase_Impl.setDatabase(repositoryDatabase_Impl, supportSQLiteDatabase);
        // Invalidation tracking is set up on this connection before any open callback runs, so
        // callbacks see the database with tracking already in place.
        repositoryDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
        // Open callbacks come last, once the connection and tracking are ready. A null list skips
        // them.
        List list = RepositoryDatabase_Impl.getOpenCallbacks(repositoryDatabase_Impl);
        if (list != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                callback.onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    /**
     * Runs before any migration step. dropFtsSyncTriggers removes Room's FTS content-sync triggers
     * so that migrations can alter tables. None of the eleven tables created here is an FTS table,
     * so in this schema the call finds no such triggers.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    /**
     * Runs after migrations to confirm the file matches this schema. Each table is described as
     * expected, read back with TableInfo.read and compared. The first mismatch returns a failed
     * result naming the table and entity class with both descriptions, and later tables are not
     * checked.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The initial capacity equals the number of columns put below: 99 for account. The later
        // maps use 12, 2, 3, 2, 2, 5, 2, 4, 3 and 3 for the other tables in order. Keys are column
        // names, and each Column repeats its own name.
        HashMap hashMap = new HashMap(99);
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when outside it), default value and origin. Here id is TEXT, NOT NULL and the sole key
        // column, so its position is 1; every other account column has position 0.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("adsPersonalisationLevel", new TableInfo.Column("adsPersonalisationLevel", "INTEGER", true, 0, null, 1));
        hashMap.put("areEmailNotificationsEnabled", new TableInfo.Column("areEmailNotificationsEnabled", "INTEGER", true, 0, null, 1));
        // dateOfBirth is declared without NOT NULL in createAllTables, so notNull is false here.
        // Changing either side alone makes the account comparison fail.
        hashMap.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "INTEGER", false, 0, null, 1));
        hashMap.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        hashMap.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
        hashMap.put("isEmailSettingsPromoAndDiscountEnabled", new TableInfo.Column("isEmailSettingsPromoAndDiscountEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("isImmediateEmailOnChatMessageEnabled", new TableInfo.Column("isImmediateEmailOnChatMessageEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("isNewUser", new TableInfo.Column("isNewUser", "INTEGER", true, 0, null, 1));
        hashMap.put("isNotificationSoundEnabled", new TableInfo.Column("isNotificationSoundEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("isSendMelleVanAsEmailEnabled", new TableInfo.Column("isSendMelleVanAsEmailEnabled", "INTEGER", true, 0, null, 1));
        hashMap.put("isSubscribedToNewsletter", new TableInfo.Column("isSubscribedToNewsletter", "INTEGER", true, 0, null, 1));
        hashMap.put("isVerifiedBySMS", new TableInfo.Column("isVerifiedBySMS", "INTEGER", true, 0, null, 1));
        hashMap.put("payPalConnected", new TableInfo.Column("payPalConnected", "INTEGER", true, 0, null, 1));
        hashMap.put("pendingEmail", new TableInfo.Column("pendingEmail", "TEXT", true, 0, null, 1));
        hashMap.put("pendingEmailVerification", new TableInfo.Column("pendingEmailVerification", "INTEGER", true, 0, null, 1));
        hashMap.put("profileTypes", new TableInfo.Column("profileTypes", "TEXT", true, 0, null, 1));
        // This column and the three after it are nullable, as are the billing and shipping address
        // groups that follow. The notification_settings and pending_validations groups in between
        // are all NOT NULL, matching the CREATE statement.
        hashMap.put("adyenconnected", new TableInfo.Column("adyenconnected", "INTEGER", false, 0, null, 1));
        hashMap.put("adyenkycRequired", new TableInfo.Column("adyenkycRequired", "TEXT", false, 0, null, 1));
        hashMap.put("adyenkycTier", new TableInfo.Column("adyenkycTier", "INTEGER", false, 0, null, 1));
        hashMap.put("adyenkycVerificationPending", new TableInfo.Column("adyenkycVerificationPending", "INTEGER", false, 0, null, 1));
        hashMap.put("billing_addressid", new TableInfo.Column("billing_addressid", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addressemail", new TableInfo.Column("billing_addressemail", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addressname", new TableInfo.Column("billing_addressname", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addressstreet", new TableInfo.Column("billing_addressstreet", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addresssecondStreet", new TableInfo.Column("billing_addresssecondStreet", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addresscity", new TableInfo.Column("billing_addresscity", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addresspostcode", new TableInfo.Column("billing_addresspostcode", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addresscountryCode", new TableInfo.Column("billing_addresscountryCode", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addresscountry", new TableInfo.Column("billing_addresscountry", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addressphoneNumber", new TableInfo.Column("billing_addressphoneNumber", "TEXT", false, 0, null, 1));
        hashMap.put("billing_addressphoneCountryCode", new TableInfo.Column("billing_addressphoneCountryCode", "TEXT", false, 0, null, 1));
        hashMap.put("notification_settingstipsAndTricks", new TableInfo.Column("notification_settingstipsAndTricks", "INTEGER", true, 0, null, 1));
        hashMap.put("notification_settingsdiscountAndPromotion", new TableInfo.Column("notification_settingsdiscountAndPromotion", "INTEGER", true, 0, null, 1));
        hashMap.put("notification_settingssearchNotification", new TableInfo.Column("notification_settingssearchNotification", "INTEGER", true, 0, null, 1));
        hashMap.put("notification_settingsnotificationLevel", new TableInfo.Column("notification_settingsnotificationLevel", "TEXT", true, 0, null, 1));
        hashMap.put("pending_validationsisSmsRequired", new TableInfo.Column("pending_validationsisSmsRequired", "INTEGER", true, 0, null, 1));
        hashMap.put("pending_validationsisEmailRequired", new TableInfo.Column("pending_validationsisEmailRequired", "INTEGER", true, 0, null, 1));
        hashMap.put("pending_validationsemail", new TableInfo.Column("pending_validationsemail", "TEXT", true, 0, null, 1));
        hashMap.put("shipping_addressid", new TableInfo.Column("shipping_addressid", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addressemail", new TableInfo.Column("shipping_addressemail", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addressname", new TableInfo.Column("shipping_addressname", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addressstreet", new TableInfo.Column("shipping_addressstreet", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addresssecondStreet", new TableInfo.Column("shipping_addresssecondStreet", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addresscity", new TableInfo.Column("shipping_addresscity", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addresspostcode", new TableInfo.Column("shipping_addresspostcode", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addresscountryCode", new TableInfo.Column("shipping_addresscountryCode", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addresscountry", new TableInfo.Column("shipping_addresscountry", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addressphoneNumber", new TableInfo.Column("shipping_addressphoneNumber", "TEXT", false, 0, null, 1));
        hashMap.put("shipping_addressphoneCountryCode", new TableInfo.Column("shipping_addressphoneCountryCode", "TEXT", false, 0, null, 1));
        // In the user group, userid and most counters and flags are NOT NULL. Only userfirstname,
        // userlastname, userphoneNumber and usersettingsTerms accept NULL.
        hashMap.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, 1));
        hashMap.put("userproSellerType", new TableInfo.Column("userproSellerType", "INTEGER", true, 0, null, 1));
        hashMap.put("userautoFollowFb", new TableInfo.Column("userautoFollowFb", "INTEGER", true, 0, null, 1));
        // useraverageRating is the only REAL column in the whole schema, so the type string here
        // must be REAL for the comparison to pass.
        hashMap.put("useraverageRating", new TableInfo.Column("useraverageRating", "REAL", true, 0, null, 1));
        hashMap.put("userbio", new TableInfo.Column("userbio", "TEXT", true, 0, null, 1));
        hashMap.put("userbadgeBuy", new TableInfo.Column("userbadgeBuy", "INTEGER", true, 0, null, 1));
        hashMap.put("userbadgeSell", new TableInfo.Column("userbadgeSell", "INTEGER", true, 0, null, 1));
        hashMap.put("usercountFollowers", new TableInfo.Column("usercountFollowers", "INTEGER", true, 0, null, 1));
        hashMap.put("usercountFollowing", new TableInfo.Column("usercountFollowing", "INTEGER", true, 0, null, 1));
        hashMap.put("usercountItemsBought", new TableInfo.Column("usercountItemsBought", "INTEGER", true, 0, null, 1));
        hashMap.put("usercountItemsSelling", new TableInfo.Column("usercountItemsSelling", "INTEGER", true, 0, null, 1));
        hashMap.put("usercountItemsSold", new TableInfo.Column("usercountItemsSold", "INTEGER", true, 0, null, 1));
        hashMap.put("userfirstname", new TableInfo.Column("userfirstname", "TEXT", false, 0, null, 1));
        hashMap.put("userfivePointAvailable", new TableInfo.Column("userfivePointAvailable", "INTEGER", true, 0, null, 1));
        hashMap.put("userisBlocked", new TableInfo.Column("userisBlocked", "INTEGER", true, 0, null, 1));
        hashMap.put("userisCarDealer", new TableInfo.Column("userisCarDealer", "INTEGER", true, 0, null, 1));
        hashMap.put("userisFollowed", new TableInfo.Column("userisFollowed", "INTEGER", true, 0, null, 1));
        hashMap.put("userisProSeller", new TableInfo.Column("userisProSeller", "INTEGER", true, 0, null, 1));
        hashMap.put("userisPremium", new TableInfo.Column("userisPremium", "INTEGER", true, 0, null, 1));
        hashMap.put("userisSupporter", new TableInfo.Column("userisSupporter", "INTEGER", true, 0, null, 1));
        hashMap.put("useritemsBoughtCount", new TableInfo.Column("useritemsBoughtCount", "INTEGER", true, 0, null, 1));
        hashMap.put("useritemsSoldCount", new TableInfo.Column("useritemsSoldCount", "INTEGER", true, 0, null, 1));
        hashMap.put("userlastname", new TableInfo.Column("userlastname", "TEXT", false, 0, null, 1));
        hashMap.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        hashMap.put("userpayPalToggleInitialState", new TableInfo.Column("userpayPalToggleInitialState", "INTEGER", true, 0, null, 1));
        hashMap.put("userphoneNumber", new TableInfo.Column("userphoneNumber", "TEXT", false, 0, null, 1));
        hashMap.put("userprofileUrl", new TableInfo.Column("userprofileUrl", "TEXT", true, 0, null, 1));
        hashMap.put("userpublicUsername", new TableInfo.Column("userpublicUsername", "TEXT", true, 0, null, 1));
        hashMap.put("userratingsCount", new TableInfo.Column("userratingsCount", "INTEGER", true, 0, null, 1));
        hashMap.put("userregistered", new TableInfo.Column("userregistered", "INTEGER", true, 0, null, 1));
        hashMap.put("usersettingsPushes", new TableInfo.Column("usersettingsPushes", "INTEGER", true, 0, null, 1));
        hashMap.put("usersettingsTerms", new TableInfo.Column("usersettingsTerms", "TEXT", false, 0, null, 1));
        hashMap.put("usersettingsTermsUrl", new TableInfo.Column("usersettingsTermsUrl", "INTEGER", true, 0, null, 1));
        hashMap.put("userwebSiteUrl", new TableInfo.Column("userwebSiteUrl", "TEXT", true, 0, null, 1));
        // Every useravatar and usershop column is nullable, matching the CREATE statement, so an
        // account row may have none of them set.
        hashMap.put("useravatarid", new TableInfo.Column("useravatarid", "TEXT", false, 0, null, 1));
        hashMap.put("useravatartype", new TableInfo.Column("useravatartype", "TEXT", false, 0, null, 1));
        hashMap.put("useravatarurl", new TableInfo.Column("useravatarurl", "TEXT", false, 0, null, 1));
        hashMap.put("useravatarwidth", new TableInfo.Column("useravatarwidth", "INTEGER", false, 0, null, 1));
        hashMap.put("useravatarheight", new TableInfo.Column("useravatarheight", "INTEGER", false, 0, null, 1));
        hashMap.put("usershopid", new TableInfo.Column("usershopid", "INTEGER", false, 0, null, 1));
        hashMap.put("usershopitemCount", new TableInfo.Column("usershopitemCount", "INTEGER", false, 0, null, 1));
        hashMap.put("usershopdescription", new TableInfo.Column("usershopdescription", "TEXT", false, 0, null, 1));
        hashMap.put("usershopwebsiteUrl", new TableInfo.Column("usershopwebsiteUrl", "TEXT", false, 0, null, 1));
        hashMap.put("usershoptermsUrl", new TableInfo.Column("usershoptermsUrl", "TEXT", false, 0, null, 1));
        hashMap.put("usershoptermsText", new TableInfo.Column("usershoptermsText", "TEXT", false, 0, null, 1));
        hashMap.put("usershopphone", new TableInfo.Column("usershopphone", "TEXT", false, 0, null, 1));
        hashMap.put("usershopemail", new TableInfo.Column("usershopemail", "TEXT", false, 0, null, 1));
        hashMap.put("usershopname", new TableInfo.Column("usershopname", "TEXT", false, 0, null, 1));
        hashMap.put("usershopisByAppointmentOnly", new TableInfo.Column("usershopisByAppointmentOnly", "INTEGER", false, 0, null, 1));
        // The foreign-key and index sets are empty because the expected table declares neither. A
        // foreign key found on disk for account would therefore make the comparison fail.
        TableInfo tableInfo = new TableInfo("account", hashMap, new HashSet(0), new HashSet(0));
        // Reads the live description from SQLite's table metadata under the same name. A missing
        // table yields a description with no columns, which does not equal the expected one.
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "account");
        if (!tableInfo.equals(read)) {
            // The message gives the table name, the entity class in parentheses, then the expected
            // and found descriptions on separate lines. Returning here stops validation, so no
            // table after account is examined.
            return new RoomOpenHelper.ValidationResult(false, "account(com.peldarex.android.core.common.entity.Account).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(12);
        // type and key get key positions 1 and 2, following the order in PRIMARY KEY(`type`,
        // `key`). Swapping them would describe a different key and fail against the stored table.
        hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        hashMap2.put("key", new TableInfo.Column("key", "TEXT", true, 2, null, 1));
        // name is the only nullable column of category. Every other column carries NOT NULL in the
        // CREATE statement, so each of those has notNull true.
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap2.put("maxItemImages", new TableInfo.Column("maxItemImages", "INTEGER", true, 0, null, 1));
        hashMap2.put("maxFreeItemImages", new TableInfo.Column("maxFreeItemImages", "INTEGER", true, 0, null, 1));
        hashMap2.put("defaultIconId", new TableInfo.Column("defaultIconId", "TEXT", true, 0, null, 1));
        hashMap2.put("defaultImageAssetUrl", new TableInfo.Column("defaultImageAssetUrl", "TEXT", true, 0, null, 1));
        hashMap2.put("selectedIconId", new TableInfo.Column("selectedIconId", "TEXT", true, 0, null, 1));
        hashMap2.put("selectedImageAssetUrl", new TableInfo.Column("selectedImageAssetUrl", "TEXT", true, 0, null, 1));
        hashMap2.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, null, 1));
        hashMap2.put("creationOrder", new TableInfo.Column("creationOrder", "INTEGER", true, 0, null, 1));
        hashMap2.put("properties", new TableInfo.Column("properties", "TEXT", true, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("category", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "category");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "category(com.peldarex.android.core.common.persistence.RoomCategory).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(2);
        // categoryKey is the whole primary key here, as it is in category_sorting and
        // category_price below, so each table holds at most one row per category key.
        hashMap3.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 1, null, 1));
        hashMap3.put("categoryFilters", new TableInfo.Column("categoryFilters", "TEXT", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("category_filter", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "category_filter");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenHelper.ValidationResult(false, "category_filter(com.peldarex.android.core.common.persistence.RoomCategoryFilter).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(3);
        hashMap4.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 1, null, 1));
        hashMap4.put("defaultSort", new TableInfo.Column("defaultSort", "TEXT", true, 0, null, 1));
        hashMap4.put("categorySortingList", new TableInfo.Column("categorySortingList", "TEXT", true, 0, null, 1));
        TableInfo tableInfo4 = new TableInfo("category_sorting", hashMap4, new HashSet(0), new HashSet(0));
        TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "category_sorting");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenHelper.ValidationResult(false, "category_sorting(com.peldarex.android.core.common.persistence.RoomCategorySorting).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        HashMap hashMap5 = new HashMap(2);
        hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        TableInfo tableInfo5 = new TableInfo("car_property", hashMap5, new HashSet(0), new HashSet(0));
        TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "car_property");
        if (!tableInfo5.equals(read5)) {
            return new RoomOpenHelper.ValidationResult(false, "car_property(com.peldarex.android.core.common.persistence.RoomCarProperty).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        HashMap hashMap6 = new HashMap(2);
        hashMap6.put("helpCenterCategoryId", new TableInfo.Column("helpCenterCategoryId", "TEXT", true, 1, null, 1));
        hashMap6.put("billingAddressCountries", new TableInfo.Column("billingAddressCountries", "TEXT", true, 0, null, 1));
        TableInfo tableInfo6 = new TableInfo("paypal_setting", hashMap6, new HashSet(0), new HashSet(0));
        TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "paypal_setting");
        if (!tableInfo6.equals(read6)) {
            return new RoomOpenHelper.ValidationResult(false, "paypal_setting(com.peldarex.android.core.common.persistence.RoomPaypalSettings).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        HashMap hashMap7 = new HashMap(5);
        // providerKey is the sole key, so there is at most one row per provider. The remaining
        // four columns are all NOT NULL.
        hashMap7.put("providerKey", new TableInfo.Column("providerKey", "TEXT", true, 1, null, 1));
        hashMap7.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        hashMap7.put("categoryIdsExcluded", new TableInfo.Column("categoryIdsExcluded", "TEXT", true, 0, null, 1));
        hashMap7.put("prohibitedItemsArticleId", new TableInfo.Column("prohibitedItemsArticleId", "TEXT", true, 0, null, 1));
        hashMap7.put("sizeRestrictionArticleId", new TableInfo.Column("sizeRestrictionArticleId", "TEXT", true, 0, null, 1));
        TableInfo tableInfo7 = new TableInfo("shipping", hashMap7, new HashSet(0), new HashSet(0));
        TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "shipping");
        if (!tableInfo7.equals(read7)) {
            return new RoomOpenHelper.ValidationResult(false, "shipping(com.peldarex.android.core.common.persistence.RoomShippingSettings).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
        }
        HashMap hashMap8 = new HashMap(2);
        hashMap8.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", true, 1, null, 1));
        hashMap8.put("maxPrice", new TableInfo.Column("maxPrice", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo8 = new TableInfo("category_price", hashMap8, new HashSet(0), new HashSet(0));
        TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "category_price");
        if (!tableInfo8.equals(read8)) {
            return new RoomOpenHelper.ValidationResult(false, "category_price(com.peldarex.android.core.common.persistence.RoomCategoryPrice).\n Expected:\n" + tableInfo8 + "\n Found:\n" + read8);
        }
        HashMap hashMap9 = new HashMap(4);
        // id is expected as an INTEGER key at position 1. The AUTOINCREMENT from the CREATE
        // statement has no field in the Column description, so only name, type, nullability and
        // key position are compared here.
        hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap9.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        hashMap9.put("articleIds", new TableInfo.Column("articleIds", "TEXT", true, 0, null, 1));
        hashMap9.put("deliveryAddressCountries", new TableInfo.Column("deliveryAddressCountries", "TEXT", true, 0, null, 1));
        TableInfo tableInfo9 = new TableInfo("buy_now_settings", hashMap9, new HashSet(0), new HashSet(0));
        TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "buy_now_settings");
        if (!tableInfo9.equals(read9)) {
            return new RoomOpenHelper.ValidationResult(false, "buy_now_settings(com.peldarex.android.core.common.persistence.RoomBuyNowSettings).\n Expected:\n" + tableInfo9 + "\n Found:\n" + read9);
        }
        HashMap hashMap10 = new HashMap(3);
        hashMap10.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        hashMap10.put("excludedCategories", new TableInfo.Column("excludedCategories", "TEXT", true, 0, null, 1));
        hashMap10.put("availableItemConditions", new TableInfo.Column("availableItemConditions", "TEXT", true, 0, null, 1));
        TableInfo tableInfo10 = new TableInfo("item_conditions", hashMap10, new HashSet(0), new HashSet(0));
        TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "item_conditions");
        if (!tableInfo10.equals(read10)) {
            return new RoomOpenHelper.ValidationResult(false, "item_conditions(com.peldarex.android.core.common.persistence.RoomItemConditions).\n Expected:\n" + tableInfo10 + "\n Found:\n" + read10);
        }
        HashMap hashMap11 = new HashMap(3);
        // RoomCascader is keyed by id. cacheKey is an ordinary NOT NULL column outside the key
        // with no index declared, so several rows may share one cacheKey.
        hashMap11.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap11.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 0, null, 1));
        hashMap11.put("cascaderJson", new TableInfo.Column("cascaderJson", "TEXT", true, 0, null, 1));
        TableInfo tableInfo11 = new TableInfo("RoomCascader", hashMap11, new HashSet(0), new HashSet(0));
        // The name passed here is the same mixed-case string used in createAllTables and
        // dropAllTables.
        TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "RoomCascader");
        if (!tableInfo11.equals(read11)) {
            return new RoomOpenHelper.ValidationResult(false, "RoomCascader(com.peldarex.android.core.common.cascader.RoomCascader).\n Expected:\n" + tableInfo11 + "\n Found:\n" + read11);
        }
        // Reached only when all eleven tables have matched. The null message goes with the true
        // flag to mark success.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
