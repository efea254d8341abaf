/*
 * Holds one user's account profile: identity, addresses, notification and ads preferences, payment
 * links and pending verification flags. It is stored by Room in the "account" table and is
 * Parcelable, so it can be passed between Android components. All properties are vars, so callers
 * change it in place. The two methods only derive status from the stored fields and change
 * nothing.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import kotlinx.parcelize.Parcelize
import com.peldarex.android.core.common.entity.NotificationsLevel as NotificationLevel
import org.joda.time.DateTime

/**
 * Every property has a default, so Account() builds a placeholder with id "default", user
 * User() and an UNSELECTED ads level.
 */
@Entity(tableName = "account")
@Parcelize
data class Account(
    var id: String = "default",
    var adyen: Adyen? = null,
    var billingAddress: Address? = null,
    var notificationSettings: NotificationSettings = NotificationSettings(true, true, true, NotificationLevel.ALL),
    var pendingValidations: PendingValidations = PendingValidations("", false, false),
    var shippingAddress: Address? = null,
    var user: User = User(),
    var adsPersonalisationLevel: AdsPersonalisationLevel = AdsPersonalisationLevel.UNSELECTED,
    var areEmailNotificationsEnabled: Boolean = false,
    var dateOfBirth: DateTime? = null,
    var email: String = "",
    var gender: String = "",
    var isEmailSettingsPromoAndDiscountEnabled: Boolean = false,
    var isImmediateEmailOnChatMessageEnabled: Boolean = false,
    var isNewUser: Boolean = false,
    var isNotificationSoundEnabled: Boolean = true,
    var isSendMelleVanAsEmailEnabled: Boolean = false,
    var isSubscribedToNewsletter: Boolean = false,
    var isVerifiedBySMS: Boolean = false,
    var payPalConnected: Boolean = false,
    var pendingEmail: String = "",
    var pendingEmailVerification: Boolean = false,
    var profileTypes: Set<String> = setOf()
) : Parcelable {

    /**
     * Uses Set.contains, so it matches the exact string "facebook" only; "Facebook" would not
     * count as connected.
     */
    fun isConnectedToFacebook() = profileTypes.contains("facebook")

    /**
     * True if any one of three flags is set. Two come from pendingValidations (SMS or email
     * required) and one is the account-level pendingEmailVerification. For example, with all three
     * false the result is false; with only pendingEmailVerification true it is true.
     */
    fun hasPendingValidations() = pendingValidations.isSmsRequired || pendingValidations.isEmailRequired || pendingEmailVerification
}
