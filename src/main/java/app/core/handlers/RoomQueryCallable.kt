package app.core.handlers

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.rxjava3.EmptyResultSetException
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.cascader.CascaderDao
import app.cascader.RoomCascader
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AdsPersonalisationLevel
import com.peldarex.android.core.common.entity.Adyen
import com.peldarex.android.core.common.entity.KYCTier
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.NotificationSettings
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.core.common.entity.PendingValidations
import com.peldarex.android.core.common.entity.ProSellerUserType
import com.peldarex.android.core.common.entity.Shop
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import converter.StringListConverter
import app.buynow.tokens.BuyNowArticleListToken
import com.peldarex.android.core.common.entity.buynow.BuyNowArticle
import org.joda.time.DateTime
import app.repository.schema.AvailableConditionListType
import app.repository.schema.RoomBuyNowSettings
import app.repository.schema.RoomCarProperty
import app.repository.schema.RoomCategorySorting
import app.repository.schema.RoomItemConditions
import app.repository.schema.RoomPaypalSettings
import app.repository.schema.RoomShippingSettings
import java.util.concurrent.Callable

/**
 * Runs one database operation per instance, chosen by tag when call() executes. The owner and
 * argument are cast to the types that branch expects, so the caller must pair the tag with a
 * matching owner and argument or call() fails with ClassCastException. Read branches return an
 * entity, a list or null. Write branches return Unit. Reads are kept inside call() except the
 * Account read, which queryAccount() handles.
 */
