/*
 * Bundles the user, item and activity ids, a message, a PayPal flag, an address and a dialog
 * action into one Parcelable, so the set can travel in an Intent or Bundle. The Parcel constructor
 * and writeToParcel must handle the seven fields in the same order, and CREATOR routes Android's
 * unmarshalling into that constructor. equals and hashCode both use all seven fields, including
 * the private ownUserId, so two instances match only when every field matches.
 */
package com.peldarex.elisa.dialog

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Address

/**
 * address is the only var, so it can be replaced after construction; because it feeds hashCode,
 * changing it also changes the hash of an instance already stored in a hash-based collection.
 */
class AddressValidationData(
  private val ownUserId: String?,
  val itemId: String?,
  val activityId: String?,
  val message: String?,
  val isPayPal: Boolean?,
  var address: Address?,
  val dialogAction: DialogAction?
) : Parcelable {

  /**
   * Reads the fields in exactly the order writeToParcel writes them. isPayPal comes back from a
   * single byte, so a null written as 0 returns as false, not null.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readByte() != 0.toByte(),
    parcel.readParcelable(Address::class.java.classLoader),
    parcel.readSerializable() as DialogAction?) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(ownUserId)
    parcel.writeString(itemId)
    parcel.writeString(activityId)
    parcel.writeString(message)
    // Only true becomes 1; false and null both become 0.
    parcel.writeByte(if (isPayPal == true) 1 else 0)
    parcel.writeParcelable(address, flags)
    parcel.writeSerializable(dialogAction)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddressValidationData) return false

    if (ownUserId != other.ownUserId) return false
    if (itemId != other.itemId) return false
    if (activityId != other.activityId) return false
    if (message != other.message) return false
    if (isPayPal != other.isPayPal) return false
    if (address != other.address) return false
    if (dialogAction != other.dialogAction) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds each field in with the factor 31 and counts a null field as 0; with every field null
    // the result stays 0.
    var result = ownUserId?.hashCode() ?: 0
    result = 31 * result + (itemId?.hashCode() ?: 0)
    result = 31 * result + (activityId?.hashCode() ?: 0)
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (isPayPal?.hashCode() ?: 0)
    result = 31 * result + (address?.hashCode() ?: 0)
    result = 31 * result + (dialogAction?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AddressValidationData(ownUserId=$ownUserId, itemId=$itemId, activityId=$activityId, message=$message, isPayPal=$isPayPal, address=$address, dialogAction=$dialogAction)"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<AddressValidationData> {
      override fun createFromParcel(parcel: Parcel): AddressValidationData {
        return AddressValidationData(parcel)
      }

      override fun newArray(size: Int): Array<AddressValidationData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
