/*
 * Carries item, chat, participant, deal and rating details as one Parcelable value that is written
 * and read by hand. Parcel stores no field names, so writeToParcel and Creator.createFromParcel
 * must keep exactly the same field order. A field added to one must take the same position in the
 * other, or every later value is read from the wrong place.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.item.ContextualMenu
import kotlinx.parcelize.parcelableCreator

data class TransactionalHelpCenterData(
    val itemId: String = "",
    val chatId: String = "",
    val itemMedia: String = "",
    val itemTitle: String = "",
    val formattedItemPrice: String = "",
    val contextualMenu: ContextualMenu = ContextualMenu(emptyList()),
    val myId: String = "",
    val otherUserId: String = "",
    val otherUserName: String = "",
    val isUserSeller: Boolean = false,
    val allowCancellationAfterMills: Long? = null,
    val isItemSold: Boolean = false,
    val dealState: DealState = DealState.NONE,
    val formattedDeliveryPrice: String? = null,
    val userAvatar: String = "",
    val ratingCount: Int = 0,
    val rating: Double = 0.0
) : Parcelable {
  /**
   * Zero reports that no special objects, such as file descriptors, are held.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(itemId)
    dest.writeString(chatId)
    dest.writeString(itemMedia)
    dest.writeString(itemTitle)
    dest.writeString(formattedItemPrice)
    // The nested menu and deal state write themselves into this same parcel, so their readers must
    // run at the matching positions in createFromParcel.
    contextualMenu.writeToParcel(dest, flags)
    dest.writeString(myId)
    dest.writeString(otherUserId)
    dest.writeString(otherUserName)
    // Booleans go in as 1 or 0 and are read back as any non-zero value.
    dest.writeInt(if (isUserSeller) 1 else 0)
    // A nullable Long is written with a presence flag first: null writes only 0, while 1500L
    // writes 1 and then 1500.
    if (allowCancellationAfterMills == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(allowCancellationAfterMills)
    }
    dest.writeInt(if (isItemSold) 1 else 0)
    dealState.writeToParcel(dest, flags)
    // This string and the one at position 10 are the only fields that may be null, because the
    // reader skips the not-null check only for them.
    dest.writeString(formattedDeliveryPrice)
    dest.writeString(userAvatar)
    dest.writeInt(ratingCount)
    dest.writeDouble(rating)
  }

  class Creator : Parcelable.Creator<TransactionalHelpCenterData> {
    override fun createFromParcel(parcel: Parcel): TransactionalHelpCenterData {
      // The arguments are positional and follow the write order; any string read with !! throws if
      // the parcel holds null there.
      return TransactionalHelpCenterData(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcelableCreator<ContextualMenu>().createFromParcel(parcel),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readLong(),
          parcel.readInt() != 0,
          DealState.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readDouble()
      )
    }

    override fun newArray(size: Int): Array<TransactionalHelpCenterData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<TransactionalHelpCenterData> = Creator()
  }
}
