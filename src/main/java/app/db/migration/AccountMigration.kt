/*
 * Upgrades the local SQLite database one step at a time under Room, running whichever SQL script
 * scriptIndex selects. Some scripts add one column with ALTER TABLE or empty a table. The others
 * rebuild account in four steps: create a scratch table with the target layout, copy rows into it
 * with INSERT ... SELECT, drop account, and rename the scratch table to account. Room hands the
 * open database to migrate when this instance's version step lies on the upgrade path. All
 * rebuilds share one scratch name, and each frees it again with its final rename. Inside every
 * script the statement order is fixed.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Name of the scratch table used by indexes 6 to 9 and by the fallback branch. Each of those
 * scripts creates it, fills it from account, drops account and renames it to account. So when a
 * script finishes, no table of this name remains and the next rebuild can create it afresh. The
 * CREATE statements use IF NOT EXISTS, so if a table of this name already exists, creation is
 * skipped and the copy goes into that table with whatever layout it has. Some statements
 * interpolate the name without backquotes, which works because it holds only letters and an
 * underscore.
 */
private const val ACCOUNT_MIGRATION = "account_backup"
/**
 * Name of the scratch table that only the fallback branch uses. That branch creates it with two
 * columns and copies nothing into it. It then drops paypal_setting and renames this table to
 * paypal_setting, so the resulting paypal_setting starts with no rows. Like the account scratch
 * name, this one must not match an existing table. The CREATE uses IF NOT EXISTS, so an existing
 * table of this name would be kept as it is, rows included, and renamed into place.
 */
private const val PAYPAL_MIGRATION = "paypal_setting_backup"

/**
 * Room migration whose startVersion and endVersion go straight to Migration, where Room uses them
 * to decide when this step runs. Only scriptIndex decides which SQL runs. Nothing here checks that
 * an index suits a version pair, so whoever builds the instance must pair them. Indexes 0 through
 * 9 pick fixed scripts, and any other value, negative or above 9, falls to the last branch. For
 * example, AccountMigration(5, 6, 10) and AccountMigration(5, 6, -1) run the same SQL. scriptIndex
 * is a val, so one instance runs the same script on every call.
 */
