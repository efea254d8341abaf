/*
 * Upgrades the app's Room database one step at a time: each instance carries a variant number, and
 * migrate runs the block of SQL statements for that number against the open database. Most blocks
 * either append columns with ALTER TABLE ADD COLUMN or rebuild a table by copying its rows into a
 * new table, dropping the old one and renaming or recreating it, because SQLite's ALTER TABLE
 * cannot drop, retype or reorder columns. Several blocks read tables in the shape that
 * lower-numbered blocks leave them, so the instances only work when applied in increasing variant
 * order. Any variant outside 0 to 28 runs the final branch.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * startVersion and endVersion go straight to Room's Migration, which uses them to decide when this
 * instance runs. Only variant chooses the SQL, and nothing here ties the variant to the version
 * pair, so each registered instance has to pair its versions with the variant whose statements
 * bring the schema from the start version to the end version. The variant stays readable as a
 * public property after construction.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int, val variant: Int) :
    Migration(startVersion, endVersion) {
    /**
     * Runs the statements of the single branch that matches variant, in order, through execSQL,
     * and returns nothing. If a statement fails, execSQL throws and the remaining statements of
     * that branch are not reached. After migrations finish, Room compares the tables with the
     * schema its entities expect (column names, types, nullability and primary keys) and rejects a
     * mismatch, so every CREATE TABLE below has to agree with the entity definitions for the
     * version it produces.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Branches are matched by exact value; a value that has no branch of its own, negative
        // ones included, is not rejected but falls through to the else branch at the end.
        when (variant) {
            // Widens account by appending columns, then adds a key/value table. Appended columns
            // go to the end of the table, and existing rows take each column's DEFAULT, or NULL
            // when it has none.
            0 -> {
                // Existing rows read 0 for this flag. SQLite refuses to add a NOT NULL column
                // unless it has a non-null DEFAULT, so removing the DEFAULT here would make the
                // statement fail even on an empty table.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `payPalConnected` INTEGER NOT NULL DEFAULT 0")
                // Address columns are nullable TEXT with no DEFAULT, so every row already present
                // reads NULL in them. Each name is an address prefix joined straight to a field
                // name with no separator, and the later rebuilds in variants 1, 14, 16, 21 and 26
                // repeat these exact spellings, so renaming one here would break those copies.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addressemail` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addressname` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addressstreet` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addresscity` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addresspostcode` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addresscountryCode` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addresscountry` TEXT")
                // The shipping address gets the same seven fields as the billing address, in the
                // same order, under its own prefix.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addressemail` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addressname` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addressstreet` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addresscity` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addresspostcode` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addresscountryCode` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addresscountry` TEXT")
                // Only the first and last name columns are added here; the other user-prefixed
                // columns that variant 1 selects, such as userid and username, have to be in
                // account already, or variant 1's SELECT fails.
                database.execSQL("ALTER TABLE `account` ADD COLUMN  `userfirstname` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `userlastname` TEXT")
                // The table is keyed on key, so a second row with the same key is rejected unless
                // the insert uses a replacing conflict clause. IF NOT EXISTS makes the statement
                // do nothing when a table of this name is already present, whatever its columns.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `paypal_setting` (`key` TEXT NOT NULL, `value` " +
                        "TEXT NOT NULL, PRIMARY KEY(`key`))"
                )
            }
            // Rebuilds account instead of altering it because the copy moves the values of the old
            // notificationLevel column into a column with a new name. Any column of the old table
            // that the SELECT does not name is left behind and lost when the old table is dropped.
            1 -> {
                // Built under a temporary name so the old rows stay readable during the copy.
                // isEmailSettingsPromoAndDiscountEnabled and the two notification_settings flags
                // are NOT NULL DEFAULT 0 and are missing from the INSERT list below, so every
                // copied row gets 0 for all three. The trailing newlines in the string are
                // whitespace and do not change the statement.
                database.execSQL(
                    "CREATE TABLE `account_new` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `isNewUser` INTEGER NOT NULL, `unreadMessagesCount` INTEGER NOT NULL, `profileCompletionProgress` INTEGER NOT NULL, `dateOfBirth` INTEGER, `gender` TEXT NOT NULL, `emailVerificationIsPending` INTEGER NOT NULL, `pendingEmail` TEXT NOT NULL, `isVerifiedBySMS` INTEGER NOT NULL, `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL, `isSubscribedToNewsletter` INTEGER NOT NULL, `areEmailNotificationsEnabled` INTEGER NOT NULL, `isNotificationSoundEnabled` INTEGER NOT NULL, `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL, `profileTypes` TEXT NOT NULL, `payPalConnected` INTEGER NOT NULL, `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL DEFAULT 0 , `userid` TEXT, `username` TEXT, `userfirstname` TEXT, `userlastname` TEXT, `userprofileUrl` TEXT, `userisYoungDesigner` INTEGER, `userisProSeller` INTEGER, `userisCarDealer` INTEGER, `userratingsCount` INTEGER, `useraverageRating` REAL, `useritemsSoldCount` INTEGER, `useritemsBoughtCount` INTEGER, `userregistered` INTEGER, `usertermsUrl` TEXT, `useravatarid` TEXT, `useravatartype` TEXT, `useravatarurl` TEXT, `useravatarwidth` INTEGER, `useravatarheight` INTEGER, `userproseller_optionsfixedPrice` INTEGER, `userproseller_optionsacceptsPayPal` INTEGER, `userproseller_optionsoffersShipping` INTEGER, `billing_addressemail` TEXT, `billing_addressname` TEXT, `billing_addressstreet` TEXT, `billing_addresscity` TEXT, `billing_addresspostcode` TEXT, `billing_addresscountryCode` TEXT, `billing_addresscountry` TEXT, `shipping_addressemail` TEXT, `shipping_addressname` TEXT, `shipping_addressstreet` TEXT, `shipping_addresscity` TEXT, `shipping_addresspostcode` TEXT, `shipping_addresscountryCode` TEXT, `shipping_addresscountry` TEXT, `notification_settingstipsAndTricks` INTEGER NOT NULL DEFAULT 0, `notification_settingsdiscountAndPromotion` INTEGER NOT NULL DEFAULT 0, `notification_settingsnotificationLevel` TEXT NOT NULL, PRIMARY KEY(`id`))\n\n"
                )
                // INSERT ... SELECT pairs values by position: the Nth name in the INSERT list
                // takes the Nth value of the SELECT. The two lists name the same columns in the
                // same order except at the end, where old notificationLevel feeds
                // notification_settingsnotificationLevel. The SELECT fails if the old account
                // lacks any listed column, for example the address columns that only variant 0
                // creates. A NULL in a source column headed for a NOT NULL target, such as a NULL
                // notificationLevel, aborts the whole statement.
                database.execSQL(
                    "INSERT INTO `account_new` (`id`, `email`, `isNewUser`, `unreadMessagesCount`, `profileCompletionProgress`, `dateOfBirth`, `gender`, `emailVerificationIsPending`, `pendingEmail`, `isVerifiedBySMS`, `isSendMelleVanAsEmailEnabled`, `isSubscribedToNewsletter`, `areEmailNotificationsEnabled`, `isNotificationSoundEnabled`, `isImmediateEmailOnChatMessageEnabled`, `profileTypes`, `payPalConnected`, `userid`, `username`, `userfirstname`, `userlastname`, `userprofileUrl`, `userisYoungDesigner`, `userisProSeller`, `userisCarDealer`, `userratingsCount`, `useraverageRating`, `useritemsSoldCount`, `useritemsBoughtCount`, `userregistered`, `usertermsUrl`, `useravatarid`, `useravatartype`, `useravatarurl`, `useravatarwidth`, `useravatarheight`, `userproseller_optionsfixedPrice`, `userproseller_optionsacceptsPayPal`, `userproseller_optionsoffersShipping`, `billing_addressemail`, `billing_addressname`, `billing_addressstreet`, `billing_addresscity`, `billing_addresspostcode`, `billing_addresscountryCode`, `billing_addresscountry`, `shipping_addressemail`, `shipping_addressname`, `shipping_addressstreet`, `shipping_addresscity`, `shipping_addresspostcode`, `shipping_addresscountryCode`, `shipping_addresscountry`, `notification_settingsnotificationLevel`) \n" +
                        "                    SELECT `id`, `email`, `isNewUser`, `unreadMessagesCount`, `profileCompletionProgress`, `dateOfBirth`, `gender`, `emailVerificationIsPending`, `pendingEmail`, `isVerifiedBySMS`, `isSendMelleVanAsEmailEnabled`, `isSubscribedToNewsletter`, `areEmailNotificationsEnabled`, `isNotificationSoundEnabled`, `isImmediateEmailOnChatMessageEnabled`, `profileTypes`, `payPalConnected`, `userid`, `username`, `userfirstname`, `userlastname`, `userprofileUrl`, `userisYoungDesigner`, `userisProSeller`, `userisCarDealer`, `userratingsCount`, `useraverageRating`, `useritemsSoldCount`, `useritemsBoughtCount`, `userregistered`, `usertermsUrl`, `useravatarid`, `useravatartype`, `useravatarurl`, `useravatarwidth`, `useravatarheight`, `userproseller_optionsfixedPrice`, `userproseller_optionsacceptsPayPal`, `userproseller_optionsoffersShipping`, `billing_addressemail`, `billing_addressname`, `billing_addressstreet`, `billing_addresscity`, `billing_addresspostcode`, `billing_addresscountryCode`, `billing_addresscountry`, `shipping_addressemail`, `shipping_addressname`, `shipping_addressstreet`, `shipping_addresscity`, `shipping_addresspostcode`, `shipping_addresscountryCode`, `shipping_addresscountry`, `notificationLevel` FROM `account`"
                )
                // Dropping comes only after the copy: if the INSERT throws, this line is not
                // reached and the original account stays in place, next to an empty account_new.
                // Dropping a table also removes any index or trigger defined on it, and none is
                // recreated here.
                database.execSQL("DROP TABLE `account`")
                // The rename gives the rebuilt table the name the entity reads; from here on
                // account has exactly the columns declared in account_new, with the three DEFAULT
                // 0 columns in their declared positions rather than at the end.
                database.execSQL("ALTER TABLE `account_new` RENAME TO `account`")
            }
            2 -> {
                // DEFAULT 0 does two jobs: it satisfies SQLite's rule for adding a NOT NULL
                // column, and it gives every existing account row the value 0. Variant 14 later
                // copies this column into a table where it is declared without a DEFAULT.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `adsPersonalisationLevel` INTEGER NOT NULL DEFAULT 0")
            }
            3 -> {
                // Nullable INTEGER with no DEFAULT, so no value is written into existing rows and
                // each of them reads NULL until updated.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `userautoFollowFb` INTEGER")
            }
            4 -> {
                // Both flags default to 0 and the email column to the empty string, which gives
                // every existing row values that satisfy NOT NULL. Variant 14 copies all three
                // into its rebuilt table unchanged.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `pending_validationsisSmsRequired` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `pending_validationsisEmailRequired` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `pending_validationsemail` TEXT NOT NULL DEFAULT ''")
            }
            5 -> {
                // Adds a nullable icon id to category, NULL for existing rows. Variant 10 later
                // drops category with all its rows and recreates it with the same column declared
                // in place.
                database.execSQL("ALTER TABLE `category` ADD COLUMN `iconId` TEXT")
            }
            6 -> {
                // providerKey is the primary key, so the table holds at most one row per provider
                // key, and an insert repeating a key is rejected unless it replaces. IF NOT EXISTS
                // leaves an existing shipping table of any shape as it is.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `shipping` (`providerKey` TEXT NOT NULL, " +
                        "`enabled` INTEGER NOT NULL, `categoryIdsExcluded` TEXT NOT NULL, PRIMARY KEY(`providerKey`))"
                )
            }
            7 -> {
                // Both new columns are NOT NULL, so the empty-string DEFAULT is what lets SQLite
                // add them; each existing provider row reads '' in both afterwards.
                database.execSQL(
                    "ALTER TABLE `shipping` ADD COLUMN `prohibitedItemsArticleId` TEXT NOT NULL DEFAULT ''"
                )
                database.execSQL(
                    "ALTER TABLE `shipping` ADD COLUMN `sizeRestrictionArticleId` TEXT NOT NULL DEFAULT ''"
                )
            }
            8 -> {
                // A second street line and two phone fields are appended for the billing prefix
                // and then the shipping prefix, all nullable TEXT, so existing rows read NULL.
                // Variant 14 selects these six columns by name, so it fails if this branch has not
                // run before it.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addresssecondStreet` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addressphoneNumber` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `billing_addressphoneCountryCode` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addresssecondStreet` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addressphoneNumber` TEXT")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `shipping_addressphoneCountryCode` TEXT")
            }
            9 -> {
                // Nullable INTEGER, so no DEFAULT is needed and every existing account row reads
                // NULL in it.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `userpayPalToggleInitialState` INTEGER")
            }
            10 -> {
                // All category rows are discarded here and none are copied back. DROP TABLE
                // without IF EXISTS throws when category does not exist, so this branch needs the
                // table to be present.
                database.execSQL("DROP TABLE category")
                // The composite primary key makes the pair of type and key unique, so two rows may
                // share a key when their types differ. The table starts empty, and NOT NULL
                // columns without a DEFAULT are allowed because no rows exist yet.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS category (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `iconId` TEXT, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, PRIMARY KEY(`type`, `key`))"
                )
            }
            11 -> {
                // Same drop-and-recreate as variant 10, again discarding every category row. The
                // new filters column can be NOT NULL without a DEFAULT only because the table is
                // created empty; adding it with ALTER TABLE would have needed a default.
                database.execSQL("DROP TABLE category")
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `category` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `iconId` TEXT, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, `filters` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))"
                )
            }
            12 -> {
                // Drops category once more, discarding its rows and the filters column, and
                // recreates the eight-column shape of variant 10. Variant 22 relies on exactly
                // these eight columns in this order when it copies with SELECT *.
                database.execSQL("DROP TABLE category")
                database.execSQL("CREATE TABLE IF NOT EXISTS `category` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `iconId` TEXT, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, PRIMARY KEY(`type`, `key`))")
                // A separate table keyed by categoryKey, created empty, so each category key has
                // at most one row of filter text; categoryFilters has no DEFAULT, so every insert
                // must supply it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `category_filter` (`categoryKey` TEXT NOT NULL, `categoryFilters` TEXT NOT NULL, PRIMARY KEY(`categoryKey`))")
                // One row per categoryKey as well; defaultSort and categorySortingList are both
                // required text with no DEFAULT, so an insert that leaves either out fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `category_sorting` (`categoryKey` TEXT NOT NULL, `defaultSort` TEXT NOT NULL, `categorySortingList` TEXT NOT NULL, PRIMARY KEY(`categoryKey`))")
            }
            13 -> {
                // Another table keyed by categoryKey, created empty. maxPrice has no CHECK
                // constraint, so SQLite accepts any integer given, zero or negative included.
                database.execSQL("CREATE TABLE IF NOT EXISTS `category_price` (`categoryKey` TEXT NOT NULL, `maxPrice` INTEGER NOT NULL, PRIMARY KEY(`categoryKey`))")
            }
            14 -> {
                // Rebuilds account with the copy-drop-rename pattern. Compared with the table from
                // variant 1, the three userproseller_options columns are gone and their values are
                // not copied, no column carries a DEFAULT any more, and the columns appended by
                // variants 2, 3, 4, 8 and 9 now sit in fixed places among the others instead of at
                // the end. If an account_table_1 already exists, IF NOT EXISTS keeps it unchanged
                // and the copy goes into it, where a repeated id fails on the primary key.
                database.execSQL(
                    """            CREATE TABLE IF NOT EXISTS account_table_1(
                `id` TEXT NOT NULL,
                `email` TEXT NOT NULL,
                `isNewUser` INTEGER NOT NULL,
                `unreadMessagesCount` INTEGER NOT NULL,
                `profileCompletionProgress` INTEGER NOT NULL,
                `dateOfBirth` INTEGER, `gender` TEXT NOT NULL,
                `emailVerificationIsPending` INTEGER NOT NULL,
                `pendingEmail` TEXT NOT NULL,
                `isVerifiedBySMS` INTEGER NOT NULL,
                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,
                `isSubscribedToNewsletter` INTEGER NOT NULL,
                `areEmailNotificationsEnabled` INTEGER NOT NULL,
                `isNotificationSoundEnabled` INTEGER NOT NULL,
                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,
                `profileTypes` TEXT NOT NULL,
                `payPalConnected` INTEGER NOT NULL,
                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,
                `adsPersonalisationLevel` INTEGER NOT NULL,
                `userid` TEXT,
                `username` TEXT,
                `userfirstname` TEXT,
                `userlastname` TEXT,
                `userprofileUrl` TEXT,
                `userisYoungDesigner` INTEGER,
                `userisProSeller` INTEGER,
                `userisCarDealer` INTEGER,
                `userratingsCount` INTEGER,
                `useraverageRating` REAL,
                `useritemsSoldCount` INTEGER,
                `useritemsBoughtCount` INTEGER,
                `userregistered` INTEGER,
                `usertermsUrl` TEXT,
                `userautoFollowFb` INTEGER,
                `userpayPalToggleInitialState` INTEGER,
                `useravatarid` TEXT,
                `useravatartype` TEXT,
                `useravatarurl` TEXT,
                `useravatarwidth` INTEGER,
                `useravatarheight` INTEGER,
                `billing_addressemail` TEXT,
                `billing_addressname` TEXT,
                `billing_addressstreet` TEXT,
                `billing_addresssecondStreet` TEXT,
                `billing_addresscity` TEXT,
                `billing_addresspostcode` TEXT,
                `billing_addresscountryCode` TEXT,
                `billing_addresscountry` TEXT,
                `billing_addressphoneNumber` TEXT,
                `billing_addressphoneCountryCode` TEXT,
                `shipping_addressemail` TEXT,
                `shipping_addressname` TEXT,
                `shipping_addressstreet` TEXT,
                `shipping_addresssecondStreet` TEXT,
                `shipping_addresscity` TEXT,
                `shipping_addresspostcode` TEXT,
                `shipping_addresscountryCode` TEXT,
                `shipping_addresscountry` TEXT,
                `shipping_addressphoneNumber` TEXT,
                `shipping_addressphoneCountryCode` TEXT,
                `notification_settingstipsAndTricks` INTEGER NOT NULL,
                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,
                `notification_settingsnotificationLevel` TEXT NOT NULL,
                `pending_validationsisSmsRequired` INTEGER NOT NULL,
                `pending_validationsisEmailRequired` INTEGER NOT NULL,
                `pending_validationsemail` TEXT NOT NULL,
                PRIMARY KEY(`id`)
            )"""
                )
                // Both lists name the same columns in the same order, so each value lands in the
                // column of the same name. In the select list SQLite reads the REAL after
                // useraverageRating as an alias for that result column; because INSERT ... SELECT
                // pairs by position, the alias does not change what is stored. Any listed column
                // missing from the old account, for instance because variant 4 or 8 did not run,
                // makes the statement fail before anything is dropped.
                database.execSQL(
                    "INSERT INTO account_table_1 (\n" +
                        "    `id`,\n" +
                        "    `email`,\n" +
                        "    `isNewUser`,\n" +
                        "    `unreadMessagesCount`,\n" +
                        "    `profileCompletionProgress`,\n" +
                        "    `dateOfBirth`, `gender`,\n" +
                        "    `emailVerificationIsPending`,\n" +
                        "    `pendingEmail`,\n" +
                        "    `isVerifiedBySMS`,\n" +
                        "    `isSendMelleVanAsEmailEnabled`,\n" +
                        "    `isSubscribedToNewsletter`,\n" +
                        "    `areEmailNotificationsEnabled`,\n" +
                        "    `isNotificationSoundEnabled`,\n" +
                        "    `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "    `profileTypes`,\n" +
                        "    `payPalConnected`,\n" +
                        "    `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "    `adsPersonalisationLevel`,\n" +
                        "    `userid`,\n" +
                        "    `username`,\n" +
                        "    `userfirstname`,\n" +
                        "    `userlastname`,\n" +
                        "    `userprofileUrl`,\n" +
                        "    `userisYoungDesigner`,\n" +
                        "    `userisProSeller`,\n" +
                        "    `userisCarDealer`,\n" +
                        "    `userratingsCount`,\n" +
                        "    `useraverageRating`,\n" +
                        "    `useritemsSoldCount`,\n" +
                        "    `useritemsBoughtCount`,\n" +
                        "    `userregistered`,\n" +
                        "    `usertermsUrl`,\n" +
                        "    `userautoFollowFb`,\n" +
                        "    `userpayPalToggleInitialState`,\n" +
                        "    `useravatarid`,\n" +
                        "    `useravatartype`,\n" +
                        "    `useravatarurl`,\n" +
                        "    `useravatarwidth`,\n" +
                        "    `useravatarheight`,\n" +
                        "    `billing_addressemail`,\n" +
                        "    `billing_addressname`,\n" +
                        "    `billing_addressstreet`,\n" +
                        "    `billing_addresssecondStreet`,\n" +
                        "    `billing_addresscity`,\n" +
                        "    `billing_addresspostcode`,\n" +
                        "    `billing_addresscountryCode`,\n" +
                        "    `billing_addresscountry`,\n" +
                        "    `billing_addressphoneNumber`,\n" +
                        "    `billing_addressphoneCountryCode`,\n" +
                        "    `shipping_addressemail`,\n" +
                        "    `shipping_addressname`,\n" +
                        "    `shipping_addressstreet`,\n" +
                        "    `shipping_addresssecondStreet`,\n" +
                        "    `shipping_addresscity`,\n" +
                        "    `shipping_addresspostcode`,\n" +
                        "    `shipping_addresscountryCode`,\n" +
                        "    `shipping_addresscountry`,\n" +
                        "    `shipping_addressphoneNumber`,\n" +
                        "    `shipping_addressphoneCountryCode`,\n" +
                        "    `notification_settingstipsAndTricks`,\n" +
                        "    `notification_settingsdiscountAndPromotion`,\n" +
                        "    `notification_settingsnotificationLevel`,\n" +
                        "    `pending_validationsisSmsRequired`,\n" +
                        "    `pending_validationsisEmailRequired`,\n" +
                        "    `pending_validationsemail`\n" +
                        ") SELECT\n" +
                        "    `id`,\n" +
                        "    `email`,\n" +
                        "    `isNewUser`,\n" +
                        "    `unreadMessagesCount`,\n" +
                        "    `profileCompletionProgress`,\n" +
                        "    `dateOfBirth`, `gender`,\n" +
                        "    `emailVerificationIsPending`,\n" +
                        "    `pendingEmail`,\n" +
                        "    `isVerifiedBySMS`,\n" +
                        "    `isSendMelleVanAsEmailEnabled`,\n" +
                        "    `isSubscribedToNewsletter`,\n" +
                        "    `areEmailNotificationsEnabled`,\n" +
                        "    `isNotificationSoundEnabled`,\n" +
                        "    `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "    `profileTypes`,\n" +
                        "    `payPalConnected`,\n" +
                        "    `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "    `adsPersonalisationLevel`,\n" +
                        "    `userid`,\n" +
                        "    `username`,\n" +
                        "    `userfirstname`,\n" +
                        "    `userlastname`,\n" +
                        "    `userprofileUrl`,\n" +
                        "    `userisYoungDesigner`,\n" +
                        "    `userisProSeller`,\n" +
                        "    `userisCarDealer`,\n" +
                        "    `userratingsCount`,\n" +
                        "    `useraverageRating` REAL,\n" +
                        "    `useritemsSoldCount`,\n" +
                        "    `useritemsBoughtCount`,\n" +
                        "    `userregistered`,\n" +
                        "    `usertermsUrl`,\n" +
                        "    `userautoFollowFb`,\n" +
                        "    `userpayPalToggleInitialState`,\n" +
                        "    `useravatarid`,\n" +
                        "    `useravatartype`,\n" +
                        "    `useravatarurl`,\n" +
                        "    `useravatarwidth`,\n" +
                        "    `useravatarheight`,\n" +
                        "    `billing_addressemail`,\n" +
                        "    `billing_addressname`,\n" +
                        "    `billing_addressstreet`,\n" +
                        "    `billing_addresssecondStreet`,\n" +
                        "    `billing_addresscity`,\n" +
                        "    `billing_addresspostcode`,\n" +
                        "    `billing_addresscountryCode`,\n" +
                        "    `billing_addresscountry`,\n" +
                        "    `billing_addressphoneNumber`,\n" +
                        "    `billing_addressphoneCountryCode`,\n" +
                        "    `shipping_addressemail`,\n" +
                        "    `shipping_addressname`,\n" +
                        "    `shipping_addressstreet`,\n" +
                        "    `shipping_addresssecondStreet`,\n" +
                        "    `shipping_addresscity`,\n" +
                        "    `shipping_addresspostcode`,\n" +
                        "    `shipping_addresscountryCode`,\n" +
                        "    `shipping_addresscountry`,\n" +
                        "    `shipping_addressphoneNumber`,\n" +
                        "    `shipping_addressphoneCountryCode`,\n" +
                        "    `notification_settingstipsAndTricks`,\n" +
                        "    `notification_settingsdiscountAndPromotion`,\n" +
                        "    `notification_settingsnotificationLevel`,\n" +
                        "    `pending_validationsisSmsRequired`,\n" +
                        "    `pending_validationsisEmailRequired`,\n" +
                        "    `pending_validationsemail`\n" +
                        "FROM account"
                )
                // Reached only after the copy succeeds, so a failing INSERT leaves the old account
                // in place. The drop also removes any index or trigger on the old table; the
                // rename then gives account_table_1 the name the entity reads.
                database.execSQL("DROP TABLE account")
                database.execSQL("ALTER TABLE account_table_1 RENAME TO account")
            }
            15 -> {
                // Creates buy_now_settings, empty. AUTOINCREMENT makes SQLite track the largest id
                // ever used in sqlite_sequence, so ids of deleted rows are not handed out again.
                // Every other column is NOT NULL without a DEFAULT, so each insert has to supply
                // all six.
                database.execSQL(
                    """            CREATE TABLE IF NOT EXISTS buy_now_settings (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `enabled` INTEGER NOT NULL,
                `showFeatureNewBadge` INTEGER NOT NULL,
                `categoriesExcluded` TEXT NOT NULL,
                `categoriesOff` TEXT NOT NULL,
                `parcelSizes` TEXT NOT NULL,
                `helpcenterArticleIds` TEXT NOT NULL
            )"""
                )
            }
            16 -> {
                // Rebuilds account to place an id column in front of each address:
                // billing_addressid before billing_addressemail and shipping_addressid before
                // shipping_addressemail. Both are nullable TEXT. The rest of the table keeps the
                // columns, types and order of variant 14.
                database.execSQL(
                    """            CREATE TABLE IF NOT EXISTS account_backup (
                `id` TEXT NOT NULL,
                `email` TEXT NOT NULL,
                `isNewUser` INTEGER NOT NULL,
                `unreadMessagesCount` INTEGER NOT NULL,
                `profileCompletionProgress` INTEGER NOT NULL,
                `dateOfBirth` INTEGER, `gender` TEXT NOT NULL,
                `emailVerificationIsPending` INTEGER NOT NULL,
                `pendingEmail` TEXT NOT NULL,
                `isVerifiedBySMS` INTEGER NOT NULL,
                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,
                `isSubscribedToNewsletter` INTEGER NOT NULL,
                `areEmailNotificationsEnabled` INTEGER NOT NULL,
                `isNotificationSoundEnabled` INTEGER NOT NULL,
                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,
                `profileTypes` TEXT NOT NULL,
                `payPalConnected` INTEGER NOT NULL,
                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,
                `adsPersonalisationLevel` INTEGER NOT NULL,
                `userid` TEXT,
                `username` TEXT,
                `userfirstname` TEXT,
                `userlastname` TEXT,
                `userprofileUrl` TEXT,
                `userisYoungDesigner` INTEGER,
                `userisProSeller` INTEGER,
                `userisCarDealer` INTEGER,
                `userratingsCount` INTEGER,
                `useraverageRating` REAL,
                `useritemsSoldCount` INTEGER,
                `useritemsBoughtCount` INTEGER,
                `userregistered` INTEGER,
                `usertermsUrl` TEXT,
                `userautoFollowFb` INTEGER,
                `userpayPalToggleInitialState` INTEGER,
                `useravatarid` TEXT,
                `useravatartype` TEXT,
                `useravatarurl` TEXT,
                `useravatarwidth` INTEGER,
                `useravatarheight` INTEGER,
                `billing_addressid` TEXT,
                `billing_addressemail` TEXT,
                `billing_addressname` TEXT,
                `billing_addressstreet` TEXT,
                `billing_addresssecondStreet` TEXT,
                `billing_addresscity` TEXT,
                `billing_addresspostcode` TEXT,
                `billing_addresscountryCode` TEXT,
                `billing_addresscountry` TEXT,
                `billing_addressphoneNumber` TEXT,
                `billing_addressphoneCountryCode` TEXT,
                `shipping_addressid` TEXT,
                `shipping_addressemail` TEXT,
                `shipping_addressname` TEXT,
                `shipping_addressstreet` TEXT,
                `shipping_addresssecondStreet` TEXT,
                `shipping_addresscity` TEXT,
                `shipping_addresspostcode` TEXT,
                `shipping_addresscountryCode` TEXT,
                `shipping_addresscountry` TEXT,
                `shipping_addressphoneNumber` TEXT,
                `shipping_addressphoneCountryCode` TEXT,
                `notification_settingstipsAndTricks` INTEGER NOT NULL,
                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,
                `notification_settingsnotificationLevel` TEXT NOT NULL,
                `pending_validationsisSmsRequired` INTEGER NOT NULL,
                `pending_validationsisEmailRequired` INTEGER NOT NULL,
                `pending_validationsemail` TEXT NOT NULL,
                PRIMARY KEY(`id`)
            )"""
                )
                // The two address id columns appear in neither list, so every copied row holds
                // NULL in them. All other columns copy by matching position and name; as in
                // variant 14, the REAL after useraverageRating in the SELECT is only a result
                // alias.
                database.execSQL(
                    "INSERT INTO account_backup (\n" +
                        "    `id`,\n" +
                        "    `email`,\n" +
                        "    `isNewUser`,\n" +
                        "    `unreadMessagesCount`,\n" +
                        "    `profileCompletionProgress`,\n" +
                        "    `dateOfBirth`, `gender`,\n" +
                        "    `emailVerificationIsPending`,\n" +
                        "    `pendingEmail`,\n" +
                        "    `isVerifiedBySMS`,\n" +
                        "    `isSendMelleVanAsEmailEnabled`,\n" +
                        "    `isSubscribedToNewsletter`,\n" +
                        "    `areEmailNotificationsEnabled`,\n" +
                        "    `isNotificationSoundEnabled`,\n" +
                        "    `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "    `profileTypes`,\n" +
                        "    `payPalConnected`,\n" +
                        "    `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "    `adsPersonalisationLevel`,\n" +
                        "    `userid`,\n" +
                        "    `username`,\n" +
                        "    `userfirstname`,\n" +
                        "    `userlastname`,\n" +
                        "    `userprofileUrl`,\n" +
                        "    `userisYoungDesigner`,\n" +
                        "    `userisProSeller`,\n" +
                        "    `userisCarDealer`,\n" +
                        "    `userratingsCount`,\n" +
                        "    `useraverageRating`,\n" +
                        "    `useritemsSoldCount`,\n" +
                        "    `useritemsBoughtCount`,\n" +
                        "    `userregistered`,\n" +
                        "    `usertermsUrl`,\n" +
                        "    `userautoFollowFb`,\n" +
                        "    `userpayPalToggleInitialState`,\n" +
                        "    `useravatarid`,\n" +
                        "    `useravatartype`,\n" +
                        "    `useravatarurl`,\n" +
                        "    `useravatarwidth`,\n" +
                        "    `useravatarheight`,\n" +
                        "    `billing_addressemail`,\n" +
                        "    `billing_addressname`,\n" +
                        "    `billing_addressstreet`,\n" +
                        "    `billing_addresssecondStreet`,\n" +
                        "    `billing_addresscity`,\n" +
                        "    `billing_addresspostcode`,\n" +
                        "    `billing_addresscountryCode`,\n" +
                        "    `billing_addresscountry`,\n" +
                        "    `billing_addressphoneNumber`,\n" +
                        "    `billing_addressphoneCountryCode`,\n" +
                        "    `shipping_addressemail`,\n" +
                        "    `shipping_addressname`,\n" +
                        "    `shipping_addressstreet`,\n" +
                        "    `shipping_addresssecondStreet`,\n" +
                        "    `shipping_addresscity`,\n" +
                        "    `shipping_addresspostcode`,\n" +
                        "    `shipping_addresscountryCode`,\n" +
                        "    `shipping_addresscountry`,\n" +
                        "    `shipping_addressphoneNumber`,\n" +
                        "    `shipping_addressphoneCountryCode`,\n" +
                        "    `notification_settingstipsAndTricks`,\n" +
                        "    `notification_settingsdiscountAndPromotion`,\n" +
                        "    `notification_settingsnotificationLevel`,\n" +
                        "    `pending_validationsisSmsRequired`,\n" +
                        "    `pending_validationsisEmailRequired`,\n" +
                        "    `pending_validationsemail`)\n" +
                        "SELECT\n" +
                        "    `id`,\n" +
                        "   `email`,\n" +
                        "   `isNewUser`,\n" +
                        "   `unreadMessagesCount`,\n" +
                        "   `profileCompletionProgress`,\n" +
                        "   `dateOfBirth`, `gender`,\n" +
                        "   `emailVerificationIsPending`,\n" +
                        "   `pendingEmail`,\n" +
                        "   `isVerifiedBySMS`,\n" +
                        "   `isSendMelleVanAsEmailEnabled`,\n" +
                        "   `isSubscribedToNewsletter`,\n" +
                        "   `areEmailNotificationsEnabled`,\n" +
                        "   `isNotificationSoundEnabled`,\n" +
                        "   `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "   `profileTypes`,\n" +
                        "   `payPalConnected`,\n" +
                        "   `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "   `adsPersonalisationLevel`,\n" +
                        "   `userid`,\n" +
                        "   `username`,\n" +
                        "   `userfirstname`,\n" +
                        "   `userlastname`,\n" +
                        "   `userprofileUrl`,\n" +
                        "   `userisYoungDesigner`,\n" +
                        "   `userisProSeller`,\n" +
                        "   `userisCarDealer`,\n" +
                        "   `userratingsCount`,\n" +
                        "   `useraverageRating` REAL,\n" +
                        "   `useritemsSoldCount`,\n" +
                        "   `useritemsBoughtCount`,\n" +
                        "   `userregistered`,\n" +
                        "   `usertermsUrl`,\n" +
                        "   `userautoFollowFb`,\n" +
                        "   `userpayPalToggleInitialState`,\n" +
                        "   `useravatarid`,\n" +
                        "   `useravatartype`,\n" +
                        "   `useravatarurl`,\n" +
                        "   `useravatarwidth`,\n" +
                        "   `useravatarheight`,\n" +
                        "   `billing_addressemail`,\n" +
                        "   `billing_addressname`,\n" +
                        "   `billing_addressstreet`,\n" +
                        "   `billing_addresssecondStreet`,\n" +
                        "   `billing_addresscity`,\n" +
                        "   `billing_addresspostcode`,\n" +
                        "   `billing_addresscountryCode`,\n" +
                        "   `billing_addresscountry`,\n" +
                        "   `billing_addressphoneNumber`,\n" +
                        "   `billing_addressphoneCountryCode`,\n" +
                        "   `shipping_addressemail`,\n" +
                        "   `shipping_addressname`,\n" +
                        "   `shipping_addressstreet`,\n" +
                        "   `shipping_addresssecondStreet`,\n" +
                        "   `shipping_addresscity`,\n" +
                        "   `shipping_addresspostcode`,\n" +
                        "   `shipping_addresscountryCode`,\n" +
                        "   `shipping_addresscountry`,\n" +
                        "   `shipping_addressphoneNumber`,\n" +
                        "   `shipping_addressphoneCountryCode`,\n" +
                        "   `notification_settingstipsAndTricks`,\n" +
                        "   `notification_settingsdiscountAndPromotion`,\n" +
                        "   `notification_settingsnotificationLevel`,\n" +
                        "   `pending_validationsisSmsRequired`,\n" +
                        "   `pending_validationsisEmailRequired`,\n" +
                        "   `pending_validationsemail`\n" +
                        "FROM account"
                )
                // Dropped only once every row is in account_backup; any index or trigger on the
                // old table goes with it.
                database.execSQL("DROP TABLE account")
                // After the rename the table has the variant 14 columns plus the two address ids;
                // the next statement appends one more column at the end.
                database.execSQL("ALTER TABLE account_backup RENAME TO account")
                // Nullable INTEGER with DEFAULT 0: existing rows read 0, and an insert that leaves
                // the column out also gets 0, while an explicit NULL stays NULL. Variant 21
                // redefines this column without the DEFAULT.
                database.execSQL("ALTER TABLE account ADD COLUMN `adyenconnected` INTEGER DEFAULT 0")
            }
            17 -> {
                // Both columns are NOT NULL with an empty-string DEFAULT, which lets SQLite add
                // them and fills them with '' for existing rows. Variant 19 copies them into its
                // rebuilt table, and variant 20 discards them.
                database.execSQL("ALTER TABLE buy_now_settings ADD COLUMN `pendingBalanceHelpArticleId` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE buy_now_settings ADD COLUMN `payoutFailedHelpArticleId` TEXT NOT NULL DEFAULT ''")
            }
            18 -> {
                // Three nullable INTEGER columns appended to account, NULL for existing rows.
                // Variant 21 later redeclares the first of them as TEXT and overwrites every value
                // it holds.
                database.execSQL("ALTER TABLE `account` ADD COLUMN `adyenkycRequired` INTEGER")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `adyenkycTier` INTEGER")
                database.execSQL("ALTER TABLE `account` ADD COLUMN `adyenkycVerificationPending` INTEGER")
            }
            19 -> {
                // CREATE TABLE ... AS SELECT copies the rows and column names but not the primary
                // key, AUTOINCREMENT or NOT NULL constraints, so temp_buy_now_settings is only a
                // holding copy. It has no IF NOT EXISTS, so a table of that name already present
                // makes this branch fail at this line.
                database.execSQL("CREATE TABLE `temp_buy_now_settings` AS SELECT * FROM `buy_now_settings`")
                // From here until the INSERT completes, the holding copy is the only place the
                // rows exist.
                database.execSQL("DROP TABLE `buy_now_settings`")
                // Redeclares every column that variants 15 and 17 produced, in the same order, and
                // adds kycTier2RequiredHelpArticleId at the end as NOT NULL with no DEFAULT, so
                // the copy below must provide a value for it.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `buy_now_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `showFeatureNewBadge` INTEGER NOT NULL, `categoriesExcluded` TEXT NOT NULL, `categoriesOff` TEXT NOT NULL, `parcelSizes` TEXT NOT NULL, `helpcenterArticleIds` TEXT NOT NULL, `pendingBalanceHelpArticleId` TEXT NOT NULL, `payoutFailedHelpArticleId` TEXT NOT NULL, `kycTier2RequiredHelpArticleId` TEXT NOT NULL)"
                )
                // Nine columns copy straight across and the literal '' fills the new help-article
                // column in every row, which satisfies its NOT NULL. Copying id keeps the existing
                // ids, and since the new table uses AUTOINCREMENT, rows inserted later get ids
                // above the largest one copied.
                database.execSQL(
                    "INSERT INTO `buy_now_settings`(`id`, `enabled`, `showFeatureNewBadge`, `categoriesExcluded`, `categoriesOff`, `parcelSizes`, `helpcenterArticleIds`, `pendingBalanceHelpArticleId`, `payoutFailedHelpArticleId`, `kycTier2RequiredHelpArticleId`) SELECT `id`, `enabled`, `showFeatureNewBadge`, `categoriesExcluded`, `categoriesOff`, `parcelSizes`, `helpcenterArticleIds`, `pendingBalanceHelpArticleId`, `payoutFailedHelpArticleId`, '' FROM `temp_buy_now_settings`"
                )
                // Removes the holding copy; leaving it would make the plain CREATE TABLE of the
                // same name in variant 20 or 24 fail.
                database.execSQL("DROP TABLE `temp_buy_now_settings`")
            }
            20 -> {
                // Same five-step rebuild through a holding copy as variant 19; the holding table
                // name has to be free when this line runs.
                database.execSQL("CREATE TABLE `temp_buy_now_settings` AS SELECT * FROM `buy_now_settings`")
                database.execSQL("DROP TABLE `buy_now_settings`")
                // The new table replaces helpcenterArticleIds and the three separate help-article
                // id columns with a single articleIds column, so none of their values reach the
                // rebuilt table.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `buy_now_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `showFeatureNewBadge` INTEGER NOT NULL, `categoriesExcluded` TEXT NOT NULL, `categoriesOff` TEXT NOT NULL, `parcelSizes` TEXT NOT NULL, `articleIds` TEXT NOT NULL)"
                )
                // Six columns copy by matching position and name, and the literal '' becomes
                // articleIds for every row; every value of the four replaced columns is discarded.
                database.execSQL(
                    "INSERT INTO `buy_now_settings`(`id`, `enabled`, `showFeatureNewBadge`, `categoriesExcluded`, `categoriesOff`, `parcelSizes`," +
                        " `articleIds`) SELECT `id`, `enabled`, `showFeatureNewBadge`, `categoriesExcluded`, `categoriesOff`, `parcelSizes`," +
                        " '' FROM `temp_buy_now_settings`"
                )
                // Drops the holding copy so the name is free for variant 24 and the else branch
                // does not find stray tables.
                database.execSQL("DROP TABLE `temp_buy_now_settings`")
            }
            21 -> {
                // Moves the live table aside by renaming it instead of copying it, so the rows sit
                // in account_old and the name account is free for the new definition.
                database.execSQL("ALTER TABLE `account` RENAME to `account_old`")
                // Same columns in the same order as the table left by variants 16 and 18, with two
                // differences: the column variant 18 added as INTEGER is declared TEXT, and the
                // column appended in variant 16 no longer has DEFAULT 0, so an insert leaving it
                // out stores NULL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `isNewUser` INTEGER NOT NULL, `unreadMessagesCount` INTEGER NOT NULL, `profileCompletionProgress` INTEGER NOT NULL, `dateOfBirth` INTEGER, `gender` TEXT NOT NULL, `emailVerificationIsPending` INTEGER NOT NULL, `pendingEmail` TEXT NOT NULL, `isVerifiedBySMS` INTEGER NOT NULL, `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL, `isSubscribedToNewsletter` INTEGER NOT NULL, `areEmailNotificationsEnabled` INTEGER NOT NULL, `isNotificationSoundEnabled` INTEGER NOT NULL, `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL, `profileTypes` TEXT NOT NULL, `payPalConnected` INTEGER NOT NULL, `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL, `adsPersonalisationLevel` INTEGER NOT NULL, `userid` TEXT, `username` TEXT, `userfirstname` TEXT, `userlastname` TEXT, `userprofileUrl` TEXT, `userisYoungDesigner` INTEGER, `userisProSeller` INTEGER, `userisCarDealer` INTEGER, `userratingsCount` INTEGER, `useraverageRating` REAL, `useritemsSoldCount` INTEGER, `useritemsBoughtCount` INTEGER, `userregistered` INTEGER, `usertermsUrl` TEXT, `userautoFollowFb` INTEGER, `userpayPalToggleInitialState` INTEGER, `useravatarid` TEXT, `useravatartype` TEXT, `useravatarurl` TEXT, `useravatarwidth` INTEGER, `useravatarheight` INTEGER, `billing_addressid` TEXT, `billing_addressemail` TEXT, `billing_addressname` TEXT, `billing_addressstreet` TEXT, `billing_addresssecondStreet` TEXT, `billing_addresscity` TEXT, `billing_addresspostcode` TEXT, `billing_addresscountryCode` TEXT, `billing_addresscountry` TEXT, `billing_addressphoneNumber` TEXT, `billing_addressphoneCountryCode` TEXT, `shipping_addressid` TEXT, `shipping_addressemail` TEXT, `shipping_addressname` TEXT, `shipping_addressstreet` TEXT, `shipping_addresssecondStreet` TEXT, `shipping_addresscity` TEXT, `shipping_addresspostcode` TEXT, `shipping_addresscountryCode` TEXT, `shipping_addresscountry` TEXT, `shipping_addressphoneNumber` TEXT, `shipping_addressphoneCountryCode` TEXT, `notification_settingstipsAndTricks` INTEGER NOT NULL, `notification_settingsdiscountAndPromotion` INTEGER NOT NULL, `notification_settingsnotificationLevel` TEXT NOT NULL, `pending_validationsisSmsRequired` INTEGER NOT NULL, `pending_validationsisEmailRequired` INTEGER NOT NULL, `pending_validationsemail` TEXT NOT NULL, `adyenconnected` INTEGER, `adyenkycRequired` TEXT, `adyenkycTier` INTEGER, `adyenkycVerificationPending` INTEGER, PRIMARY KEY(`id`))"
                )
                // Copies every column by name from account_old except one: the literal '[]' goes
                // into the column that was retyped to TEXT, so its old INTEGER values are
                // replaced, not converted, and every row starts with the same text. Address id
                // columns copy over as they are, NULL where they were never set. A NULL in any NOT
                // NULL source column would abort the statement.
                database.execSQL(
                    "INSERT INTO account (`id` " +
                        ", `email` " +
                        ", `isNewUser` " +
                        ", `unreadMessagesCount` " +
                        ", `profileCompletionProgress` " +
                        ", `dateOfBirth`" +
                        ", `gender` " +
                        ", `emailVerificationIsPending` " +
                        ", `pendingEmail` " +
                        ", `isVerifiedBySMS` " +
                        ", `isSendMelleVanAsEmailEnabled` " +
                        ", `isSubscribedToNewsletter` " +
                        ", `areEmailNotificationsEnabled` " +
                        ", `isNotificationSoundEnabled` " +
                        ", `isImmediateEmailOnChatMessageEnabled` " +
                        ", `profileTypes` " +
                        ", `payPalConnected` " +
                        ", `isEmailSettingsPromoAndDiscountEnabled` " +
                        ", `adsPersonalisationLevel`" +
                        ", `userid` " +
                        ", `username` " +
                        ", `userfirstname` " +
                        ", `userlastname` " +
                        ", `userprofileUrl` " +
                        ", `userisYoungDesigner` " +
                        ", `userisProSeller` " +
                        ", `userisCarDealer` " +
                        ", `userratingsCount` " +
                        ", `useraverageRating` " +
                        ", `useritemsSoldCount` " +
                        ", `useritemsBoughtCount`" +
                        ", `userregistered` " +
                        ", `usertermsUrl` " +
                        ", `userautoFollowFb` " +
                        ", `userpayPalToggleInitialState` " +
                        ", `useravatarid` " +
                        ", `useravatartype` " +
                        ", `useravatarurl` " +
                        ", `useravatarwidth` " +
                        ", `useravatarheight` " +
                        ", `billing_addressid`" +
                        ", `billing_addressemail`" +
                        ", `billing_addressname`" +
                        ", `billing_addressstreet`" +
                        ", `billing_addresssecondStreet`" +
                        ", `billing_addresscity`" +
                        ", `billing_addresspostcode`" +
                        ", `billing_addresscountryCode`" +
                        ", `billing_addresscountry`" +
                        ", `billing_addressphoneNumber`" +
                        ", `billing_addressphoneCountryCode`, " +
                        "`shipping_addressid`, " +
                        "`shipping_addressemail`, " +
                        "`shipping_addressname`, " +
                        "`shipping_addressstreet`, " +
                        "`shipping_addresssecondStreet`, " +
                        "`shipping_addresscity`, " +
                        "`shipping_addresspostcode`, " +
                        "`shipping_addresscountryCode`, " +
                        "`shipping_addresscountry`, " +
                        "`shipping_addressphoneNumber`, " +
                        "`shipping_addressphoneCountryCode`, " +
                        "`notification_settingstipsAndTricks`, " +
                        "`notification_settingsdiscountAndPromotion`, " +
                        "`notification_settingsnotificationLevel`, " +
                        "`pending_validationsisSmsRequired`, " +
                        "`pending_validationsisEmailRequired`, " +
                        "`pending_validationsemail`, " +
                        "`adyenconnected`, " +
                        "`adyenkycRequired`, " +
                        "`adyenkycTier`, `adyenkycVerificationPending`) SELECT " +
                        "`id` " +
                        ", `email` " +
                        ", `isNewUser` " +
                        ", `unreadMessagesCount` " +
                        ", `profileCompletionProgress` " +
                        ", `dateOfBirth`" +
                        ", `gender` " +
                        ", `emailVerificationIsPending` " +
                        ", `pendingEmail` " +
                        ", `isVerifiedBySMS` " +
                        ", `isSendMelleVanAsEmailEnabled` " +
                        ", `isSubscribedToNewsletter` " +
                        ", `areEmailNotificationsEnabled` " +
                        ", `isNotificationSoundEnabled` " +
                        ", `isImmediateEmailOnChatMessageEnabled` " +
                        ", `profileTypes` " +
                        ", `payPalConnected` " +
                        ", `isEmailSettingsPromoAndDiscountEnabled` " +
                        ", `adsPersonalisationLevel`" +
                        ", `userid` " +
                        ", `username` " +
                        ", `userfirstname` " +
                        ", `userlastname` " +
                        ", `userprofileUrl` " +
                        ", `userisYoungDesigner` " +
                        ", `userisProSeller` " +
                        ", `userisCarDealer` " +
                        ", `userratingsCount` " +
                        ", `useraverageRating` " +
                        ", `useritemsSoldCount` " +
                        ", `useritemsBoughtCount`" +
                        ", `userregistered` " +
                        ", `usertermsUrl` " +
                        ", `userautoFollowFb` " +
                        ", `userpayPalToggleInitialState` " +
                        ", `useravatarid` " +
                        ", `useravatartype` " +
                        ", `useravatarurl` " +
                        ", `useravatarwidth` " +
                        ", `useravatarheight` " +
                        ", `billing_addressid`" +
                        ", `billing_addressemail`" +
                        ", `billing_addressname`" +
                        ", `billing_addressstreet`" +
                        ", `billing_addresssecondStreet`" +
                        ", `billing_addresscity`" +
                        ", `billing_addresspostcode`" +
                        ", `billing_addresscountryCode`" +
                        ", `billing_addresscountry`" +
                        ", `billing_addressphoneNumber`" +
                        ", `billing_addressphoneCountryCode`, " +
                        "`shipping_addressid`, " +
                        "`shipping_addressemail`, " +
                        "`shipping_addressname`, " +
                        "`shipping_addressstreet`, " +
                        "`shipping_addresssecondStreet`, " +
                        "`shipping_addresscity`, " +
                        "`shipping_addresspostcode`, " +
                        "`shipping_addresscountryCode`, " +
                        "`shipping_addresscountry`, " +
                        "`shipping_addressphoneNumber`, " +
                        "`shipping_addressphoneCountryCode`, " +
                        "`notification_settingstipsAndTricks`, " +
                        "`notification_settingsdiscountAndPromotion`, " +
                        "`notification_settingsnotificationLevel`, " +
                        "`pending_validationsisSmsRequired`, " +
                        "`pending_validationsisEmailRequired`, " +
                        "`pending_validationsemail`, " +
                        "`adyenconnected`, " +
                        "'[]', " +
                        "`adyenkycTier`, `adyenkycVerificationPending` FROM account_old"
                )
                // Dropped last, so the old rows stay readable until the copy has succeeded; a
                // failed INSERT leaves account_old behind under that name.
                database.execSQL(
                    "DROP TABLE `account_old`"
                )
            }
            22 -> {
                // Creates an empty item_conditions table keyed by key, so each key has at most one
                // row; the trailing space in the string is ignored by SQLite.
                database.execSQL("CREATE TABLE IF NOT EXISTS `item_conditions` (`key` TEXT NOT NULL, `excludedCategories` TEXT NOT NULL, `availableItemConditions` TEXT NOT NULL, PRIMARY KEY(`key`)) ")
                // Holding copy of category made with CREATE TABLE ... AS SELECT, which keeps rows
                // and column order but drops the composite primary key.
                database.execSQL("CREATE TABLE `temp_category` AS SELECT * FROM `category`")
                database.execSQL("DROP TABLE `category`")
                // The eight columns of variant 12 plus a NOT NULL properties column at the end.
                // The comma after the string is a Kotlin trailing argument comma, not part of the
                // SQL.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `category` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `iconId` TEXT, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, `properties` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))",
                )
                // SELECT *, '' works only because temp_category has exactly the eight columns
                // created by variant 12, in the same order as the new table; the added '' becomes
                // properties for every row. With seven or nine source columns SQLite would stop
                // with a count mismatch, and a reordered table would put values in the wrong
                // columns.
                database.execSQL("INSERT INTO `category` SELECT *, '' FROM `temp_category`")
                database.execSQL("DROP TABLE `temp_category`")
            }
            23 -> {
                // Same holding-copy pattern as variant 22; the temp_category name must be free
                // here, which variant 22's final DROP ensures.
                database.execSQL("CREATE TABLE `temp_category` AS SELECT * FROM `category`")
                database.execSQL("DROP TABLE `category`")
                // iconId is gone, and four NOT NULL TEXT image columns sit between
                // maxFreeItemImages and isNew; the properties column from variant 22 stays last.
                database.execSQL("CREATE TABLE IF NOT EXISTS `category` (`type` TEXT NOT NULL, `key` TEXT NOT NULL, `name` TEXT, `maxItemImages` INTEGER NOT NULL, `maxFreeItemImages` INTEGER NOT NULL, `defaultIconId` TEXT NOT NULL, `defaultImageAssetUrl` TEXT NOT NULL, `selectedIconId` TEXT NOT NULL, `selectedImageAssetUrl` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `creationOrder` INTEGER NOT NULL, `properties` TEXT NOT NULL, PRIMARY KEY(`type`, `key`))")
                // No column list, so values go strictly by position: the four '' literals fill
                // defaultIconId, defaultImageAssetUrl, selectedIconId and selectedImageAssetUrl in
                // every row, and the old iconId values are discarded.
                database.execSQL("INSERT INTO `category` SELECT `type`, `key`, `name`, `maxItemImages`, `maxFreeItemImages`, '', '', '', '', `isNew`, `creationOrder`, `properties` FROM `temp_category`")
                database.execSQL("DROP TABLE `temp_category`")
            }
            24 -> {
                // Holding copy of buy_now_settings in the shape left by variant 20.
                database.execSQL("CREATE TABLE `temp_buy_now_settings` AS SELECT * FROM `buy_now_settings`")
                database.execSQL("DROP TABLE `buy_now_settings`")
                // showFeatureNewBadge is replaced by showAssumedParcelSize, categoriesOff is gone,
                // and a new assumedParcelSizes column sits before parcelSizes; all are NOT NULL
                // without defaults.
                database.execSQL("CREATE TABLE IF NOT EXISTS `buy_now_settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `showAssumedParcelSize` INTEGER NOT NULL, `categoriesExcluded` TEXT NOT NULL, `assumedParcelSizes` TEXT NOT NULL, `parcelSizes` TEXT NOT NULL, `articleIds` TEXT NOT NULL)")
                // No column list, so values go by position: id, enabled, 0 for
                // showAssumedParcelSize, categoriesExcluded, '[]' for assumedParcelSizes, '[]' for
                // parcelSizes, and articleIds. parcelSizes is reset rather than copied, so only
                // id, enabled, categoriesExcluded and articleIds keep their old values.
                database.execSQL(
                    "INSERT INTO `buy_now_settings` SELECT `id`, `enabled`, 0, `categoriesExcluded`, '[]', '[]', articleIds FROM `temp_buy_now_settings`"
                )
                // Frees the holding table name for the else branch's rebuild and any later one.
                database.execSQL("DROP TABLE `temp_buy_now_settings`")
            }
            25 -> {
                // Creates RoomCascader, empty, with an autoincrementing integer id and two
                // required text columns. Variant 27 later replaces this id with a text key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `RoomCascader` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cacheKey` TEXT NOT NULL, `cascaderJson` TEXT NOT NULL)")
            }
            26 -> {
                // Recreate the account table without the userisYoungDesigner column
                database.execSQL("CREATE TABLE temp_account AS SELECT * FROM account")
                // temp_account was made by CREATE TABLE ... AS SELECT, so it has the rows but no
                // primary key; after this drop it is the only place the account rows exist until
                // the INSERT below completes.
                database.execSQL("DROP TABLE account")
                // Repeats the columns, order, types and nullability of the table variant 21 built,
                // leaving out only the one named in the comment above.
                database.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `email` TEXT NOT NULL, `isNewUser` INTEGER NOT NULL, `unreadMessagesCount` INTEGER NOT NULL, `profileCompletionProgress` INTEGER NOT NULL, `dateOfBirth` INTEGER, `gender` TEXT NOT NULL, `emailVerificationIsPending` INTEGER NOT NULL, `pendingEmail` TEXT NOT NULL, `isVerifiedBySMS` INTEGER NOT NULL, `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL, `isSubscribedToNewsletter` INTEGER NOT NULL, `areEmailNotificationsEnabled` INTEGER NOT NULL, `isNotificationSoundEnabled` INTEGER NOT NULL, `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL, `profileTypes` TEXT NOT NULL, `payPalConnected` INTEGER NOT NULL, `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL, `adsPersonalisationLevel` INTEGER NOT NULL, `userid` TEXT, `username` TEXT, `userfirstname` TEXT, `userlastname` TEXT, `userprofileUrl` TEXT, `userisProSeller` INTEGER, `userisCarDealer` INTEGER, `userratingsCount` INTEGER, `useraverageRating` REAL, `useritemsSoldCount` INTEGER, `useritemsBoughtCount` INTEGER, `userregistered` INTEGER, `usertermsUrl` TEXT, `userautoFollowFb` INTEGER, `userpayPalToggleInitialState` INTEGER, `useravatarid` TEXT, `useravatartype` TEXT, `useravatarurl` TEXT, `useravatarwidth` INTEGER, `useravatarheight` INTEGER, `billing_addressid` TEXT, `billing_addressemail` TEXT, `billing_addressname` TEXT, `billing_addressstreet` TEXT, `billing_addresssecondStreet` TEXT, `billing_addresscity` TEXT, `billing_addresspostcode` TEXT, `billing_addresscountryCode` TEXT, `billing_addresscountry` TEXT, `billing_addressphoneNumber` TEXT, `billing_addressphoneCountryCode` TEXT, `shipping_addressid` TEXT, `shipping_addressemail` TEXT, `shipping_addressname` TEXT, `shipping_addressstreet` TEXT, `shipping_addresssecondStreet` TEXT, `shipping_addresscity` TEXT, `shipping_addresspostcode` TEXT, `shipping_addresscountryCode` TEXT, `shipping_addresscountry` TEXT, `shipping_addressphoneNumber` TEXT, `shipping_addressphoneCountryCode` TEXT, `notification_settingstipsAndTricks` INTEGER NOT NULL, `notification_settingsdiscountAndPromotion` INTEGER NOT NULL, `notification_settingsnotificationLevel` TEXT NOT NULL, `pending_validationsisSmsRequired` INTEGER NOT NULL, `pending_validationsisEmailRequired` INTEGER NOT NULL, `pending_validationsemail` TEXT NOT NULL, `adyenconnected` INTEGER, `adyenkycRequired` TEXT, `adyenkycTier` INTEGER, `adyenkycVerificationPending` INTEGER, PRIMARY KEY(`id`))")
                // No column list, so the select list has to follow the new table's column order
                // exactly; it names every column except userisYoungDesigner, whose values are
                // dropped with temp_account. The REAL after useraverageRating is a result alias,
                // not a cast, so values are stored as read.
                database.execSQL(
                    "INSERT INTO account SELECT `id`, `email`" +
                        ", `isNewUser`" +
                        ", `unreadMessagesCount`" +
                        ", `profileCompletionProgress`" +
                        ", `dateOfBirth`" +
                        ", `gender`, `emailVerificationIsPending` " +
                        ", `pendingEmail` " +
                        ", `isVerifiedBySMS` " +
                        ", `isSendMelleVanAsEmailEnabled` " +
                        ", `isSubscribedToNewsletter` " +
                        ", `areEmailNotificationsEnabled` " +
                        ", `isNotificationSoundEnabled` " +
                        ", `isImmediateEmailOnChatMessageEnabled` " +
                        ", `profileTypes` " +
                        ", `payPalConnected` " +
                        ", `isEmailSettingsPromoAndDiscountEnabled` " +
                        ", `adsPersonalisationLevel` " +
                        ", `userid` " +
                        ", `username` " +
                        ", `userfirstname` " +
                        ", `userlastname` " +
                        ", `userprofileUrl` " +
                        ", `userisProSeller` " +
                        ", `userisCarDealer` " +
                        ", `userratingsCount` " +
                        ", `useraverageRating` REAL" +
                        ", `useritemsSoldCount` " +
                        ", `useritemsBoughtCount` " +
                        ", `userregistered` " +
                        ", `usertermsUrl` " +
                        ", `userautoFollowFb` " +
                        ", `userpayPalToggleInitialState` " +
                        ", `useravatarid` " +
                        ", `useravatartype` " +
                        ", `useravatarurl` " +
                        ", `useravatarwidth` " +
                        ", `useravatarheight` " +
                        ", `billing_addressid` " +
                        ", `billing_addressemail` " +
                        ", `billing_addressname` " +
                        ", `billing_addressstreet` " +
                        ", `billing_addresssecondStreet` " +
                        ", `billing_addresscity` " +
                        ", `billing_addresspostcode` " +
                        ", `billing_addresscountryCode` " +
                        ", `billing_addresscountry` " +
                        ", `billing_addressphoneNumber` " +
                        ", `billing_addressphoneCountryCode` " +
                        ", `shipping_addressid` " +
                        ", `shipping_addressemail` " +
                        ", `shipping_addressname` " +
                        ", `shipping_addressstreet` " +
                        ", `shipping_addresssecondStreet` " +
                        ", `shipping_addresscity` " +
                        ", `shipping_addresspostcode` " +
                        ", `shipping_addresscountryCode` " +
                        ", `shipping_addresscountry` " +
                        ", `shipping_addressphoneNumber` " +
                        ", `shipping_addressphoneCountryCode` " +
                        ", `notification_settingstipsAndTricks` " +
                        ", `notification_settingsdiscountAndPromotion` " +
                        ", `notification_settingsnotificationLevel` " +
                        ", `pending_validationsisSmsRequired` " +
                        ", `pending_validationsisEmailRequired` " +
                        ", `pending_validationsemail` " +
                        ", `adyenconnected` " +
                        ", `adyenkycRequired` " +
                        ", `adyenkycTier` " +
                        ", `adyenkycVerificationPending` " +
                        "FROM temp_account"
                )
                // The copy is done, so the holding table goes; leaving it would make the plain
                // CREATE TABLE temp_account at the start of this branch fail if the branch ran
                // again.
                database.execSQL("DROP TABLE temp_account")
            }
            27 -> {
                // Drops RoomCascader together with all its rows; nothing is copied to the new
                // table.
                database.execSQL("DROP TABLE RoomCascader")
                // The id is now a TEXT primary key with NOT NULL and no AUTOINCREMENT, so SQLite
                // no longer generates ids and every insert has to supply a distinct non-null text
                // id.
                database.execSQL("CREATE TABLE IF NOT EXISTS RoomCascader (`id` TEXT NOT NULL, `cacheKey` TEXT NOT NULL, `cascaderJson` TEXT NOT NULL, PRIMARY KEY(`id`))")
            }
            28 -> {
                // SupportSQLiteDatabase.delete with a null where clause removes every row of
                // RoomCascader while keeping the table and its columns; the returned count of
                // deleted rows is not used.
                database.delete("RoomCascader", null, null)
            }
            else -> {
                // Fallback for any variant without its own branch: rebuilds buy_now_settings
                // keeping only id, enabled and articleIds. The new table is built under a
                // temporary name and renamed into place, and because it is made with CREATE TABLE
                // rather than AS SELECT it keeps the AUTOINCREMENT primary key and NOT NULL
                // constraints.
                database.execSQL("CREATE TABLE IF NOT EXISTS `temp_table_name` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `enabled` INTEGER NOT NULL, `articleIds` TEXT NOT NULL)")
                // Needs an articleIds column in buy_now_settings, which first exists after variant
                // 20, so this statement fails on an older table. If temp_table_name already held
                // rows, IF NOT EXISTS would keep them and a repeated id would fail on the primary
                // key.
                database.execSQL("INSERT INTO `temp_table_name` SELECT `id`, `enabled`, `articleIds` FROM `buy_now_settings`")
                // Every column other than the three copied, and all its values, is lost here; by
                // this point the copied rows are already in temp_table_name.
                database.execSQL("DROP TABLE `buy_now_settings`")
                // The rename gives the three-column table the name the entity reads, finishing the
                // rebuild with no holding table left behind.
                database.execSQL("ALTER TABLE `temp_table_name` RENAME TO `buy_now_settings`")
            }
        }
    }
}
