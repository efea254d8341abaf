/*
 * Converts a remote account payload into an `Account` by overlaying remote values onto an existing
 * account when one is supplied, or onto a new one otherwise. `map` first delegates the nested user
 * to `userMapper`. It then copies each remote field only when it is non-null. Payment options,
 * addresses, pending validations and notification settings are handed to the injected sub-mappers.
 * Because absent fields are skipped, a partial payload keeps whatever the supplied account already
 * held for those fields.
 */
package app.mapper2

import app.requests.RemoteAccountContainer
import app.requests.RemoteUserContainer
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AdsPersonalisationLevel
import com.peldarex.android.core.common.entity.Adyen
import com.peldarex.android.core.common.entity.NotificationSettings
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.core.common.entity.PendingValidations
import com.peldarex.android.core.common.entity.User
import app.mapper.EntityMapper
import app.compat.ViewUtils2
import org.joda.time.DateTime

class AccountMapper(
    private val userMapper: UserMapper,
    private val billingAddressMapper: EntityMapper,
    private val shippingAddressMapper: RemoteEntityMapper,
    private val pendingInformationMapper: RemoteEntityMapper,
    private val settingsMapper: NotificationSettingsMapper,
    private val adyenMapper: AdyenSettingsMapper
) : Mapper<Any, Any> {

    /**
     * Casts the input to `RemoteAccountContainer`, so any other type throws ClassCastException.
     * The returned object is the container's account itself when present, so callers holding that
     * account see it change.
     */
    override fun map(_from: Any): Account {
        val from = _from as RemoteAccountContainer
        val account = (from.account ?: Account())
        val remoteUser = from.remoteUser

        // The existing user is passed alongside the remote user so `userMapper` can combine them.
        // The result replaces `account.user`.
        val user = userMapper.map(RemoteUserContainer(account.user, remoteUser)) as User
        account.user = user

        remoteUser.email?.let { account.email = it }
        remoteUser.id?.let { account.id = it }
        remoteUser.isNew?.let { account.isNewUser = it }
        // Timestamp-style fields become booleans: any value above zero means enabled. So 0 turns
        // the flag off, while null leaves it unchanged.
        remoteUser.dateActivatedEmailNotifications?.let { account.areEmailNotificationsEnabled = it > 0 }
        remoteUser.dateOfBirth?.let {
            // the backend sends seconds, DateTime expects milliseconds
            account.dateOfBirth = DateTime(it * 1000)
        }
        remoteUser.dateSubscribedToNewsLetter?.let { account.isSubscribedToNewsletter = it > 0 }
        remoteUser.gender?.let { account.gender = it }
        remoteUser.paymentOptions?.adyen?.let { account.adyen = adyenMapper.map(it) as Adyen }
        // A PayPal block that is present but has a null `connected` value yields false.
        remoteUser.paymentOptions?.paypal?.let {
            account.payPalConnected = ViewUtils2.orFalse(it.connected)
        }

        // Only the first address in each list is used. An empty or null list leaves the current
        // address untouched.
        remoteUser.paymentOptions?.paypal?.billingAddress?.firstOrNull()?.let {
            account.billingAddress = billingAddressMapper.map(it) as Address
        }
        remoteUser.paymentOptions?.paypal?.shippingAddress?.firstOrNull()?.let {
            account.shippingAddress = shippingAddressMapper.map(it) as Address
        }
        remoteUser.pendingInformation?.let {
            account.pendingValidations = pendingInformationMapper.map(it) as PendingValidations
        }
        // This flag is only ever set to true here. A payload without a pending email does not
        // clear a value set earlier.
        if (remoteUser.pendingInformation?.email != null) {
            account.pendingEmailVerification = true
        }
        remoteUser.pendingInformation?.email?.value?.let {
            account.pendingEmail = it
        }

        // A missing count is treated as 0. Each login type is added only when its value is
        // positive, for example facebook = 3 calls `addFacebook()` and facebook = 0 does not.
        remoteUser.profileTypes?.let {
            if ((it.email ?: 0L) > 0) account.addEmail()
            if ((it.facebook ?: 0L) > 0) account.addFacebook()
            if ((it.google ?: 0L) > 0) account.addGoogle()
        }
        // This must run before the `notificationLevel` step below. That step writes into the
        // object assigned here, and replacing it afterwards would discard the level.
        remoteUser.settings?.let { account.notificationSettings = settingsMapper.map(it) as NotificationSettings }
        remoteUser.settings?.adsPersonalisationLevel?.let {
            account.adsPersonalisationLevel = AdsPersonalisationLevel.from(it)
        }
        remoteUser.settings?.emailNotificationOnChat?.let {
            account.isImmediateEmailOnChatMessageEnabled = it
        }
        remoteUser.settings?.emailPromo?.let {
            account.isEmailSettingsPromoAndDiscountEnabled = it
        }
        remoteUser.settings?.notificationLevel?.let {
            account.notificationSettings.notificationLevel = NotificationsLevel.forId(it)
        }
        remoteUser.settings?.melleVanAsEmail?.let {
            account.isSendMelleVanAsEmailEnabled = it
        }
        remoteUser.settings?.pushNotificationSoundEnabled?.let {
            account.isNotificationSoundEnabled = it
        }
        remoteUser.verifiedBySms?.let {
            account.isVerifiedBySMS = it
        }

        return account
    }
}