class RoomQueryCallable(
    val tag: Int,
    val owner: Any?,
    val argument: Any?
) : Callable<Any?> {

    /**
     * Reads at most one Account from the query in argument, using the first row only, and returns
     * null when the cursor is empty. Flat columns are rebuilt into nested objects: the Adyen,
     * address, avatar and shop groups may be null, while notification settings, pending
     * validations and the user are always built. The cursor is closed and the query released on
     * every path, so the caller must not reuse the query after this returns or throws.
     */
    fun queryAccount(): Account? {
        // owner must be an AccountDao, because its converters turn stored ints and strings into
        // enums and lists further down.
        val acc = owner as AccountDao
        val db: RoomDatabase = acc.database
        val _statement = argument as RoomSQLiteQuery
        // Runs the query with maybeCopy false and no cancellation signal, so the rows are read
        // straight from the returned cursor.
        val _cursor = DBUtil.query(db, _statement, false, null)
        try {
            // All column indexes are looked up before moveToFirst(), so a query that lacks any
            // named column throws IllegalArgumentException even when it returns no rows. Embedded
            // objects are stored flat, as a prefix plus the field name. For example,
            // "billing_addresscity" feeds Address.city, and "useravatarurl" feeds the avatar's url
            // inside the user.
            val _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _columnIndexOfAdsPersonalisationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "adsPersonalisationLevel")
            val _columnIndexOfAreEmailNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "areEmailNotificationsEnabled")
            val _columnIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth")
            val _columnIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email")
            val _columnIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender")
            val _columnIndexOfIsEmailSettingsPromoAndDiscountEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailSettingsPromoAndDiscountEnabled")
            val _columnIndexOfIsImmediateEmailOnChatMessageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isImmediateEmailOnChatMessageEnabled")
            val _columnIndexOfIsNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewUser")
            val _columnIndexOfIsNotificationSoundEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationSoundEnabled")
            val _columnIndexOfIsSendMelleVanAsEmailEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendMelleVanAsEmailEnabled")
            val _columnIndexOfIsSubscribedToNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubscribedToNewsletter")
            val _columnIndexOfIsVerifiedBySMS = CursorUtil.getColumnIndexOrThrow(_cursor, "isVerifiedBySMS")
            val _columnIndexOfPayPalConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "payPalConnected")
            val _columnIndexOfPendingEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingEmail")
            val _columnIndexOfPendingEmailVerification = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingEmailVerification")
            val _columnIndexOfProfileTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "profileTypes")
            val _columnIndexOfAdyenConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "adyenconnected")
            val _columnIndexOfAdyenKycRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "adyenkycRequired")
            val _columnIndexOfAdyenKycTier = CursorUtil.getColumnIndexOrThrow(_cursor, "adyenkycTier")
            val _columnIndexOfAdyenKycVerificationPending = CursorUtil.getColumnIndexOrThrow(_cursor, "adyenkycVerificationPending")
            val _columnIndexOfIdBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressid")
            val _columnIndexOfEmailBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressemail")
            val _columnIndexOfNameBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressname")
            val _columnIndexOfStreetBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressstreet")
            val _columnIndexOfSecondStreetBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addresssecondStreet")
            val _columnIndexOfCityBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addresscity")
            val _columnIndexOfPostcodeBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addresspostcode")
            val _columnIndexOfCountryCodeBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addresscountryCode")
            val _columnIndexOfCountryBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addresscountry")
            val _columnIndexOfPhoneNumberBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressphoneNumber")
            val _columnIndexOfPhoneCountryCodeBillingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_addressphoneCountryCode")
            val _columnIndexOfTipsAndTricksNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_settingstipsAndTricks")
            val _columnIndexOfDiscountAndPromotionNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_settingsdiscountAndPromotion")
            val _columnIndexOfSearchNotificationNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_settingssearchNotification")
            val _columnIndexOfNotificationLevelNotificationSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_settingsnotificationLevel")
            val _columnIndexOfSmsRequiredPendingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_validationsisSmsRequired")
            val _columnIndexOfEmailRequiredPendingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_validationsisEmailRequired")
            val _columnIndexOfEmailPendingValidations = CursorUtil.getColumnIndexOrThrow(_cursor, "pending_validationsemail")
            val _columnIndexOfIdShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressid")
            val _columnIndexOfEmailShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressemail")
            val _columnIndexOfNameShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressname")
            val _columnIndexOfStreetShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressstreet")
            val _columnIndexOfSecondStreetShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addresssecondStreet")
            val _columnIndexOfCityShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addresscity")
            val _columnIndexOfPostcodeShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addresspostcode")
            val _columnIndexOfCountryCodeShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addresscountryCode")
            val _columnIndexOfCountryShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addresscountry")
            val _columnIndexOfPhoneNumberShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressphoneNumber")
            val _columnIndexOfPhoneCountryCodeShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shipping_addressphoneCountryCode")
            // From here on the "user" prefix marks the embedded User columns. "userid" is the
            // user's own id, kept apart from the account's "id" read into _tmpId.
            val _columnIndexOfIdUser = CursorUtil.getColumnIndexOrThrow(_cursor, "userid")
            val _columnIndexOfProSellerType = CursorUtil.getColumnIndexOrThrow(_cursor, "userproSellerType")
            val _columnIndexOfAutoFollowFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "userautoFollowFb")
            val _columnIndexOfAverageRating = CursorUtil.getColumnIndexOrThrow(_cursor, "useraverageRating")
            val _columnIndexOfBio = CursorUtil.getColumnIndexOrThrow(_cursor, "userbio")
            val _columnIndexOfBadgeBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "userbadgeBuy")
            val _columnIndexOfBadgeSell = CursorUtil.getColumnIndexOrThrow(_cursor, "userbadgeSell")
            val _columnIndexOfCountFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "usercountFollowers")
            val _columnIndexOfCountFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "usercountFollowing")
            val _columnIndexOfCountItemsBought = CursorUtil.getColumnIndexOrThrow(_cursor, "usercountItemsBought")
            val _columnIndexOfCountItemsSelling = CursorUtil.getColumnIndexOrThrow(_cursor, "usercountItemsSelling")
            val _columnIndexOfCountItemsSold = CursorUtil.getColumnIndexOrThrow(_cursor, "usercountItemsSold")
            val _columnIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "userfirstname")
            val _columnIndexOfFivePointAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "userfivePointAvailable")
            val _columnIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "userisBlocked")
            val _columnIndexOfIsCarDealer = CursorUtil.getColumnIndexOrThrow(_cursor, "userisCarDealer")
            val _columnIndexOfIsFollowed = CursorUtil.getColumnIndexOrThrow(_cursor, "userisFollowed")
            val _columnIndexOfIsProSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "userisProSeller")
            val _columnIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "userisPremium")
            val _columnIndexOfIsSupporter = CursorUtil.getColumnIndexOrThrow(_cursor, "userisSupporter")
            val _columnIndexOfItemsBoughtCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useritemsBoughtCount")
            val _columnIndexOfItemsSoldCount = CursorUtil.getColumnIndexOrThrow(_cursor, "useritemsSoldCount")
            val _columnIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastname")
            // This column also follows the "user" prefix scheme and fills the user's username.
            val _columnIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username")
            val _columnIndexOfPayPalToggleInitialState = CursorUtil.getColumnIndexOrThrow(_cursor, "userpayPalToggleInitialState")
            val _columnIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "userphoneNumber")
            val _columnIndexOfProfileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userprofileUrl")
            val _columnIndexOfPublicUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "userpublicUsername")
            val _columnIndexOfRatingsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userratingsCount")
            val _columnIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "userregistered")
            val _columnIndexOfPushesSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "usersettingsPushes")
            val _columnIndexOfTermsSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "usersettingsTerms")
            val _columnIndexOfTermsUrlSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "usersettingsTermsUrl")
            val _columnIndexOfWebSiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userwebSiteUrl")
            val _columnIndexOfIdAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatarid")
            val _columnIndexOfTypeAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatartype")
            val _columnIndexOfUrlAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatarurl")
            val _columnIndexOfWidthAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatarwidth")
            val _columnIndexOfHeightAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "useravatarheight")
            val _columnIndexOfIdShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopid")
            val _columnIndexOfItemCountShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopitemCount")
            val _columnIndexOfDescriptionShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopdescription")
            val _columnIndexOfWebsiteUrlShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopwebsiteUrl")
            val _columnIndexOfTermsUrlShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershoptermsUrl")
            val _columnIndexOfTermsTextShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershoptermsText")
            val _columnIndexOfPhoneShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopphone")
            val _columnIndexOfEmailShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopemail")
            val _columnIndexOfNameShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopname")
            val _columnIndexOfIsByAppointmentOnlyShop = CursorUtil.getColumnIndexOrThrow(_cursor, "usershopisByAppointmentOnly")
            // moveToFirst() positions on the first row. Any further rows are ignored, and an empty
            // cursor yields null.
            val _result = if (_cursor.moveToFirst()) {
                val _tmpId: String
                _tmpId = _cursor.getString(_columnIndexOfId)
                val _tmpAdsPersonalisationLevel: AdsPersonalisationLevel
                val _tmp: Int
                _tmp = _cursor.getInt(_columnIndexOfAdsPersonalisationLevel)
                // The level is stored as an Int and mapped by the DAO's converter, which decides
                // what unknown numbers become.
                _tmpAdsPersonalisationLevel = acc.adsPersonalisationLevelConverter.toAdsPersonalisation(_tmp)
                val _tmpAreEmailNotificationsEnabled: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_columnIndexOfAreEmailNotificationsEnabled)
                // Booleans are stored as integers, and any non-zero value counts as true. For
                // example, 1 or 2 gives true and 0 gives false. The same rule applies to every
                // flag below.
                _tmpAreEmailNotificationsEnabled = _tmp_1 != 0
                val _tmpDateOfBirth: DateTime?
                val _tmp_2: Long?
                if (_cursor.isNull(_columnIndexOfDateOfBirth)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getLong(_columnIndexOfDateOfBirth)
                }
                _tmpDateOfBirth = if (_tmp_2 == null) null else DateTime(_tmp_2)
                val _tmpEmail: String
                _tmpEmail = _cursor.getString(_columnIndexOfEmail)
                val _tmpGender: String
                _tmpGender = _cursor.getString(_columnIndexOfGender)
                val _tmpIsEmailSettingsPromoAndDiscountEnabled: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_columnIndexOfIsEmailSettingsPromoAndDiscountEnabled)
                _tmpIsEmailSettingsPromoAndDiscountEnabled = _tmp_3 != 0
                val _tmpIsImmediateEmailOnChatMessageEnabled: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_columnIndexOfIsImmediateEmailOnChatMessageEnabled)
                _tmpIsImmediateEmailOnChatMessageEnabled = _tmp_4 != 0
                val _tmpIsNewUser: Boolean
                val _tmp_5: Int
                _tmp_5 = _cursor.getInt(_columnIndexOfIsNewUser)
                _tmpIsNewUser = _tmp_5 != 0
                val _tmpIsNotificationSoundEnabled: Boolean
                val _tmp_6: Int
                _tmp_6 = _cursor.getInt(_columnIndexOfIsNotificationSoundEnabled)
                _tmpIsNotificationSoundEnabled = _tmp_6 != 0
                val _tmpIsSendMelleVanAsEmailEnabled: Boolean
                val _tmp_7: Int
                _tmp_7 = _cursor.getInt(_columnIndexOfIsSendMelleVanAsEmailEnabled)
                _tmpIsSendMelleVanAsEmailEnabled = _tmp_7 != 0
                val _tmpIsSubscribedToNewsletter: Boolean
                val _tmp_8: Int
                _tmp_8 = _cursor.getInt(_columnIndexOfIsSubscribedToNewsletter)
                _tmpIsSubscribedToNewsletter = _tmp_8 != 0
                val _tmpIsVerifiedBySMS: Boolean
                val _tmp_9: Int
                _tmp_9 = _cursor.getInt(_columnIndexOfIsVerifiedBySMS)
                _tmpIsVerifiedBySMS = _tmp_9 != 0
                val _tmpPayPalConnected: Boolean
                val _tmp_10: Int
                _tmp_10 = _cursor.getInt(_columnIndexOfPayPalConnected)
                _tmpPayPalConnected = _tmp_10 != 0
                val _tmpPendingEmail: String
                _tmpPendingEmail = _cursor.getString(_columnIndexOfPendingEmail)
                val _tmpPendingEmailVerification: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_columnIndexOfPendingEmailVerification)
                _tmpPendingEmailVerification = _tmp_11 != 0
                val _tmp_12: String
                _tmp_12 = _cursor.getString(_columnIndexOfProfileTypes)
                // Profile types are stored as one String and split into the Account's type by the
                // DAO's converter.
                val _tmpProfileTypes = acc.profileTypesConverter.toProfileTypes(_tmp_12)
                val _tmpAdyen: Adyen?
                if (_cursor.isNull(_columnIndexOfAdyenConnected) && _cursor.isNull(_columnIndexOfAdyenKycRequired) && _cursor.isNull(_columnIndexOfAdyenKycTier) && _cursor.isNull(_columnIndexOfAdyenKycVerificationPending)) {
                    _tmpAdyen = null
                } else {
                    val _tmpConnected: Boolean
                    val _tmp_13: Int
                    _tmp_13 = _cursor.getInt(_columnIndexOfAdyenConnected)
                    _tmpConnected = _tmp_13 != 0
                    val _tmpKycRequired: List<KYCTier>
                    val _tmp_14: String
                    _tmp_14 = _cursor.getString(_columnIndexOfAdyenKycRequired)
                    _tmpKycRequired = acc.kycTierListConverter.toKycTierList(_tmp_14)
                    val _tmpKycTier: KYCTier?
                    val _tmp_15: Int?
                    if (_cursor.isNull(_columnIndexOfAdyenKycTier)) {
                        _tmp_15 = null
                    } else {
                        _tmp_15 = _cursor.getInt(_columnIndexOfAdyenKycTier)
                    }
                    _tmpKycTier = acc.adyenVerificationTierConverter.toAdyenVerificationTier(_tmp_15)
                    val _tmpKycVerificationPending: Boolean
                    val _tmp_16: Int
                    _tmp_16 = _cursor.getInt(_columnIndexOfAdyenKycVerificationPending)
                    _tmpKycVerificationPending = _tmp_16 != 0
                    _tmpAdyen = Adyen(_tmpConnected,_tmpKycRequired,_tmpKycTier,_tmpKycVerificationPending)
                }
                val _tmpBillingAddress: Address?
                if (_cursor.isNull(_columnIndexOfIdBillingAddress) && _cursor.isNull(_columnIndexOfEmailBillingAddress) && _cursor.isNull(_columnIndexOfNameBillingAddress) && _cursor.isNull(_columnIndexOfStreetBillingAddress) && _cursor.isNull(_columnIndexOfSecondStreetBillingAddress) && _cursor.isNull(_columnIndexOfCityBillingAddress) && _cursor.isNull(_columnIndexOfPostcodeBillingAddress) && _cursor.isNull(_columnIndexOfCountryCodeBillingAddress) && _cursor.isNull(_columnIndexOfCountryBillingAddress) && _cursor.isNull(_columnIndexOfPhoneNumberBillingAddress) && _cursor.isNull(_columnIndexOfPhoneCountryCodeBillingAddress)) {
                    _tmpBillingAddress = null
                } else {
                    // Address is built empty and then filled through its setters, unlike the
                    // constructor-built objects around it.
                    _tmpBillingAddress = Address()
                    _tmpBillingAddress.id = _cursor.getString(_columnIndexOfIdBillingAddress)
                    _tmpBillingAddress.email = _cursor.getString(_columnIndexOfEmailBillingAddress)
                    _tmpBillingAddress.name = _cursor.getString(_columnIndexOfNameBillingAddress)
                    _tmpBillingAddress.street = _cursor.getString(_columnIndexOfStreetBillingAddress)
                    _tmpBillingAddress.secondStreet = _cursor.getString(_columnIndexOfSecondStreetBillingAddress)
                    _tmpBillingAddress.city = _cursor.getString(_columnIndexOfCityBillingAddress)
                    _tmpBillingAddress.postcode = _cursor.getString(_columnIndexOfPostcodeBillingAddress)
                    _tmpBillingAddress.countryCode = _cursor.getString(_columnIndexOfCountryCodeBillingAddress)
                    _tmpBillingAddress.country = _cursor.getString(_columnIndexOfCountryBillingAddress)
                    _tmpBillingAddress.phoneNumber = _cursor.getString(_columnIndexOfPhoneNumberBillingAddress)
                    _tmpBillingAddress.phoneCountryCode = _cursor.getString(_columnIndexOfPhoneCountryCodeBillingAddress)
                }
                // The notification settings have no all-NULL check, so they are always built, and
                // their flag columns must hold integers.
                val _tmpTipsAndTricksNotificationSettings: Boolean
                val _tmp_17: Int
                _tmp_17 = _cursor.getInt(_columnIndexOfTipsAndTricksNotificationSettings)
                _tmpTipsAndTricksNotificationSettings = _tmp_17 != 0
                val _tmpDiscountAndPromotionNotificationSettings: Boolean
                val _tmp_18: Int
                _tmp_18 = _cursor.getInt(_columnIndexOfDiscountAndPromotionNotificationSettings)
                _tmpDiscountAndPromotionNotificationSettings = _tmp_18 != 0
                val _tmpSearchNotificationNotificationSettings: Boolean
                val _tmp_19: Int
                _tmp_19 = _cursor.getInt(_columnIndexOfSearchNotificationNotificationSettings)
                _tmpSearchNotificationNotificationSettings = _tmp_19 != 0
                val _tmpNotificationLevelNotificationSettings: NotificationsLevel
                val _tmp_20: String
                _tmp_20 = _cursor.getString(_columnIndexOfNotificationLevelNotificationSettings)
                // The notification level is stored as a String and mapped by the DAO's converter.
                _tmpNotificationLevelNotificationSettings = acc.notificationsLevelConverter.toNotificationsLevel(_tmp_20)
                val _tmpNotificationSettings: NotificationSettings
                _tmpNotificationSettings = NotificationSettings(_tmpTipsAndTricksNotificationSettings,_tmpDiscountAndPromotionNotificationSettings,_tmpSearchNotificationNotificationSettings,_tmpNotificationLevelNotificationSettings)
                // Pending validations are also always built, from two flags and an email string.
                val _tmpPendingValidations: PendingValidations
                val _tmpIsSmsRequired: Boolean
                val _tmp_21: Int
                _tmp_21 = _cursor.getInt(_columnIndexOfSmsRequiredPendingValidations)
                _tmpIsSmsRequired = _tmp_21 != 0
                val _tmpIsEmailRequired: Boolean
                val _tmp_22: Int
                _tmp_22 = _cursor.getInt(_columnIndexOfEmailRequiredPendingValidations)
                _tmpIsEmailRequired = _tmp_22 != 0
                val _tmpEmail_1: String
                _tmpEmail_1 = _cursor.getString(_columnIndexOfEmailPendingValidations)
                _tmpPendingValidations = PendingValidations(_tmpIsSmsRequired,_tmpIsEmailRequired,_tmpEmail_1)
                // The shipping address uses the same rule as billing: it is null only when every
                // one of its eleven columns is NULL.
                val _tmpShippingAddress: Address?
                if (_cursor.isNull(_columnIndexOfIdShippingAddress) && _cursor.isNull(_columnIndexOfEmailShippingAddress) && _cursor.isNull(_columnIndexOfNameShippingAddress) && _cursor.isNull(_columnIndexOfStreetShippingAddress) && _cursor.isNull(_columnIndexOfSecondStreetShippingAddress) && _cursor.isNull(_columnIndexOfCityShippingAddress) && _cursor.isNull(_columnIndexOfPostcodeShippingAddress) && _cursor.isNull(_columnIndexOfCountryCodeShippingAddress) && _cursor.isNull(_columnIndexOfCountryShippingAddress) && _cursor.isNull(_columnIndexOfPhoneNumberShippingAddress) && _cursor.isNull(_columnIndexOfPhoneCountryCodeShippingAddress)) {
                    _tmpShippingAddress = null
                } else {
                    _tmpShippingAddress = Address()
                    _tmpShippingAddress.id = _cursor.getString(_columnIndexOfIdShippingAddress)
                    _tmpShippingAddress.email = _cursor.getString(_columnIndexOfEmailShippingAddress)
                    _tmpShippingAddress.name = _cursor.getString(_columnIndexOfNameShippingAddress)
                    _tmpShippingAddress.street = _cursor.getString(_columnIndexOfStreetShippingAddress)
                    _tmpShippingAddress.secondStreet = _cursor.getString(_columnIndexOfSecondStreetShippingAddress)
                    _tmpShippingAddress.city = _cursor.getString(_columnIndexOfCityShippingAddress)
                    _tmpShippingAddress.postcode = _cursor.getString(_columnIndexOfPostcodeShippingAddress)
                    _tmpShippingAddress.countryCode = _cursor.getString(_columnIndexOfCountryCodeShippingAddress)
                    _tmpShippingAddress.country = _cursor.getString(_columnIndexOfCountryShippingAddress)
                    _tmpShippingAddress.phoneNumber = _cursor.getString(_columnIndexOfPhoneNumberShippingAddress)
                    _tmpShippingAddress.phoneCountryCode = _cursor.getString(_columnIndexOfPhoneCountryCodeShippingAddress)
                }
                val _tmpId_1: String
                _tmpId_1 = _cursor.getString(_columnIndexOfIdUser)
                val _tmpProSellerType: ProSellerUserType
                val _tmp_23: Int
                _tmp_23 = _cursor.getInt(_columnIndexOfProSellerType)
                // The pro seller type is stored as an Int and mapped by the DAO's converter.
                _tmpProSellerType = acc.proSellerUserTypeConverter.toProSellerUserType(_tmp_23)
                val _tmpAutoFollowFacebook: Boolean
                val _tmp_24: Int
                _tmp_24 = _cursor.getInt(_columnIndexOfAutoFollowFacebook)
                _tmpAutoFollowFacebook = _tmp_24 != 0
                val _tmpAverageRating: Double
                _tmpAverageRating = _cursor.getDouble(_columnIndexOfAverageRating)
                val _tmpBio: String
                _tmpBio = _cursor.getString(_columnIndexOfBio)
                val _tmpBadgeBuy: Int
                _tmpBadgeBuy = _cursor.getInt(_columnIndexOfBadgeBuy)
                val _tmpBadgeSell: Int
                _tmpBadgeSell = _cursor.getInt(_columnIndexOfBadgeSell)
                val _tmpCountFollowers: Int
                _tmpCountFollowers = _cursor.getInt(_columnIndexOfCountFollowers)
                val _tmpCountFollowing: Int
                _tmpCountFollowing = _cursor.getInt(_columnIndexOfCountFollowing)
                val _tmpCountItemsBought: Int
                _tmpCountItemsBought = _cursor.getInt(_columnIndexOfCountItemsBought)
                val _tmpCountItemsSelling: Int
                _tmpCountItemsSelling = _cursor.getInt(_columnIndexOfCountItemsSelling)
                val _tmpCountItemsSold: Int
                _tmpCountItemsSold = _cursor.getInt(_columnIndexOfCountItemsSold)
                // The first name, last name, phone number and terms settings are the only nullable
                // plain strings in the user group. Each one checks isNull so that NULL stays null.
                val _tmpFirstName: String?
                if (_cursor.isNull(_columnIndexOfFirstName)) {
                    _tmpFirstName = null
                } else {
                    _tmpFirstName = _cursor.getString(_columnIndexOfFirstName)
                }
                val _tmpFivePointAvailable: Boolean
                val _tmp_25: Int
                _tmp_25 = _cursor.getInt(_columnIndexOfFivePointAvailable)
                _tmpFivePointAvailable = _tmp_25 != 0
                val _tmpIsBlocked: Boolean
                val _tmp_26: Int
                _tmp_26 = _cursor.getInt(_columnIndexOfIsBlocked)
                _tmpIsBlocked = _tmp_26 != 0
                val _tmpIsCarDealer: Boolean
                val _tmp_27: Int
                _tmp_27 = _cursor.getInt(_columnIndexOfIsCarDealer)
                _tmpIsCarDealer = _tmp_27 != 0
                val _tmpIsFollowed: Boolean
                val _tmp_28: Int
                _tmp_28 = _cursor.getInt(_columnIndexOfIsFollowed)
                _tmpIsFollowed = _tmp_28 != 0
                val _tmpIsProSeller: Boolean
                val _tmp_29: Int
                _tmp_29 = _cursor.getInt(_columnIndexOfIsProSeller)
                _tmpIsProSeller = _tmp_29 != 0
                val _tmpIsPremium: Boolean
                val _tmp_30: Int
                _tmp_30 = _cursor.getInt(_columnIndexOfIsPremium)
                _tmpIsPremium = _tmp_30 != 0
                val _tmpIsSupporter: Boolean
                val _tmp_31: Int
                _tmp_31 = _cursor.getInt(_columnIndexOfIsSupporter)
                _tmpIsSupporter = _tmp_31 != 0
                val _tmpItemsBoughtCount: Int
                _tmpItemsBoughtCount = _cursor.getInt(_columnIndexOfItemsBoughtCount)
                val _tmpItemsSoldCount: Int
                _tmpItemsSoldCount = _cursor.getInt(_columnIndexOfItemsSoldCount)
                val _tmpLastName: String?
                if (_cursor.isNull(_columnIndexOfLastName)) {
                    _tmpLastName = null
                } else {
                    _tmpLastName = _cursor.getString(_columnIndexOfLastName)
                }
                val _tmpUsername: String
                _tmpUsername = _cursor.getString(_columnIndexOfUsername)
                val _tmpPayPalToggleInitialState: Boolean
                val _tmp_32: Int
                _tmp_32 = _cursor.getInt(_columnIndexOfPayPalToggleInitialState)
                _tmpPayPalToggleInitialState = _tmp_32 != 0
                val _tmpPhoneNumber: String?
                if (_cursor.isNull(_columnIndexOfPhoneNumber)) {
                    _tmpPhoneNumber = null
                } else {
                    _tmpPhoneNumber = _cursor.getString(_columnIndexOfPhoneNumber)
                }
                val _tmpProfileUrl: String
                _tmpProfileUrl = _cursor.getString(_columnIndexOfProfileUrl)
                val _tmpPublicUsername: String
                _tmpPublicUsername = _cursor.getString(_columnIndexOfPublicUsername)
                val _tmpRatingsCount: Int
                _tmpRatingsCount = _cursor.getInt(_columnIndexOfRatingsCount)
                val _tmpRegistered: DateTime
                val _tmp_33: Long?
                if (_cursor.isNull(_columnIndexOfRegistered)) {
                    _tmp_33 = null
                } else {
                    _tmp_33 = _cursor.getLong(_columnIndexOfRegistered)
                }
                if (_tmp_33 == null) {
                    throw IllegalStateException("Expected NON-NULL 'org.joda.time.DateTime', but it was NULL.")
                } else {
                    _tmpRegistered = DateTime(_tmp_33)
                }
                val _tmpPushesSettings: Boolean
                val _tmp_34: Int
                _tmp_34 = _cursor.getInt(_columnIndexOfPushesSettings)
                _tmpPushesSettings = _tmp_34 != 0
                val _tmpTermsSettings: String?
                if (_cursor.isNull(_columnIndexOfTermsSettings)) {
                    _tmpTermsSettings = null
                } else {
                    _tmpTermsSettings = _cursor.getString(_columnIndexOfTermsSettings)
                }
                // This value is stored as an integer flag and read as a Boolean, following the
                // same non-zero rule as the others.
                val _tmpTermsUrlSettings: Boolean
                val _tmp_35: Int
                _tmp_35 = _cursor.getInt(_columnIndexOfTermsUrlSettings)
                _tmpTermsUrlSettings = _tmp_35 != 0
                val _tmpWebSiteUrl: String
                _tmpWebSiteUrl = _cursor.getString(_columnIndexOfWebSiteUrl)
                val _tmpAvatar: MediaItem?
                if (_cursor.isNull(_columnIndexOfIdAvatar) && _cursor.isNull(_columnIndexOfTypeAvatar) && _cursor.isNull(_columnIndexOfUrlAvatar) && _cursor.isNull(_columnIndexOfWidthAvatar) && _cursor.isNull(_columnIndexOfHeightAvatar)) {
                    _tmpAvatar = null
                } else {
                    _tmpAvatar = MediaItem()
                    _tmpAvatar.id = _cursor.getString(_columnIndexOfIdAvatar)
                    _tmpAvatar.type = _cursor.getString(_columnIndexOfTypeAvatar)
                    if (_cursor.isNull(_columnIndexOfUrlAvatar)) {
                        _tmpAvatar.url = null
                    } else {
                        _tmpAvatar.url = _cursor.getString(_columnIndexOfUrlAvatar)
                    }
                    _tmpAvatar.width = _cursor.getInt(_columnIndexOfWidthAvatar)
                    _tmpAvatar.height = _cursor.getInt(_columnIndexOfHeightAvatar)
                }
                val _tmpShop: Shop?
                if (_cursor.isNull(_columnIndexOfIdShop) && _cursor.isNull(_columnIndexOfItemCountShop) && _cursor.isNull(_columnIndexOfDescriptionShop) && _cursor.isNull(_columnIndexOfWebsiteUrlShop) && _cursor.isNull(_columnIndexOfTermsUrlShop) && _cursor.isNull(_columnIndexOfTermsTextShop) && _cursor.isNull(_columnIndexOfPhoneShop) && _cursor.isNull(_columnIndexOfEmailShop) && _cursor.isNull(_columnIndexOfNameShop) && _cursor.isNull(_columnIndexOfIsByAppointmentOnlyShop)) {
                    _tmpShop = null
                } else {
                    _tmpShop = Shop()
                    _tmpShop.id = _cursor.getInt(_columnIndexOfIdShop)
                    _tmpShop.itemCount = _cursor.getInt(_columnIndexOfItemCountShop)
                    _tmpShop.description = _cursor.getString(_columnIndexOfDescriptionShop)
                    _tmpShop.websiteUrl = _cursor.getString(_columnIndexOfWebsiteUrlShop)
                    _tmpShop.termsUrl = _cursor.getString(_columnIndexOfTermsUrlShop)
                    _tmpShop.termsText = _cursor.getString(_columnIndexOfTermsTextShop)
                    _tmpShop.phone = _cursor.getString(_columnIndexOfPhoneShop)
                    _tmpShop.email = _cursor.getString(_columnIndexOfEmailShop)
                    _tmpShop.name = _cursor.getString(_columnIndexOfNameShop)
                    val _tmp_36: Int
                    _tmp_36 = _cursor.getInt(_columnIndexOfIsByAppointmentOnlyShop)
                    _tmpShop.isByAppointmentOnly = _tmp_36 != 0
                }
                val _tmpUser: User
                // The User constructor takes its arguments by position. Adding or moving a field
                // means keeping this order in step with the constructor, and neighbouring values
                // of the same type would not be caught by the compiler if swapped.
                _tmpUser = User(_tmpId_1,_tmpAvatar,_tmpShop,_tmpProSellerType,_tmpAutoFollowFacebook,_tmpAverageRating,_tmpBio,_tmpBadgeBuy,_tmpBadgeSell,_tmpCountFollowers,_tmpCountFollowing,_tmpCountItemsBought,_tmpCountItemsSelling,_tmpCountItemsSold,_tmpFirstName,_tmpFivePointAvailable,_tmpIsBlocked,_tmpIsCarDealer,_tmpIsFollowed,_tmpIsProSeller,_tmpIsPremium,_tmpIsSupporter,_tmpItemsBoughtCount,_tmpItemsSoldCount,_tmpLastName,_tmpUsername,_tmpPayPalToggleInitialState,_tmpPhoneNumber,_tmpProfileUrl,_tmpPublicUsername,_tmpRatingsCount,_tmpRegistered,_tmpPushesSettings,_tmpTermsSettings,_tmpTermsUrlSettings,_tmpWebSiteUrl)
                // As the last expression of the branch, this Account becomes _result. Its nested
                // parts are passed in the positional order of the Account constructor.
                Account(_tmpId,_tmpAdyen,_tmpBillingAddress,_tmpNotificationSettings,_tmpPendingValidations,_tmpShippingAddress,_tmpUser,_tmpAdsPersonalisationLevel,_tmpAreEmailNotificationsEnabled,_tmpDateOfBirth,_tmpEmail,_tmpGender,_tmpIsEmailSettingsPromoAndDiscountEnabled,_tmpIsImmediateEmailOnChatMessageEnabled,_tmpIsNewUser,_tmpIsNotificationSoundEnabled,_tmpIsSendMelleVanAsEmailEnabled,_tmpIsSubscribedToNewsletter,_tmpIsVerifiedBySMS,_tmpPayPalConnected,_tmpPendingEmail,_tmpPendingEmailVerification,_tmpProfileTypes)
            } else {
                null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Dispatches on tag. Writes run inside a transaction and return Unit. Reads return the mapped
     * entity, a list, or null when no row matched. Tag 8 is the exception: it throws instead of
     * returning null.
     */
    override fun call(): Any? {
        when (tag) {
            0 -> {
                // Tag 0 inserts one Account through the owner's insert adapter.
                val acc = owner as AccountDao
                val db: RoomDatabase = acc.database as RepositoryDatabase_Impl
                // setTransactionSuccessful() must come after the insert and before
                // endTransaction(). If insert throws, the success mark is skipped and
                // endTransaction() rolls the change back.
                db.beginTransaction()
                try {
                    (acc.insertAdapter as EntityInsertAdapter).insert(argument as Account)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return Unit
            }
            // Tag 1 hands the Account read to queryAccount(), which also closes the cursor and
            // releases the query itself.
            1 -> return queryAccount()
            // Tag 2 inserts one RoomBuyNowSettings in a transaction, with the same commit and
            // rollback order as tag 0.
            2 -> {
                val acc = owner as ActionHandler
                val db: RoomDatabase = acc.database as RepositoryDatabase_Impl
                db.beginTransaction()
                try {
                    (acc.insertAdapter as EntityInsertAdapter).insert(argument as RoomBuyNowSettings)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return Unit
            }
            // Tag 3 reads one RoomBuyNowSettings from the first row, or returns null when there is
            // none, and releases the query in its finally block.
            3 -> {
                val acc = owner as ActionHandler
                val db = acc.database as RepositoryDatabase_Impl
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled")
                    val _columnIndexOfArticleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "articleIds")
                    val _columnIndexOfDeliveryAddressCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddressCountries")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpId: Int
                        _tmpId = _cursor.getInt(_columnIndexOfId)
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfEnabled)
                        _tmpEnabled = _tmp != 0
                        val _tmpArticleIds: List<BuyNowArticle>
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfArticleIds)
                        // The articleIds column holds JSON. The type from BuyNowArticleListToken
                        // gives Gson the full List<BuyNowArticle> type, which a plain class
                        // literal could not express, and a new Gson instance is made on every
                        // call.
                        _tmpArticleIds = Gson().fromJson<List<BuyNowArticle>>(_tmp_1, BuyNowArticleListToken().type)
                        val _tmpDeliveryAddressCountries: List<String>
                        val _tmp_2: String
                        _tmp_2 = _cursor.getString(_columnIndexOfDeliveryAddressCountries)
                        // The country list is stored as one String and split by
                        // StringListConverter.
                        _tmpDeliveryAddressCountries = StringListConverter.toStringList(_tmp_2)
                        RoomBuyNowSettings(_tmpId,_tmpEnabled,_tmpArticleIds,_tmpDeliveryAddressCountries)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
            // Tag 4 inserts a whole List<RoomCarProperty> in one transaction, so either every
            // element is written or, if one fails, none are.
            4 -> {
                val app = owner as RestrictionHandler
                val _roomInsert: RoomDatabase = app.database as RepositoryDatabase_Impl
                _roomInsert.beginTransaction()
                try {
                    (app.insertAdapter as CascaderInsertAdapter).insert(argument as List<RoomCarProperty>)
                    _roomInsert.setTransactionSuccessful()
                } finally {
                    _roomInsert.endTransaction()
                }
                return Unit
            }
            // Tag 5 reads every row, not just the first. It returns an empty list rather than null
            // when nothing matches.
            5 -> {
                val app = owner as RestrictionHandler
                val db = app.database as RepositoryDatabase_Impl
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
                    // The list is presized to the row count, so it never grows while the rows are
                    // added.
                    val _result = ArrayList<RoomCarProperty>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: RoomCarProperty
                        val _tmpId: String
                        _tmpId = _cursor.getString(_columnIndexOfId)
                        val _tmpName: String
                        _tmpName = _cursor.getString(_columnIndexOfName)
                        _item = RoomCarProperty(_tmpId,_tmpName)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
            // Tag 6 passes the list to the RoomReplacer's insert adapter inside a transaction. The
            // cast to List<Nothing> is checked only as List at runtime, so the elements go through
            // as they are.
            6 -> {
                val app = owner as RoomReplacer
                val _roomInsert: RoomDatabase = app.database
                _roomInsert.beginTransaction()
                try {
                    app.insertAdapter.insert(argument as List<Nothing>)
                    _roomInsert.setTransactionSuccessful()
                } finally {
                    _roomInsert.endTransaction()
                }
                return Unit
            }
            // Tag 7 runs the owner's SharedSQLiteStatement, an update or delete, with the String
            // argument bound to parameter 1. SQLite parameters are numbered from 1.
            7 -> {
                val app = owner as RoomReplacer
                val _roomInsert: RoomDatabase = app.database
                val _result: SharedSQLiteStatement = app.sharedStatement
                // acquire() hands out the shared statement, which has to be given back through
                // release() so later calls can reuse it.
                val _stmtInsert: SupportSQLiteStatement = _result.acquire()
                _stmtInsert.bindString(1, argument as String)
                // The outer finally releases the statement even if the transaction throws. The
                // inner block commits only when executeUpdateDelete() succeeds.
                try {
                    _roomInsert.beginTransaction()
                    try {
                        _stmtInsert.executeUpdateDelete()
                        _roomInsert.setTransactionSuccessful()
                    } finally {
                        _roomInsert.endTransaction()
                    }
                } finally {
                    _result.release(_stmtInsert)
                }
                return Unit
            }
            // Tag 8 reads one RoomCategorySorting and treats no row as an error rather than null.
            // Its finally block only closes the cursor, and finalize() releases the query for this
            // tag.
            8 -> {
                val dao = owner as KeyValueStore
                val db: RepositoryDatabase_Impl = dao.database
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey")
                    val _columnIndexOfDefaultSort = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultSort")
                    val _columnIndexOfCategorySortingList = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySortingList")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpCategoryKey: String
                        _tmpCategoryKey = _cursor.getString(_columnIndexOfCategoryKey)
                        val _tmpDefaultSort: String
                        _tmpDefaultSort = _cursor.getString(_columnIndexOfDefaultSort)
                        val _tmpCategorySortingList: List<String>
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfCategorySortingList)
                        // The sorting list is stored as one String and split by
                        // StringListConverter.
                        _tmpCategorySortingList = StringListConverter.toStringList(_tmp)
                        RoomCategorySorting(_tmpCategoryKey,_tmpDefaultSort,_tmpCategorySortingList)
                    } else {
                        null
                    }
                    val _tmpResult: RoomCategorySorting
                    // An empty result throws EmptyResultSetException with the query's SQL in the
                    // message, so the caller sees which query matched nothing.
                    if (_result == null) {
                        throw EmptyResultSetException("Query returned empty result set: " + _statement.sql)
                    } else {
                        _tmpResult = _result
                    }
                    return _tmpResult
                } finally {
                    _cursor.close()
                }
            }
            // Tag 9 inserts one RoomItemConditions in a transaction, committing only if the insert
            // returns normally.
            9 -> {
                val acc = owner as SimpleStore
                val db: RoomDatabase = acc.database
                db.beginTransaction()
                try {
                    acc.insertAdapter.insert(argument as RoomItemConditions)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return Unit
            }
            // Tag 10 reads one RoomItemConditions, or returns null, and releases the query itself.
            10 -> {
                val acc = owner as SimpleStore
                val db: RepositoryDatabase_Impl = acc.database
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key")
                    val _columnIndexOfExcludedCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "excludedCategories")
                    val _columnIndexOfAvailableItemConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "availableItemConditions")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpKey: String
                        _tmpKey = _cursor.getString(_columnIndexOfKey)
                        val _tmpExcludedCategories: List<String>
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfExcludedCategories)
                        _tmpExcludedCategories = StringListConverter.toStringList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _cursor.getString(_columnIndexOfAvailableItemConditions)
                        // availableItemConditions is JSON, parsed by Gson into the type supplied
                        // by AvailableConditionListType.
                        RoomItemConditions(_tmpKey,_tmpExcludedCategories,Gson().fromJson(_tmp_1, AvailableConditionListType().type))
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
            // Tag 11 reads one RoomPaypalSettings, or returns null. Only the cursor is closed
            // here, and the query is released in finalize().
            11 -> {
                val acc = owner as AccountSyncManager
                val db = acc.database as RepositoryDatabase_Impl
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfHelpCenterCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "helpCenterCategoryId")
                    val _columnIndexOfBillingAddressCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "billingAddressCountries")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpHelpCenterCategoryId: String
                        _tmpHelpCenterCategoryId = _cursor.getString(_columnIndexOfHelpCenterCategoryId)
                        val _tmpBillingAddressCountries: List<String>
                        val _tmp: String
                        _tmp = _cursor.getString(_columnIndexOfBillingAddressCountries)
                        _tmpBillingAddressCountries = StringListConverter.toStringList(_tmp)
                        RoomPaypalSettings(_tmpHelpCenterCategoryId,_tmpBillingAddressCountries)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            // Tag 12 reads one RoomShippingSettings, or returns null. Only the cursor is closed
            // here, and the query is released in finalize().
            12 -> {
                val inst = owner as ItemRepository
                val db: RepositoryDatabase_Impl = inst.database
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfProviderKey = CursorUtil.getColumnIndexOrThrow(_cursor, "providerKey")
                    val _columnIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled")
                    val _columnIndexOfCategoryIdsExcluded = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIdsExcluded")
                    val _columnIndexOfProhibitedItemsArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "prohibitedItemsArticleId")
                    val _columnIndexOfSizeRestrictionArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeRestrictionArticleId")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpProviderKey: String
                        _tmpProviderKey = _cursor.getString(_columnIndexOfProviderKey)
                        val _tmpEnabled: Boolean
                        val _tmp: Int
                        _tmp = _cursor.getInt(_columnIndexOfEnabled)
                        _tmpEnabled = _tmp != 0
                        // These three columns are read as nullable, but the constructor call below
                        // applies !! to each. A row with NULL in any of them therefore ends in
                        // NullPointerException rather than a settings object.
                        val _tmpCategoryIdsExcluded: String?
                        if (_cursor.isNull(_columnIndexOfCategoryIdsExcluded)) {
                            _tmpCategoryIdsExcluded = null
                        } else {
                            _tmpCategoryIdsExcluded = _cursor.getString(_columnIndexOfCategoryIdsExcluded)
                        }
                        val _tmpProhibitedItemsArticleId: String?
                        if (_cursor.isNull(_columnIndexOfProhibitedItemsArticleId)) {
                            _tmpProhibitedItemsArticleId = null
                        } else {
                            _tmpProhibitedItemsArticleId = _cursor.getString(_columnIndexOfProhibitedItemsArticleId)
                        }
                        val _tmpSizeRestrictionArticleId: String?
                        if (_cursor.isNull(_columnIndexOfSizeRestrictionArticleId)) {
                            _tmpSizeRestrictionArticleId = null
                        } else {
                            _tmpSizeRestrictionArticleId = _cursor.getString(_columnIndexOfSizeRestrictionArticleId)
                        }
                        RoomShippingSettings(_tmpProviderKey,_tmpEnabled,_tmpCategoryIdsExcluded!!,_tmpProhibitedItemsArticleId!!,_tmpSizeRestrictionArticleId!!)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
            else -> {
                // Any tag not listed above lands here and reads one RoomCascader, with id, cache
                // key and raw cascader JSON kept as strings, or returns null. The query is
                // released in the finally block.
                val app = owner as CascaderDao
                val db: RepositoryDatabase_Impl = app.database
                val _statement = argument as RoomSQLiteQuery
                val _cursor = DBUtil.query(db, _statement, false, null)
                try {
                    val _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                    val _columnIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey")
                    val _columnIndexOfCascaderJson = CursorUtil.getColumnIndexOrThrow(_cursor, "cascaderJson")
                    val _result = if (_cursor.moveToFirst()) {
                        val _tmpId: String
                        _tmpId = _cursor.getString(_columnIndexOfId)
                        val _tmpCacheKey: String
                        _tmpCacheKey = _cursor.getString(_columnIndexOfCacheKey)
                        val _tmpCascaderJson: String
                        _tmpCascaderJson = _cursor.getString(_columnIndexOfCascaderJson)
                        RoomCascader(_tmpId,_tmpCacheKey,_tmpCascaderJson)
                    } else {
                        null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        }
    }

    // Queries that are not released after reading are released when this callable is collected.
    @Throws(Throwable::class)
    fun finalize() {
        // Tags 8, 11 and 12 are exactly the read branches whose finally blocks close the cursor
        // without releasing the query. This releases it even if call() never ran. Adding a release
        // inside those branches as well would release the same query twice. The cast throws
        // ClassCastException if argument is not a RoomSQLiteQuery.
        when (tag) {
            8 -> (argument as RoomSQLiteQuery).release()
            11 -> (argument as RoomSQLiteQuery).release()
            12 -> (argument as RoomSQLiteQuery).release()
        }
    }

}
