/*
 * Holds a user's account as one Room row in the "account" table and carries it between Android
 * components as a Parcelable. Nested groups are embedded objects whose columns take the given
 * prefix. Scalar settings are plain columns. Linked sign-in methods are kept as string tags in
 * profileTypes, which the add and has helpers read and update. writeToParcel and
 * CREATOR.createFromParcel must read and write fields in the same order, so a field added to one
 * must be added to the other at the same position.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.RestrictTo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import org.joda.time.DateTime

@Entity(tableName = "account")
data class Account(

    @PrimaryKey
    @get:RestrictTo(RestrictTo.Scope.SUBCLASSES)
    var id: String = "default",

    @Embedded(prefix = "adyen")
    var adyen: Adyen? = null,

    @Embedded(prefix = "billing_address")
    var billingAddress: Address? = null,

    @Embedded(prefix = "notification_settings")
    var notificationSettings: NotificationSettings = NotificationSettings(),

    @Embedded(prefix = "pending_validations")
    var pendingValidations: PendingValidations = PendingValidations(),

    @Embedded(prefix = "shipping_address")
    var shippingAddress: Address? = null,

    @Embedded(prefix = "user")
    var user: User = User(),

    @TypeConverters(AdsPersonalisationLevelTypeConverter::class)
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

    var profileTypes: Set<String> = emptySet()

) : Parcelable {

  // Reads through to the embedded user, so it changes whenever user is replaced or its id changes.
  val userId: String
    get() = user.id

  /** The profile images that the account view model merges and stores; not a database column. */
  @Ignore
  var avatars: List<MediaItem>? = null

  // Because profileTypes is a read-only Set held in a var, += builds a new set and reassigns it;
  // adding a tag already present leaves the contents unchanged.
  fun addEmail() {
    profileTypes += EMAIL
  }

  fun addFacebook() {
    profileTypes += FACEBOOK
  }

  fun addGoogle() {
    profileTypes += GOOGLE
  }

  fun hasFacebook(): Boolean {
    return profileTypes.contains(FACEBOOK)
  }

  fun hasGoogle(): Boolean {
    return profileTypes.contains(GOOGLE)
  }

  // True if any embedded validation is pending or an email change still awaits verification.
  fun hasPendingValidations(): Boolean {
    return pendingValidations.anyValidationPending() || pendingEmailVerification
  }

  // True only for a Google or Facebook link; an account tagged only with EMAIL returns false.
  fun isSocialMedia(): Boolean {
    return hasGoogle() || hasFacebook()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.id)
    // Nullable embedded objects are preceded by a 1 or 0 marker so the reader knows whether an
    // object follows.
    if (this.adyen == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.adyen!!.writeToParcel(dest, flags)
    }
    if (this.billingAddress == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.billingAddress!!.writeToParcel(dest, flags)
    }
    this.notificationSettings.writeToParcel(dest, flags)
    this.pendingValidations.writeToParcel(dest, flags)
    if (this.shippingAddress == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      this.shippingAddress!!.writeToParcel(dest, flags)
    }
    this.user.writeToParcel(dest, flags)
    // The enum writes itself, matching AdsPersonalisationLevel.CREATOR on the read side.
    this.adsPersonalisationLevel.writeToParcel(dest, flags)
    dest.writeInt((if (this.areEmailNotificationsEnabled) 1 else 0))
    // Written as Serializable so a null date of birth survives and is read back as null.
    dest.writeSerializable(this.dateOfBirth)
    dest.writeString(this.email)
    dest.writeString(this.gender)
    dest.writeInt((if (this.isEmailSettingsPromoAndDiscountEnabled) 1 else 0))
    dest.writeInt((if (this.isImmediateEmailOnChatMessageEnabled) 1 else 0))
    dest.writeInt((if (this.isNewUser) 1 else 0))
    dest.writeInt((if (this.isNotificationSoundEnabled) 1 else 0))
    dest.writeInt((if (this.isSendMelleVanAsEmailEnabled) 1 else 0))
    dest.writeInt((if (this.isSubscribedToNewsletter) 1 else 0))
    dest.writeInt((if (this.isVerifiedBySMS) 1 else 0))
    dest.writeInt((if (this.payPalConnected) 1 else 0))
    dest.writeString(this.pendingEmail)
    dest.writeInt((if (this.pendingEmailVerification) 1 else 0))

    // The set is written as a count followed by each tag, in iteration order.
    dest.writeInt(this.profileTypes.size)
    this.profileTypes.forEach {
      dest.writeString(it)
    }
  }

  companion object {
    const val EMAIL = "email"
    const val FACEBOOK = "facebook"
    const val GOOGLE = "google"

    @JvmField val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(source: Parcel): Account {
        // Arguments follow the constructor's positional order, which is the same order
        // writeToParcel uses. The non-null assertions on readString match fields that are written
        // from non-null properties.
        return Account(
            source.readString()!!,
            if (source.readInt() == 0) null else Adyen.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
            NotificationSettings.CREATOR.createFromParcel(source),
            PendingValidations.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source),
            User.CREATOR.createFromParcel(source),
            AdsPersonalisationLevel.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            source.readSerializable() as DateTime?,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readString()!!,
            source.readInt() != 0,
            (source.readInt()).run {
              // The LinkedHashSet is sized to the stored count and keeps the written order; for
              // example, a count of 2 reads exactly two following strings.
              LinkedHashSet<String?>(this).apply {
                for (i in 0 until this@run) {
                  add(source.readString())
                }
              } as Set<String>
            }
        )
      }

      // Used by the framework to allocate typed arrays for parcelled lists.
      override fun newArray(size: Int): Array<Account?> {
        return arrayOfNulls(size)
      }
    }
  }
}
