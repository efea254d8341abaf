/*
 * Carries styling and text values for an in-app purchase UI element: two gradient colour strings,
 * a gradient angle, a button text colour and the view text. These can be passed through a Parcel.
 * The Creator reads the fields in the same order that writeToParcel writes them.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class IapUiFeature(
    var backgroundGradientFromColour: String? = null,
    var backgroundGradientToColour: String? = null,
    var backgroundGradientAngle: Int = 0,
    var buttonTextColour: String? = null,
    var viewText: String = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This write order is the wire format, because createFromParcel reads positionally. Reordering
     * or adding a field needs the same change in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(backgroundGradientFromColour)
        writeString(backgroundGradientToColour)
        writeInt(backgroundGradientAngle)
        writeString(buttonTextColour)
        writeString(viewText)
    }

    class Creator : Parcelable.Creator<IapUiFeature> {
        override fun createFromParcel(source: Parcel): IapUiFeature = IapUiFeature(
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<IapUiFeature?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IapUiFeature> = Creator()
    }
}
