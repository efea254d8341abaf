/*
 * Describes a purchasable store product (pricing, trial, badge and feature data) and makes it
 * Parcelable so it can pass between Android components. Prices come as a display string plus a
 * micro-unit long, and a derived double form and a SKU are built from those fields. Equality and
 * hashing use only the id, ignoring case. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, and the features list is framed by a presence flag and a count.
 */
package com.peldarex.android.iap.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.ArrayList
import java.util.Locale

data class PeldarexIAPProduct @JvmOverloads constructor(
        var id: String? = "",
        var packageName: String? = "",
        var iconId: String? = null,
        var unit: String? = null,
        var unitAmount: Long = 0,
        var theme: String? = null,
        var label: String = "",
        var discountBase: String? = null,
        var badge: String? = null,
        var title: String? = null,
        val description: String? = null,
        var trialTitle: String = "",
        var trialDescription: String = "",
        var trialDuration: String = "",
        var price: String? = null,
        var priceCurrencyCode: String? = null,
        var priceMicro: Long = -1L,
        var durationUnits: Long = 0,
        var featureLabel: String? = null,
        var features: List<StoreFeature>? = null,
        var isSelectedByDefault: Boolean = false,
        var isFreeTrialEnabled: Boolean = false,
        var groupType: String? = null
): Parcelable {

  // -1 marks an unknown price and is returned unchanged
  val priceMicroAsDouble get() = if(priceMicro != -1L) {
    (priceMicro.toDouble() / 1000000L)
  } else {
    // Yields -1.0, so callers can still test for an unknown price, whereas 4990000 micros above
    // would give 4.99.
    priceMicro.toDouble()
  }

  /**
   * For packageName "com.app" and id "pro" this gives "com.app.pro"; a null part appears as the
   * text "null".
   */
  val sku get() = "$packageName.$id"

  // Products are equal by id only, ignoring case; a product without id equals nothing
  override fun equals(other: Any?) = other is PeldarexIAPProduct && other.id?.equals(id, true) == true

  /**
   * Lowercasing with a fixed locale keeps the hash in line with the case-insensitive equals, and a
   * null id hashes to 0.
   */
  @SuppressLint("DefaultLocale")
  override fun hashCode() = id?.lowercase(Locale.US).hashCode()

  /**
   * Only the price string is checked, so a product with priceMicro still -1 can count as valid.
   */
  val isValid get() = !TextUtils.isEmpty(price)

  /* Parcelable methods */

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Any field added, removed or reordered here must be changed the same way in createFromParcel,
   * or every later value is read from the wrong position.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(packageName)
    dest.writeString(iconId)
    dest.writeString(unit)
    dest.writeLong(unitAmount)
    dest.writeString(theme)
    dest.writeString(label)
    dest.writeString(discountBase)
    dest.writeString(badge)
    dest.writeString(title)
    dest.writeString(description)
    dest.writeString(trialTitle)
    dest.writeString(trialDescription)
    dest.writeString(trialDuration)
    dest.writeString(price)
    dest.writeString(priceCurrencyCode)
    dest.writeLong(priceMicro)
    dest.writeLong(durationUnits)
    dest.writeString(featureLabel)
    // Writes flag 1, then the count, then each feature. A null list writes only 0, so the reader
    // can tell null from an empty list.
    features?.apply {
      dest.writeInt(1)
      dest.writeInt(size)
      forEach { feature -> feature.writeToParcel(dest, 0) }
    } ?: dest.writeInt(0)
    // Booleans are stored as ints 1 and 0 and read back as "not zero".
    dest.writeInt(if(isSelectedByDefault) 1 else 0)
    dest.writeInt(if(isFreeTrialEnabled) 1 else 0)
    dest.writeString(groupType)
  }

  class Creator : Parcelable.Creator<PeldarexIAPProduct> {

    override fun createFromParcel(src: Parcel): PeldarexIAPProduct {
      return PeldarexIAPProduct(
              id = src.readString(),
              packageName = src.readString(),
              iconId = src.readString(),
              unit = src.readString(),
              unitAmount = src.readLong(),
              theme = src.readString(),
              label = src.readString(),
              discountBase = src.readString(),
              badge = src.readString(),
              title = src.readString(),
              description = src.readString(),
              trialTitle = src.readString(),
              trialDescription = src.readString(),
              trialDuration = src.readString(),
              price = src.readString(),
              priceCurrencyCode = src.readString(),
              priceMicro = src.readLong(),
              durationUnits = src.readLong(),
              featureLabel = src.readString(),
              features = if(src.readInt() != 0) {
                // The count read here matches the size written earlier, so the loop reads exactly
                // that many feature records, and a count of 0 gives an empty list.
                var numberOfFeatures = src.readInt()
                ArrayList<StoreFeature>(numberOfFeatures).apply {
                  while (numberOfFeatures != 0) {
                    add(StoreFeature.CREATOR.createFromParcel(src))
                    --numberOfFeatures
                  }
                }
              } else {
                null
              },
              isSelectedByDefault = src.readInt() != 0,
              isFreeTrialEnabled = src.readInt() != 0,
              groupType = src.readString())
    }

    override fun newArray(size: Int): Array<PeldarexIAPProduct?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<PeldarexIAPProduct> = Creator()
  }

}
