/*
 * Joins the unified in-app store and the premium store into one Parcelable by having each write
 * its own fields into the same Parcel.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.iap.IapUnifiedStore
import com.peldarex.elisa.core.entity.iap.PremiumStore

import shared.ParcelCreator

data class Store(
    val iapUnifiedStore: IapUnifiedStore,
    val premiumStore: PremiumStore) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Nothing separates the two parts, so the reader must take the in-app store's fields first and
    // then the premium store's.
    iapUnifiedStore.writeToParcel(out, flags)
    premiumStore.writeToParcel(out, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Store> = ParcelCreator(8)
  }
}
