/*
 * Carries an icon id, a title and a list of actions through an Android Parcel by writing the two
 * strings, then the action count, then each action, and the Parcel constructor must read them in
 * that same order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.PeldarexAction

data class InfoItem(
        var iconId: String = "",
        var title: String = "",
        var actions: List<PeldarexAction> = emptyList()):
        Parcelable, SeenState, UserActivity
{
  // The int read third sets the list size, and each element reads the next action from the same
  // parcel; a null string in the parcel makes !! throw.
  constructor(parcel: Parcel): this(parcel.readString()!!, parcel.readString()!!, List(parcel.readInt()) { PeldarexAction.CREATOR.createFromParcel(parcel) }) {
  }

  fun hasActions(): Boolean = actions.isNotEmpty()

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(iconId)
    parcel.writeString(title)
    parcel.writeInt(actions.size)
    for (action in actions) {
      action.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents() = 0

  class Creator : Parcelable.Creator<InfoItem> {
    override fun createFromParcel(parcel: Parcel): InfoItem = InfoItem(parcel)
    override fun newArray(size: Int): Array<InfoItem?> = Array(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoItem> = Creator()
  }
}
