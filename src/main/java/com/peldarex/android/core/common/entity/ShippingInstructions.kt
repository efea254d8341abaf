/*
 * Holds a titled set of delivery options with a call-to-action text, and passes it through an
 * Android Parcel. writeToParcel writes the three strings, then a count, then each option. CREATOR
 * reads them back in that same order, so both sides must change together.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ShippingInstructions(
  val title: String = "",
  val description: String = "",
  val ctaText: String = "",
  val options: List<DeliveryOption> = emptyList()
) : Parcelable {
  
  override fun describeContents(): Int = 0
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.run {
      writeString(title)
      writeString(description)
      writeString(ctaText)
      // size-prefixed list of options
      writeInt(options.size)
      options.forEach { it.writeToParcel(this, flags) }
    }
  }
  
  companion object CREATOR : Parcelable.Creator<ShippingInstructions> {
    override fun createFromParcel(parcel: Parcel): ShippingInstructions =
        ShippingInstructions(
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            ctaText = parcel.readString()!!,
            options = parcel.readInt().let { size ->
              ArrayList<DeliveryOption>(size).apply {
                // Reads exactly as many options as the count written before them; if an option's
                // reader consumes a different amount than its writer produced, every later read
                // shifts.
                repeat(size) { add(DeliveryOption.CREATOR.createFromParcel(parcel)) }
              }
            }
        )
    
    override fun newArray(size: Int): Array<ShippingInstructions?> = arrayOfNulls(size)
  }
}