class AccountMigration(startVersion: Int, endVersion: Int, val scriptIndex: Int) :
        Migration(startVersion, endVersion) {

    /**
     * Runs the script that scriptIndex picks on the database Room passes in, and returns nothing;
     * success just means no exception. Each branch issues its statements in order through execSQL
     * or delete. Any SQLite error is thrown out of this method and aborts the upgrade: a missing
     * table or column, an existing column, or a NOT NULL or primary key violation. Android's
     * SQLiteOpenHelper runs upgrades inside a transaction, so statements that already ran are
     * rolled back with the failure. Once migrations finish, Room checks each table against the
     * schema it expects. So names, types, nullability and keys created here must match that
     * schema.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // Exactly one branch runs per call. Kotlin's when compares scriptIndex with the constants
        // 0 to 9 in order and runs the first match, and else takes every other Int. Nothing falls
        // through between branches. A script that needs an earlier script's effect therefore
        // depends on Room having run that earlier migration first. One example is a rebuild that
        // selects a column an ADD script created.
        when (scriptIndex) {
            // Index 0 removes every row of RoomCascader, because a null where clause and null
            // arguments mean no filter. The table and its layout stay as they are. The row count
            // that delete returns is discarded, and an already empty table is not an error. If
            // RoomCascader does not exist, SQLite reports no such table and the call throws. This
            // is the only script that clears data rather than changing a layout, and it does not
            // touch account.
            0 -> database.delete("RoomCascader", null, null)
            // Index 1 changes account in place instead of rebuilding it. No rows are copied or
            // rewritten, and the statement only succeeds if account exists and lacks this column.
            1 -> {
                // SQLite accepts ADD for a NOT NULL column only when a non-null default is given,
                // so DEFAULT 0 is required here. Every existing row reads 0, and later inserts
                // that leave the column out also get 0. Running this script a second time throws,
                // because the column already exists. Every rebuild script below selects
                // notification_settingssearchNotification from account by name and declares it NOT
                // NULL. So the column must exist, with no NULLs, before any of them runs.
                database.execSQL("ALTER TABLE `account` ADD `notification_settingssearchNotification` INTEGER  NOT NULL DEFAULT 0")

            }
            // Index 2 adds userbio as nullable TEXT with no default, so every existing row holds
            // NULL there. The fallback script copies only rows whose userbio IS NOT NULL. A row
            // still holding this NULL when the fallback runs is therefore left out of the rebuilt
            // table. Example: an account row that existed before this script and never had userbio
            // set is not copied by the fallback. If account already has userbio, this statement
            // throws and nothing else in the branch runs.
            2 -> database.execSQL("ALTER TABLE `account` ADD `userbio` TEXT ")
            // Index 3 adds the two follower counters as two statements, because each SQLite ALTER
            // TABLE ... ADD adds exactly one column. The order between them has no effect on later
            // scripts, which name both columns explicitly.
            3 -> {
                // Nullable INTEGER with DEFAULT 0: existing rows read 0 rather than NULL, and
                // later inserts that omit the column also get 0. An explicit NULL is still
                // accepted, and such a row would later fail the fallback script's IS NOT NULL
                // check on usercountFollowing. The string is split across two literals joined with
                // +. The trailing space inside the first literal keeps INTEGER and DEFAULT apart
                // in the single statement they form.
                database.execSQL("ALTER TABLE `account` ADD `usercountFollowing` INTEGER " +
                        "DEFAULT 0")

                // Runs only after the previous ADD has succeeded. If usercountFollowers already
                // exists, this statement throws after usercountFollowing was added, and the
                // exception leaves migrate. The same default rule applies: old rows read 0, and
                // the fallback script later requires this column to be non-null.
                database.execSQL("ALTER TABLE `account` ADD `usercountFollowers` INTEGER " +
                        "DEFAULT 0")
            }
            // Index 4 adds userpublicUsername as nullable TEXT, and existing rows take the default
            // given in the clause. The fallback script keeps only rows whose userpublicUsername IS
            // NOT NULL. That makes the value this column holds on old rows decide whether they
            // survive the final rebuild. The statement throws if account is missing or already has
            // the column.
            4 -> database.execSQL("ALTER TABLE `account` ADD `userpublicUsername` TEXT DEFAULT \"\"")
            // Index 5 is the only script that changes buy_now_settings. It leaves account
            // untouched, so it can run independently of the account scripts as long as
            // buy_now_settings exists.
            5 -> {

                // Adding a NOT NULL column again needs a default for SQLite to accept it. Existing
                // buy_now_settings rows take the default given in the clause, and inserts that
                // omit deliveryAddressCountries get it too. The statement throws if
                // buy_now_settings does not exist or already has this column. The two literals
                // form one statement. The space at the end of the first literal keeps the column
                // name and TEXT apart.
                database.execSQL("ALTER TABLE `buy_now_settings` ADD `deliveryAddressCountries` " +
                        "TEXT NOT NULL DEFAULT \"\"")
            }
            // Index 6 rebuilds account through the scratch table in four ordered steps: create,
            // copy, drop, rename. Besides setting the new layout, the copy moves two values to new
            // column names. What was in emailVerificationIsPending ends up in
            // pendingEmailVerification, and usertermsUrl ends up in usersettingsTermsUrl. So the
            // old account must still carry those two old names, plus every other column the SELECT
            // lists, or the copy throws no such column.
            6 -> {
                // Declares the full layout the copy below fills. id is TEXT PRIMARY KEY and is
                // also marked NOT NULL, because SQLite lets a non-INTEGER primary key column hold
                // NULL unless NOT NULL is stated. Columns marked NOT NULL here make the copy fail
                // if any source row holds NULL in them: email, gender, profileTypes, and the
                // notification_settings and pending_validations groups. Every address, user,
                // avatar and shop column is nullable, so rows missing those values copy without
                // error. The leading spaces and \n inside the literal are whitespace, which SQLite
                // ignores.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$ACCOUNT_MIGRATION`(\n" +
                        "                `id` TEXT PRIMARY KEY NOT NULL, \n" +
                        "                `adsPersonalisationLevel` INTEGER NOT NULL,\n" +
                        "                `areEmailNotificationsEnabled` INTEGER NOT NULL,\n" +
                        "                `dateOfBirth` INTEGER,\n" +
                        "                `email` TEXT NOT NULL,\n" +
                        "                `gender` TEXT NOT NULL,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,\n" +
                        "                `isNewUser` INTEGER NOT NULL,\n" +
                        "                `isNotificationSoundEnabled` INTEGER NOT NULL,\n" +
                        "                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,\n" +
                        "                `isSubscribedToNewsletter` INTEGER NOT NULL,\n" +
                        "                `isVerifiedBySMS` INTEGER NOT NULL,\n" +
                        "                `payPalConnected` INTEGER NOT NULL,\n" +
                        "                `pendingEmail` TEXT NOT NULL,\n" +
                        "                `pendingEmailVerification` INTEGER NOT NULL,\n" +
                        "                `profileTypes` TEXT NOT NULL,\n" +
                        "                `adyenconnected` INTEGER,\n" +
                        "                `adyenkycRequired` TEXT,\n" +
                        "                `adyenkycTier` INTEGER,\n" +
                        "                `adyenkycVerificationPending` INTEGER,\n" +
                        "                `billing_addressid` TEXT,\n" +
                        "                `billing_addressemail` TEXT,\n" +
                        "                `billing_addressname` TEXT,\n" +
                        "                `billing_addressstreet` TEXT,\n" +
                        "                `billing_addresssecondStreet` TEXT,\n" +
                        "                `billing_addresscity` TEXT,\n" +
                        "                `billing_addresspostcode` TEXT,\n" +
                        "                `billing_addresscountryCode` TEXT,\n" +
                        "                `billing_addresscountry` TEXT,\n" +
                        "                `billing_addressphoneNumber` TEXT,\n" +
                        "                `billing_addressphoneCountryCode` TEXT,\n" +
                        "                `notification_settingstipsAndTricks` INTEGER NOT NULL,\n" +
                        "                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,\n" +
                        "                `notification_settingssearchNotification` INTEGER NOT NULL,\n" +
                        "                `notification_settingsnotificationLevel` TEXT NOT NULL,\n" +
                        "                `pending_validationsisSmsRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsisEmailRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsemail` TEXT NOT NULL,\n" +
                        "                `shipping_addressid` TEXT,\n" +
                        "                `shipping_addressemail` TEXT,\n" +
                        "                `shipping_addressname` TEXT,\n" +
                        "                `shipping_addressstreet` TEXT,\n" +
                        "                `shipping_addresssecondStreet` TEXT,\n" +
                        "                `shipping_addresscity` TEXT,\n" +
                        "                `shipping_addresspostcode` TEXT,\n" +
                        "                `shipping_addresscountryCode` TEXT,\n" +
                        "                `shipping_addresscountry` TEXT,\n" +
                        "                `shipping_addressphoneNumber` TEXT,\n" +
                        "                `shipping_addressphoneCountryCode` TEXT,\n" +
                        "                `userid` TEXT,\n" +
                        "                `userproSellerType` INTEGER,\n" +
                        "                `userautoFollowFb` INTEGER,\n" +
                        "                `useraverageRating` REAL,\n" +
                        "                `userbio` TEXT,\n" +
                        "                `userbadgeBuy` INTEGER,\n" +
                        "                `userbadgeSell` INTEGER,\n" +
                        "                `usercountFollowers` INTEGER,\n" +
                        "                `usercountFollowing` INTEGER,\n" +
                        "                `usercountItemsBought` INTEGER,\n" +
                        "                `usercountItemsSelling` INTEGER,\n" +
                        "                `usercountItemsSold` INTEGER,\n" +
                        "                `usercountRatings` INTEGER,\n" +
                        "                `userdateEmailNotificationsSubscription` INTEGER,\n" +
                        "                `userdateNewsletterSubscription` INTEGER,\n" +
                        "                `userfirstname` TEXT,\n" +
                        "                `userfivePointAvailable` INTEGER,\n" +
                        "                `userisBlocked` INTEGER,\n" +
                        "                `userisCarDealer` INTEGER,\n" +
                        "                `userisFollowed` INTEGER,\n" +
                        "                `userisProSeller` INTEGER,\n" +
                        "                `useritemsBoughtCount` INTEGER,\n" +
                        "                `useritemsSoldCount` INTEGER,\n" +
                        "                `userlastname` TEXT,\n" +
                        "                `username` TEXT,\n" +
                        "                `userpayPalToggleInitialState` INTEGER,\n" +
                        "                `userphoneNumber` TEXT,\n" +
                        "                `userprofileUrl` TEXT,\n" +
                        "                `userpublicUsername` TEXT,\n" +
                        "                `userratingsCount` INTEGER,\n" +
                        "                `userregistered` INTEGER,\n" +
                        "                `usersettingsPushes` INTEGER,\n" +
                        "                `usersettingsTerms` TEXT,\n" +
                        "                `usersettingsTermsUrl` INTEGER,\n" +
                        "                `userwebSiteUrl` TEXT,\n" +
                        "                `useravatarid` TEXT,\n" +
                        "                `useravatartype` TEXT,\n" +
                        "                `useravatarurl` TEXT,\n" +
                        "                `useravatarwidth` INTEGER,\n" +
                        "                `useravatarheight` INTEGER,\n" +
                        "                `usershopid` INTEGER,\n" +
                        "                `usershopitemCount` INTEGER,\n" +
                        "                `usershopdescription` TEXT,\n" +
                        "                `usershopwebsiteUrl` TEXT,\n" +
                        "                `usershoptermsUrl` TEXT,\n" +
                        "                `usershoptermsText` TEXT,\n" +
                        "                `usershopphone` TEXT,\n" +
                        "                `usershopemail` TEXT,\n" +
                        "                `usershopname` TEXT,\n" +
                        "                `usershopisByAppointmentOnly` INTEGER\n" +
                        "            )")

                // INSERT ... SELECT pairs its two column lists by position, not by name, and that
                // is how the renames work. The sixteenth entry is pendingEmailVerification on the
                // insert side and emailVerificationIsPending on the select side, so that value
                // moves to the new name. usertermsUrl reaches usersettingsTermsUrl the same way.
                // Scratch columns missing from the insert list have no default, so they are NULL
                // in every copied row: userproSellerType, the badges, item counters, date columns,
                // userphoneNumber, userwebSiteUrl and all usershop columns. Lists of different
                // lengths throw. A change of order on one side moves values into the wrong
                // columns.
                database.execSQL("            INSERT INTO $ACCOUNT_MIGRATION(\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`\n" +
                        "            ) SELECT\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `emailVerificationIsPending`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usertermsUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`\n" +
                        "            FROM account")

                // Drop only after the copy has finished, because from here on the scratch table
                // holds the only copy of the account rows. DROP TABLE also removes any index or
                // trigger attached to account, and this script creates none on the rebuilt table.
                database.execSQL("DROP TABLE account")

                // The rename needs the name account to be free, which is why it comes after the
                // drop. Afterwards the scratch name is free again for the next rebuild script. An
                // empty source table needs no special handling: the copy inserts no rows and the
                // renamed table is simply empty.
                database.execSQL("ALTER TABLE $ACCOUNT_MIGRATION RENAME TO account")
            }
            // Index 7 rebuilds account into a layout identical to the one index 6 creates, and
            // copies every column under its own name, so no value moves or is dropped. The result
            // is a table whose definition is exactly the one written here, provided the old
            // account has every column the SELECT names. Unlike index 6, the source must already
            // carry more columns, or the copy throws. These are userproSellerType, the badge and
            // item counters, the two date columns, userphoneNumber, usersettingsPushes,
            // usersettingsTerms, userwebSiteUrl and the usershop columns.
            7 -> {
                // Same columns, types and nullability as the layout index 6 creates, including the
                // explicit NOT NULL on id. If a table with the scratch name already exists, IF NOT
                // EXISTS skips this statement and the copy below targets that existing table
                // instead. So a change to this layout takes effect only when the scratch name is
                // free. Column order in this definition does not matter to the copy, which names
                // its target columns.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$ACCOUNT_MIGRATION`(\n" +
                        "                `id` TEXT PRIMARY KEY NOT NULL, \n" +
                        "                `adsPersonalisationLevel` INTEGER NOT NULL,\n" +
                        "                `areEmailNotificationsEnabled` INTEGER NOT NULL,\n" +
                        "                `dateOfBirth` INTEGER,\n" +
                        "                `email` TEXT NOT NULL,\n" +
                        "                `gender` TEXT NOT NULL,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,\n" +
                        "                `isNewUser` INTEGER NOT NULL,\n" +
                        "                `isNotificationSoundEnabled` INTEGER NOT NULL,\n" +
                        "                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,\n" +
                        "                `isSubscribedToNewsletter` INTEGER NOT NULL,\n" +
                        "                `isVerifiedBySMS` INTEGER NOT NULL,\n" +
                        "                `payPalConnected` INTEGER NOT NULL,\n" +
                        "                `pendingEmail` TEXT NOT NULL,\n" +
                        "                `pendingEmailVerification` INTEGER NOT NULL,\n" +
                        "                `profileTypes` TEXT NOT NULL,\n" +
                        "                `adyenconnected` INTEGER,\n" +
                        "                `adyenkycRequired` TEXT,\n" +
                        "                `adyenkycTier` INTEGER,\n" +
                        "                `adyenkycVerificationPending` INTEGER,\n" +
                        "                `billing_addressid` TEXT,\n" +
                        "                `billing_addressemail` TEXT,\n" +
                        "                `billing_addressname` TEXT,\n" +
                        "                `billing_addressstreet` TEXT,\n" +
                        "                `billing_addresssecondStreet` TEXT,\n" +
                        "                `billing_addresscity` TEXT,\n" +
                        "                `billing_addresspostcode` TEXT,\n" +
                        "                `billing_addresscountryCode` TEXT,\n" +
                        "                `billing_addresscountry` TEXT,\n" +
                        "                `billing_addressphoneNumber` TEXT,\n" +
                        "                `billing_addressphoneCountryCode` TEXT,\n" +
                        "                `notification_settingstipsAndTricks` INTEGER NOT NULL,\n" +
                        "                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,\n" +
                        "                `notification_settingssearchNotification` INTEGER NOT NULL,\n" +
                        "                `notification_settingsnotificationLevel` TEXT NOT NULL,\n" +
                        "                `pending_validationsisSmsRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsisEmailRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsemail` TEXT NOT NULL,\n" +
                        "                `shipping_addressid` TEXT,\n" +
                        "                `shipping_addressemail` TEXT,\n" +
                        "                `shipping_addressname` TEXT,\n" +
                        "                `shipping_addressstreet` TEXT,\n" +
                        "                `shipping_addresssecondStreet` TEXT,\n" +
                        "                `shipping_addresscity` TEXT,\n" +
                        "                `shipping_addresspostcode` TEXT,\n" +
                        "                `shipping_addresscountryCode` TEXT,\n" +
                        "                `shipping_addresscountry` TEXT,\n" +
                        "                `shipping_addressphoneNumber` TEXT,\n" +
                        "                `shipping_addressphoneCountryCode` TEXT,\n" +
                        "                `userid` TEXT,\n" +
                        "                `userproSellerType` INTEGER,\n" +
                        "                `userautoFollowFb` INTEGER,\n" +
                        "                `useraverageRating` REAL,\n" +
                        "                `userbio` TEXT,\n" +
                        "                `userbadgeBuy` INTEGER,\n" +
                        "                `userbadgeSell` INTEGER,\n" +
                        "                `usercountFollowers` INTEGER,\n" +
                        "                `usercountFollowing` INTEGER,\n" +
                        "                `usercountItemsBought` INTEGER,\n" +
                        "                `usercountItemsSelling` INTEGER,\n" +
                        "                `usercountItemsSold` INTEGER,\n" +
                        "                `userdateEmailNotificationsSubscription` INTEGER,\n" +
                        "                `userdateNewsletterSubscription` INTEGER,\n" +
                        "                `userfirstname` TEXT,\n" +
                        "                `userfivePointAvailable` INTEGER,\n" +
                        "                `userisBlocked` INTEGER,\n" +
                        "                `userisCarDealer` INTEGER,\n" +
                        "                `userisFollowed` INTEGER,\n" +
                        "                `userisProSeller` INTEGER,\n" +
                        "                `useritemsBoughtCount` INTEGER,\n" +
                        "                `useritemsSoldCount` INTEGER,\n" +
                        "                `userlastname` TEXT,\n" +
                        "                `username` TEXT,\n" +
                        "                `userpayPalToggleInitialState` INTEGER,\n" +
                        "                `userphoneNumber` TEXT,\n" +
                        "                `userprofileUrl` TEXT,\n" +
                        "                `userpublicUsername` TEXT,\n" +
                        "                `userratingsCount` INTEGER,\n" +
                        "                `userregistered` INTEGER,\n" +
                        "                `usersettingsPushes` INTEGER,\n" +
                        "                `usersettingsTerms` TEXT,\n" +
                        "                `usersettingsTermsUrl` INTEGER,\n" +
                        "                `userwebSiteUrl` TEXT,\n" +
                        "                `useravatarid` TEXT,\n" +
                        "                `useravatartype` TEXT,\n" +
                        "                `useravatarurl` TEXT,\n" +
                        "                `useravatarwidth` INTEGER,\n" +
                        "                `useravatarheight` INTEGER,\n" +
                        "                `usershopid` INTEGER,\n" +
                        "                `usershopitemCount` INTEGER,\n" +
                        "                `usershopdescription` TEXT,\n" +
                        "                `usershopwebsiteUrl` TEXT,\n" +
                        "                `usershoptermsUrl` TEXT,\n" +
                        "                `usershoptermsText` TEXT,\n" +
                        "                `usershopphone` TEXT,\n" +
                        "                `usershopemail` TEXT,\n" +
                        "                `usershopname` TEXT,\n" +
                        "                `usershopisByAppointmentOnly` INTEGER\n" +
                        "            )")

                // Both lists name the same columns in the same order, so each value stays in the
                // column of the same name. Every column of the scratch table appears here, so none
                // is left NULL just by being omitted. There is no WHERE filter. A source row with
                // NULL in a NOT NULL column such as email, gender or profileTypes makes the whole
                // statement fail rather than skip that row. With the default ABORT handling,
                // SQLite then undoes the rows this statement had already inserted.
                database.execSQL("            INSERT INTO $ACCOUNT_MIGRATION(\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userdateEmailNotificationsSubscription`,\n" +
                        "                `userdateNewsletterSubscription`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            ) SELECT\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userdateEmailNotificationsSubscription`,\n" +
                        "                `userdateNewsletterSubscription`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            FROM account")

                // Same drop-then-rename order as in the other rebuilds. By now the copy has
                // succeeded, so every row the SELECT read is already in the scratch table when
                // account is dropped.
                database.execSQL("DROP TABLE account")

                // After this, the table named account has exactly the layout created above. Room
                // queries tables by name, so this rename is what makes the rebuilt table the one
                // later code and the next script work with.
                database.execSQL("ALTER TABLE $ACCOUNT_MIGRATION RENAME TO account")
            }
            // Index 8 removes userdateEmailNotificationsSubscription and
            // userdateNewsletterSubscription from account by rebuilding without them. They are in
            // neither the new layout nor the column lists, so nothing reads their values and they
            // disappear with the old table. The ALTER TABLE forms used in this file only add a
            // column or rename a table, so removing a column goes through this copy-and-rename
            // rebuild.
            8 -> {
                // The layout equals that of indexes 6 and 7 minus the two date columns; every
                // other column keeps its name, type and nullability. This definition, the insert
                // list and the select list must stay consistent. A column named in the insert list
                // but missing here makes the copy throw. A NOT NULL column added here but left out
                // of the insert list makes the copy throw as soon as there is a row to insert.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$ACCOUNT_MIGRATION`(\n" +
                        "                `id` TEXT PRIMARY KEY NOT NULL, \n" +
                        "                `adsPersonalisationLevel` INTEGER NOT NULL,\n" +
                        "                `areEmailNotificationsEnabled` INTEGER NOT NULL,\n" +
                        "                `dateOfBirth` INTEGER,\n" +
                        "                `email` TEXT NOT NULL,\n" +
                        "                `gender` TEXT NOT NULL,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,\n" +
                        "                `isNewUser` INTEGER NOT NULL,\n" +
                        "                `isNotificationSoundEnabled` INTEGER NOT NULL,\n" +
                        "                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,\n" +
                        "                `isSubscribedToNewsletter` INTEGER NOT NULL,\n" +
                        "                `isVerifiedBySMS` INTEGER NOT NULL,\n" +
                        "                `payPalConnected` INTEGER NOT NULL,\n" +
                        "                `pendingEmail` TEXT NOT NULL,\n" +
                        "                `pendingEmailVerification` INTEGER NOT NULL,\n" +
                        "                `profileTypes` TEXT NOT NULL,\n" +
                        "                `adyenconnected` INTEGER,\n" +
                        "                `adyenkycRequired` TEXT,\n" +
                        "                `adyenkycTier` INTEGER,\n" +
                        "                `adyenkycVerificationPending` INTEGER,\n" +
                        "                `billing_addressid` TEXT,\n" +
                        "                `billing_addressemail` TEXT,\n" +
                        "                `billing_addressname` TEXT,\n" +
                        "                `billing_addressstreet` TEXT,\n" +
                        "                `billing_addresssecondStreet` TEXT,\n" +
                        "                `billing_addresscity` TEXT,\n" +
                        "                `billing_addresspostcode` TEXT,\n" +
                        "                `billing_addresscountryCode` TEXT,\n" +
                        "                `billing_addresscountry` TEXT,\n" +
                        "                `billing_addressphoneNumber` TEXT,\n" +
                        "                `billing_addressphoneCountryCode` TEXT,\n" +
                        "                `notification_settingstipsAndTricks` INTEGER NOT NULL,\n" +
                        "                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,\n" +
                        "                `notification_settingssearchNotification` INTEGER NOT NULL,\n" +
                        "                `notification_settingsnotificationLevel` TEXT NOT NULL,\n" +
                        "                `pending_validationsisSmsRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsisEmailRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsemail` TEXT NOT NULL,\n" +
                        "                `shipping_addressid` TEXT,\n" +
                        "                `shipping_addressemail` TEXT,\n" +
                        "                `shipping_addressname` TEXT,\n" +
                        "                `shipping_addressstreet` TEXT,\n" +
                        "                `shipping_addresssecondStreet` TEXT,\n" +
                        "                `shipping_addresscity` TEXT,\n" +
                        "                `shipping_addresspostcode` TEXT,\n" +
                        "                `shipping_addresscountryCode` TEXT,\n" +
                        "                `shipping_addresscountry` TEXT,\n" +
                        "                `shipping_addressphoneNumber` TEXT,\n" +
                        "                `shipping_addressphoneCountryCode` TEXT,\n" +
                        "                `userid` TEXT,\n" +
                        "                `userproSellerType` INTEGER,\n" +
                        "                `userautoFollowFb` INTEGER,\n" +
                        "                `useraverageRating` REAL,\n" +
                        "                `userbio` TEXT,\n" +
                        "                `userbadgeBuy` INTEGER,\n" +
                        "                `userbadgeSell` INTEGER,\n" +
                        "                `usercountFollowers` INTEGER,\n" +
                        "                `usercountFollowing` INTEGER,\n" +
                        "                `usercountItemsBought` INTEGER,\n" +
                        "                `usercountItemsSelling` INTEGER,\n" +
                        "                `usercountItemsSold` INTEGER,\n" +
                        "                `userfirstname` TEXT,\n" +
                        "                `userfivePointAvailable` INTEGER,\n" +
                        "                `userisBlocked` INTEGER,\n" +
                        "                `userisCarDealer` INTEGER,\n" +
                        "                `userisFollowed` INTEGER,\n" +
                        "                `userisProSeller` INTEGER,\n" +
                        "                `useritemsBoughtCount` INTEGER,\n" +
                        "                `useritemsSoldCount` INTEGER,\n" +
                        "                `userlastname` TEXT,\n" +
                        "                `username` TEXT,\n" +
                        "                `userpayPalToggleInitialState` INTEGER,\n" +
                        "                `userphoneNumber` TEXT,\n" +
                        "                `userprofileUrl` TEXT,\n" +
                        "                `userpublicUsername` TEXT,\n" +
                        "                `userratingsCount` INTEGER,\n" +
                        "                `userregistered` INTEGER,\n" +
                        "                `usersettingsPushes` INTEGER,\n" +
                        "                `usersettingsTerms` TEXT,\n" +
                        "                `usersettingsTermsUrl` INTEGER,\n" +
                        "                `userwebSiteUrl` TEXT,\n" +
                        "                `useravatarid` TEXT,\n" +
                        "                `useravatartype` TEXT,\n" +
                        "                `useravatarurl` TEXT,\n" +
                        "                `useravatarwidth` INTEGER,\n" +
                        "                `useravatarheight` INTEGER,\n" +
                        "                `usershopid` INTEGER,\n" +
                        "                `usershopitemCount` INTEGER,\n" +
                        "                `usershopdescription` TEXT,\n" +
                        "                `usershopwebsiteUrl` TEXT,\n" +
                        "                `usershoptermsUrl` TEXT,\n" +
                        "                `usershoptermsText` TEXT,\n" +
                        "                `usershopphone` TEXT,\n" +
                        "                `usershopemail` TEXT,\n" +
                        "                `usershopname` TEXT,\n" +
                        "                `usershopisByAppointmentOnly` INTEGER\n" +
                        "            )")

                // Copies every remaining column by matching position, and the names on both sides
                // match. Source columns the SELECT does not name, such as the two date columns if
                // present, are ignored rather than causing an error. The source must still have
                // every column the SELECT does name. Example: a three-row account gives three
                // copied rows. If one row has NULL in a NOT NULL column such as pendingEmail, the
                // statement throws, SQLite undoes its partial inserts, and the exception leaves
                // migrate before account is dropped.
                database.execSQL("            INSERT INTO $ACCOUNT_MIGRATION(\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            ) SELECT\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            FROM account")

                // Once this runs, the old rows exist only in the scratch table. So this drop must
                // stay after the copy and before the rename that reuses the name account.
                database.execSQL("DROP TABLE account")

                // After the rename, account no longer has the two date columns. Any query that
                // names either of them fails with no such column once this script has run.
                database.execSQL("ALTER TABLE $ACCOUNT_MIGRATION RENAME TO account")
            }
            // Index 9 adds the nullable columns userisPremium and userisSupporter through a
            // rebuild instead of ALTER TABLE ... ADD. They appear only in the new layout, not in
            // either column list, so every copied row holds NULL in both. That matters for the
            // fallback script, which copies only rows where both are non-null. Example: a row
            // rebuilt here and never given values for these flags is skipped by the fallback copy
            // and lost when account is dropped there.
            9 -> {
                // Differs from index 8's layout only in the two new columns. userisPremium sits
                // before userisProSeller and userisSupporter after it, and that placement does not
                // affect the copy, which names its targets. Both new columns are nullable with no
                // default. That is what lets the copy leave them out without a NOT NULL failure.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$ACCOUNT_MIGRATION`(\n" +
                        "                `id` TEXT PRIMARY KEY NOT NULL, \n" +
                        "                `adsPersonalisationLevel` INTEGER NOT NULL,\n" +
                        "                `areEmailNotificationsEnabled` INTEGER NOT NULL,\n" +
                        "                `dateOfBirth` INTEGER,\n" +
                        "                `email` TEXT NOT NULL,\n" +
                        "                `gender` TEXT NOT NULL,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,\n" +
                        "                `isNewUser` INTEGER NOT NULL,\n" +
                        "                `isNotificationSoundEnabled` INTEGER NOT NULL,\n" +
                        "                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,\n" +
                        "                `isSubscribedToNewsletter` INTEGER NOT NULL,\n" +
                        "                `isVerifiedBySMS` INTEGER NOT NULL,\n" +
                        "                `payPalConnected` INTEGER NOT NULL,\n" +
                        "                `pendingEmail` TEXT NOT NULL,\n" +
                        "                `pendingEmailVerification` INTEGER NOT NULL,\n" +
                        "                `profileTypes` TEXT NOT NULL,\n" +
                        "                `adyenconnected` INTEGER,\n" +
                        "                `adyenkycRequired` TEXT,\n" +
                        "                `adyenkycTier` INTEGER,\n" +
                        "                `adyenkycVerificationPending` INTEGER,\n" +
                        "                `billing_addressid` TEXT,\n" +
                        "                `billing_addressemail` TEXT,\n" +
                        "                `billing_addressname` TEXT,\n" +
                        "                `billing_addressstreet` TEXT,\n" +
                        "                `billing_addresssecondStreet` TEXT,\n" +
                        "                `billing_addresscity` TEXT,\n" +
                        "                `billing_addresspostcode` TEXT,\n" +
                        "                `billing_addresscountryCode` TEXT,\n" +
                        "                `billing_addresscountry` TEXT,\n" +
                        "                `billing_addressphoneNumber` TEXT,\n" +
                        "                `billing_addressphoneCountryCode` TEXT,\n" +
                        "                `notification_settingstipsAndTricks` INTEGER NOT NULL,\n" +
                        "                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,\n" +
                        "                `notification_settingssearchNotification` INTEGER NOT NULL,\n" +
                        "                `notification_settingsnotificationLevel` TEXT NOT NULL,\n" +
                        "                `pending_validationsisSmsRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsisEmailRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsemail` TEXT NOT NULL,\n" +
                        "                `shipping_addressid` TEXT,\n" +
                        "                `shipping_addressemail` TEXT,\n" +
                        "                `shipping_addressname` TEXT,\n" +
                        "                `shipping_addressstreet` TEXT,\n" +
                        "                `shipping_addresssecondStreet` TEXT,\n" +
                        "                `shipping_addresscity` TEXT,\n" +
                        "                `shipping_addresspostcode` TEXT,\n" +
                        "                `shipping_addresscountryCode` TEXT,\n" +
                        "                `shipping_addresscountry` TEXT,\n" +
                        "                `shipping_addressphoneNumber` TEXT,\n" +
                        "                `shipping_addressphoneCountryCode` TEXT,\n" +
                        "                `userid` TEXT,\n" +
                        "                `userproSellerType` INTEGER,\n" +
                        "                `userautoFollowFb` INTEGER,\n" +
                        "                `useraverageRating` REAL,\n" +
                        "                `userbio` TEXT,\n" +
                        "                `userbadgeBuy` INTEGER,\n" +
                        "                `userbadgeSell` INTEGER,\n" +
                        "                `usercountFollowers` INTEGER,\n" +
                        "                `usercountFollowing` INTEGER,\n" +
                        "                `usercountItemsBought` INTEGER,\n" +
                        "                `usercountItemsSelling` INTEGER,\n" +
                        "                `usercountItemsSold` INTEGER,\n" +
                        "                `userfirstname` TEXT,\n" +
                        "                `userfivePointAvailable` INTEGER,\n" +
                        "                `userisBlocked` INTEGER,\n" +
                        "                `userisCarDealer` INTEGER,\n" +
                        "                `userisFollowed` INTEGER,\n" +
                        "                `userisPremium` INTEGER,\n" +
                        "                `userisProSeller` INTEGER,\n" +
                        "                `userisSupporter` INTEGER,\n" +
                        "                `useritemsBoughtCount` INTEGER,\n" +
                        "                `useritemsSoldCount` INTEGER,\n" +
                        "                `userlastname` TEXT,\n" +
                        "                `username` TEXT,\n" +
                        "                `userpayPalToggleInitialState` INTEGER,\n" +
                        "                `userphoneNumber` TEXT,\n" +
                        "                `userprofileUrl` TEXT,\n" +
                        "                `userpublicUsername` TEXT,\n" +
                        "                `userratingsCount` INTEGER,\n" +
                        "                `userregistered` INTEGER,\n" +
                        "                `usersettingsPushes` INTEGER,\n" +
                        "                `usersettingsTerms` TEXT,\n" +
                        "                `usersettingsTermsUrl` INTEGER,\n" +
                        "                `userwebSiteUrl` TEXT,\n" +
                        "                `useravatarid` TEXT,\n" +
                        "                `useravatartype` TEXT,\n" +
                        "                `useravatarurl` TEXT,\n" +
                        "                `useravatarwidth` INTEGER,\n" +
                        "                `useravatarheight` INTEGER,\n" +
                        "                `usershopid` INTEGER,\n" +
                        "                `usershopitemCount` INTEGER,\n" +
                        "                `usershopdescription` TEXT,\n" +
                        "                `usershopwebsiteUrl` TEXT,\n" +
                        "                `usershoptermsUrl` TEXT,\n" +
                        "                `usershoptermsText` TEXT,\n" +
                        "                `usershopphone` TEXT,\n" +
                        "                `usershopemail` TEXT,\n" +
                        "                `usershopname` TEXT,\n" +
                        "                `usershopisByAppointmentOnly` INTEGER\n" +
                        "            )")

                // The column lists match index 8's copy exactly, so values keep their columns and
                // the two new flags stay NULL. There is no row filter here either. A source row
                // with NULL in a NOT NULL column such as notification_settingsnotificationLevel or
                // pending_validationsemail fails the whole statement. NULLs in the nullable user,
                // avatar, address and shop columns pass through unchanged.
                database.execSQL("            INSERT INTO $ACCOUNT_MIGRATION(\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            ) SELECT\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            FROM account")

                // From here the scratch table holds the only copy of the rows. As in every
                // rebuild, this drop sits after the copy and before the rename.
                database.execSQL("DROP TABLE account")

                // After the rename, account carries userisPremium and userisSupporter. The
                // fallback script's SELECT and WHERE clause require both, so running the fallback
                // on an account without them throws no such column.
                database.execSQL("ALTER TABLE $ACCOUNT_MIGRATION RENAME TO account")

            }
            else -> {
                // The final layout changes the key and nullability. id is declared TEXT NOT NULL
                // with a separate PRIMARY KEY(`id`) clause, which for a single TEXT column works
                // the same in SQLite as the column-level form used earlier. Thirty user columns,
                // from userid through userwebSiteUrl, are now NOT NULL. userfirstname,
                // userlastname, userphoneNumber and usersettingsTerms stay nullable, as do the
                // avatar, address and shop columns. userisProSeller now comes before the two new
                // flags, which has no effect on the named copy.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$ACCOUNT_MIGRATION`(\n" +
                        "                `id` TEXT NOT NULL,\n" +
                        "                `adsPersonalisationLevel` INTEGER NOT NULL,\n" +
                        "                `areEmailNotificationsEnabled` INTEGER NOT NULL,\n" +
                        "                `dateOfBirth` INTEGER,\n" +
                        "                `email` TEXT NOT NULL,\n" +
                        "                `gender` TEXT NOT NULL,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled` INTEGER NOT NULL,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled` INTEGER NOT NULL,\n" +
                        "                `isNewUser` INTEGER NOT NULL,\n" +
                        "                `isNotificationSoundEnabled` INTEGER NOT NULL,\n" +
                        "                `isSendMelleVanAsEmailEnabled` INTEGER NOT NULL,\n" +
                        "                `isSubscribedToNewsletter` INTEGER NOT NULL,\n" +
                        "                `isVerifiedBySMS` INTEGER NOT NULL,\n" +
                        "                `payPalConnected` INTEGER NOT NULL,\n" +
                        "                `pendingEmail` TEXT NOT NULL,\n" +
                        "                `pendingEmailVerification` INTEGER NOT NULL,\n" +
                        "                `profileTypes` TEXT NOT NULL,\n" +
                        "                `adyenconnected` INTEGER,\n" +
                        "                `adyenkycRequired` TEXT,\n" +
                        "                `adyenkycTier` INTEGER,\n" +
                        "                `adyenkycVerificationPending` INTEGER,\n" +
                        "                `billing_addressid` TEXT,\n" +
                        "                `billing_addressemail` TEXT,\n" +
                        "                `billing_addressname` TEXT,\n" +
                        "                `billing_addressstreet` TEXT,\n" +
                        "                `billing_addresssecondStreet` TEXT,\n" +
                        "                `billing_addresscity` TEXT,\n" +
                        "                `billing_addresspostcode` TEXT,\n" +
                        "                `billing_addresscountryCode` TEXT,\n" +
                        "                `billing_addresscountry` TEXT,\n" +
                        "                `billing_addressphoneNumber` TEXT,\n" +
                        "                `billing_addressphoneCountryCode` TEXT,\n" +
                        "                `notification_settingstipsAndTricks` INTEGER NOT NULL,\n" +
                        "                `notification_settingsdiscountAndPromotion` INTEGER NOT NULL,\n" +
                        "                `notification_settingssearchNotification` INTEGER NOT NULL,\n" +
                        "                `notification_settingsnotificationLevel` TEXT NOT NULL,\n" +
                        "                `pending_validationsisSmsRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsisEmailRequired` INTEGER NOT NULL,\n" +
                        "                `pending_validationsemail` TEXT NOT NULL,\n" +
                        "                `shipping_addressid` TEXT,\n" +
                        "                `shipping_addressemail` TEXT,\n" +
                        "                `shipping_addressname` TEXT,\n" +
                        "                `shipping_addressstreet` TEXT,\n" +
                        "                `shipping_addresssecondStreet` TEXT,\n" +
                        "                `shipping_addresscity` TEXT,\n" +
                        "                `shipping_addresspostcode` TEXT,\n" +
                        "                `shipping_addresscountryCode` TEXT,\n" +
                        "                `shipping_addresscountry` TEXT,\n" +
                        "                `shipping_addressphoneNumber` TEXT,\n" +
                        "                `shipping_addressphoneCountryCode` TEXT,\n" +
                        "                `userid` TEXT NOT NULL,\n" +
                        "                `userproSellerType` INTEGER NOT NULL,\n" +
                        "                `userautoFollowFb` INTEGER NOT NULL,\n" +
                        "                `useraverageRating` REAL NOT NULL,\n" +
                        "                `userbio` TEXT NOT NULL,\n" +
                        "                `userbadgeBuy` INTEGER NOT NULL,\n" +
                        "                `userbadgeSell` INTEGER NOT NULL,\n" +
                        "                `usercountFollowers` INTEGER NOT NULL,\n" +
                        "                `usercountFollowing` INTEGER NOT NULL,\n" +
                        "                `usercountItemsBought` INTEGER NOT NULL,\n" +
                        "                `usercountItemsSelling` INTEGER NOT NULL,\n" +
                        "                `usercountItemsSold` INTEGER NOT NULL,\n" +
                        "                `userfirstname` TEXT,\n" +
                        "                `userfivePointAvailable` INTEGER NOT NULL,\n" +
                        "                `userisBlocked` INTEGER NOT NULL,\n" +
                        "                `userisCarDealer` INTEGER NOT NULL,\n" +
                        "                `userisFollowed` INTEGER NOT NULL,\n" +
                        "                `userisProSeller` INTEGER NOT NULL,\n" +
                        "                `userisPremium` INTEGER NOT NULL,\n" +
                        "                `userisSupporter` INTEGER NOT NULL,\n" +
                        "                `useritemsBoughtCount` INTEGER NOT NULL,\n" +
                        "                `useritemsSoldCount` INTEGER NOT NULL,\n" +
                        "                `userlastname` TEXT,\n" +
                        "                `username` TEXT NOT NULL,\n" +
                        "                `userpayPalToggleInitialState` INTEGER NOT NULL,\n" +
                        "                `userphoneNumber` TEXT,\n" +
                        "                `userprofileUrl` TEXT NOT NULL,\n" +
                        "                `userpublicUsername` TEXT NOT NULL,\n" +
                        "                `userratingsCount` INTEGER NOT NULL,\n" +
                        "                `userregistered` INTEGER NOT NULL,\n" +
                        "                `usersettingsPushes` INTEGER NOT NULL,\n" +
                        "                `usersettingsTerms` TEXT,\n" +
                        "                `usersettingsTermsUrl` INTEGER NOT NULL,\n" +
                        "                `userwebSiteUrl` TEXT NOT NULL,\n" +
                        "                `useravatarid` TEXT,\n" +
                        "                `useravatartype` TEXT,\n" +
                        "                `useravatarurl` TEXT,\n" +
                        "                `useravatarwidth` INTEGER,\n" +
                        "                `useravatarheight` INTEGER,\n" +
                        "                `usershopid` INTEGER,\n" +
                        "                `usershopitemCount` INTEGER,\n" +
                        "                `usershopdescription` TEXT,\n" +
                        "                `usershopwebsiteUrl` TEXT,\n" +
                        "                `usershoptermsUrl` TEXT,\n" +
                        "                `usershoptermsText` TEXT,\n" +
                        "                `usershopphone` TEXT,\n" +
                        "                `usershopemail` TEXT,\n" +
                        "                `usershopname` TEXT,\n" +
                        "                `usershopisByAppointmentOnly` INTEGER,\n" +
                        "                PRIMARY KEY(`id`)\n" +
                        "            )")

                // Copies every column by name and adds a WHERE clause that lists exactly the
                // thirty columns that became NOT NULL here. A row with NULL in any of them is
                // skipped instead of making the insert throw. Skipped rows are kept nowhere, so
                // once account is dropped below they are gone. Example: of three rows, one with
                // userisPremium NULL (as index 9 leaves it) and one with userwebSiteUrl NULL, only
                // the third is copied. Columns already NOT NULL in the earlier layouts, such as
                // email, are not checked; a NULL there still throws.
                database.execSQL("            INSERT INTO $ACCOUNT_MIGRATION (\n" +
                        "                `id`,\n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `userisPremium`,\n" +
                        "                `userisSupporter`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            ) SELECT\n" +
                        "                `id`, \n" +
                        "                `adsPersonalisationLevel`,\n" +
                        "                `areEmailNotificationsEnabled`,\n" +
                        "                `dateOfBirth`,\n" +
                        "                `email`,\n" +
                        "                `gender`,\n" +
                        "                `isEmailSettingsPromoAndDiscountEnabled`,\n" +
                        "                `isImmediateEmailOnChatMessageEnabled`,\n" +
                        "                `isNewUser`,\n" +
                        "                `isNotificationSoundEnabled`,\n" +
                        "                `isSendMelleVanAsEmailEnabled`,\n" +
                        "                `isSubscribedToNewsletter`,\n" +
                        "                `isVerifiedBySMS`,\n" +
                        "                `payPalConnected`,\n" +
                        "                `pendingEmail`,\n" +
                        "                `pendingEmailVerification`,\n" +
                        "                `profileTypes`,\n" +
                        "                `adyenconnected`,\n" +
                        "                `adyenkycRequired`,\n" +
                        "                `adyenkycTier`,\n" +
                        "                `adyenkycVerificationPending`,\n" +
                        "                `billing_addressid`,\n" +
                        "                `billing_addressemail`,\n" +
                        "                `billing_addressname`,\n" +
                        "                `billing_addressstreet`,\n" +
                        "                `billing_addresssecondStreet`,\n" +
                        "                `billing_addresscity`,\n" +
                        "                `billing_addresspostcode`,\n" +
                        "                `billing_addresscountryCode`,\n" +
                        "                `billing_addresscountry`,\n" +
                        "                `billing_addressphoneNumber`,\n" +
                        "                `billing_addressphoneCountryCode`,\n" +
                        "                `notification_settingstipsAndTricks`,\n" +
                        "                `notification_settingsdiscountAndPromotion`,\n" +
                        "                `notification_settingssearchNotification`,\n" +
                        "                `notification_settingsnotificationLevel`,\n" +
                        "                `pending_validationsisSmsRequired`,\n" +
                        "                `pending_validationsisEmailRequired`,\n" +
                        "                `pending_validationsemail`,\n" +
                        "                `shipping_addressid`,\n" +
                        "                `shipping_addressemail`,\n" +
                        "                `shipping_addressname`,\n" +
                        "                `shipping_addressstreet`,\n" +
                        "                `shipping_addresssecondStreet`,\n" +
                        "                `shipping_addresscity`,\n" +
                        "                `shipping_addresspostcode`,\n" +
                        "                `shipping_addresscountryCode`,\n" +
                        "                `shipping_addresscountry`,\n" +
                        "                `shipping_addressphoneNumber`,\n" +
                        "                `shipping_addressphoneCountryCode`,\n" +
                        "                `userid`,\n" +
                        "                `userproSellerType`,\n" +
                        "                `userautoFollowFb`,\n" +
                        "                `useraverageRating`,\n" +
                        "                `userbio`,\n" +
                        "                `userbadgeBuy`,\n" +
                        "                `userbadgeSell`,\n" +
                        "                `usercountFollowers`,\n" +
                        "                `usercountFollowing`,\n" +
                        "                `usercountItemsBought`,\n" +
                        "                `usercountItemsSelling`,\n" +
                        "                `usercountItemsSold`,\n" +
                        "                `userfirstname`,\n" +
                        "                `userfivePointAvailable`,\n" +
                        "                `userisBlocked`,\n" +
                        "                `userisCarDealer`,\n" +
                        "                `userisFollowed`,\n" +
                        "                `userisProSeller`,\n" +
                        "                `userisPremium`,\n" +
                        "                `userisSupporter`,\n" +
                        "                `useritemsBoughtCount`,\n" +
                        "                `useritemsSoldCount`,\n" +
                        "                `userlastname`,\n" +
                        "                `username`,\n" +
                        "                `userpayPalToggleInitialState`,\n" +
                        "                `userphoneNumber`,\n" +
                        "                `userprofileUrl`,\n" +
                        "                `userpublicUsername`,\n" +
                        "                `userratingsCount`,\n" +
                        "                `userregistered`,\n" +
                        "                `usersettingsPushes`,\n" +
                        "                `usersettingsTerms`,\n" +
                        "                `usersettingsTermsUrl`,\n" +
                        "                `userwebSiteUrl`,\n" +
                        "                `useravatarid`,\n" +
                        "                `useravatartype`,\n" +
                        "                `useravatarurl`,\n" +
                        "                `useravatarwidth`,\n" +
                        "                `useravatarheight`,\n" +
                        "                `usershopid`,\n" +
                        "                `usershopitemCount`,\n" +
                        "                `usershopdescription`,\n" +
                        "                `usershopwebsiteUrl`,\n" +
                        "                `usershoptermsUrl`,\n" +
                        "                `usershoptermsText`,\n" +
                        "                `usershopphone`,\n" +
                        "                `usershopemail`,\n" +
                        "                `usershopname`,\n" +
                        "                `usershopisByAppointmentOnly`\n" +
                        "            FROM account\n" +
                        "            WHERE\n" +
                        "                `userid` IS NOT NULL AND\n" +
                        "                `userproSellerType` IS NOT NULL AND\n" +
                        "                `userautoFollowFb` IS NOT NULL AND\n" +
                        "                `useraverageRating` IS NOT NULL AND\n" +
                        "                `userbio` IS NOT NULL AND\n" +
                        "                `userbadgeBuy` IS NOT NULL AND\n" +
                        "                `userbadgeSell` IS NOT NULL AND\n" +
                        "                `usercountFollowers` IS NOT NULL AND\n" +
                        "                `usercountFollowing` IS NOT NULL AND\n" +
                        "                `usercountItemsBought` IS NOT NULL AND\n" +
                        "                `usercountItemsSelling` IS NOT NULL AND\n" +
                        "                `usercountItemsSold` IS NOT NULL AND\n" +
                        "                `userfivePointAvailable` IS NOT NULL AND\n" +
                        "                `userisBlocked` IS NOT NULL AND\n" +
                        "                `userisCarDealer` IS NOT NULL AND\n" +
                        "                `userisFollowed` IS NOT NULL AND\n" +
                        "                `userisProSeller` IS NOT NULL AND\n" +
                        "                `userisPremium` IS NOT NULL AND\n" +
                        "                `userisSupporter` IS NOT NULL AND\n" +
                        "                `useritemsBoughtCount` IS NOT NULL AND\n" +
                        "                `useritemsSoldCount` IS NOT NULL AND\n" +
                        "                `username` IS NOT NULL AND\n" +
                        "                `userpayPalToggleInitialState` IS NOT NULL AND\n" +
                        "                `userprofileUrl` IS NOT NULL AND\n" +
                        "                `userpublicUsername` IS NOT NULL AND\n" +
                        "                `userratingsCount` IS NOT NULL AND\n" +
                        "                `userregistered` IS NOT NULL AND\n" +
                        "                `usersettingsPushes` IS NOT NULL AND\n" +
                        "                `usersettingsTermsUrl` IS NOT NULL AND\n" +
                        "                `userwebSiteUrl` IS NOT NULL")

                // Creates the scratch table for paypal_setting, with two NOT NULL TEXT columns and
                // helpCenterCategoryId as primary key. Unlike the account rebuild, nothing is
                // copied into it. So the table that replaces paypal_setting starts with no rows,
                // whatever paypal_setting held before. It is created after the account copy, so if
                // that copy throws, this statement never runs.
                database.execSQL("            CREATE TABLE IF NOT EXISTS `$PAYPAL_MIGRATION` (\n" +
                        "                `helpCenterCategoryId` TEXT NOT NULL,\n" +
                        "                `billingAddressCountries` TEXT NOT NULL,\n" +
                        "                PRIMARY KEY(`helpCenterCategoryId`)\n" +
                        "            )")


                // Account is dropped and replaced first, and the paypal swap below runs only if
                // both of these statements succeed. The drop must come before the rename because
                // the rename target must not exist.
                database.execSQL("DROP TABLE account")
                // From here, account has the final layout with its thirty NOT NULL user columns.
                // It holds only the rows that passed the filter in the copy above.
                database.execSQL("ALTER TABLE $ACCOUNT_MIGRATION RENAME TO account")

                // Discards paypal_setting and all its rows. DROP TABLE without IF EXISTS throws
                // when the table is missing, so paypal_setting must exist for this script to
                // finish. None of its data is carried over, because the scratch table was never
                // filled.
                database.execSQL("DROP TABLE paypal_setting")
                // After the rename, paypal_setting has only helpCenterCategoryId and
                // billingAddressCountries, both NOT NULL, and no rows. Because of the primary key,
                // each helpCenterCategoryId can appear at most once in rows inserted later.
                database.execSQL("ALTER TABLE $PAYPAL_MIGRATION RENAME TO paypal_setting")
            }
        }
    }
}
