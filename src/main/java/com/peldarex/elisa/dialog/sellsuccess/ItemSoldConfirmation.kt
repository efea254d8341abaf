/*
 * A Parcelable payload for a sold-item confirmation: five strings plus a list of Step entries,
 * each with a title, subtitle, active flag and image asset. Parcelling is written by hand, so each
 * Parcel constructor must read fields in exactly the order its writeToParcel writes them. Steps
 * are stored as a count followed by each step's fields inline.
 */
package com.peldarex.elisa.dialog.sellsuccess

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.ImageAssetDTO

data class ItemSoldConfirmation(
  var itemId: String = "", // item id
  var activityGroupId: String = "",
  var title: String = "",
  var image: String = "",
  var body: String = "",
  var steps: List<Step> = emptyList()
) : Parcelable {

    data class Step(
      var title: String = "",
      var subtitle: String = "",
      var active: Boolean = false,
      var imageAsset: ImageAssetDTO = ImageAssetDTO.NONE
    ) : Parcelable {

        /**
         * Reads in write order: title, subtitle, active as an int where any nonzero value is true,
         * then the image asset using this class's loader.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readParcelable(Step::class.java.classLoader)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            // Stored as 1 or 0 because the flag is written as a plain int.
            parcel.writeInt(if (active) 1 else 0)
            parcel.writeParcelable(imageAsset, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Used both by the platform and directly by the outer reader at each step position.
         */
        companion object CREATOR : Parcelable.Creator<Step> {
            override fun createFromParcel(parcel: Parcel): Step {
                return Step(parcel)
            }

            override fun newArray(size: Int): Array<Step?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the five strings in write order, then a count n followed by n inline steps; a count of
     * 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        mutableListOf<Step>().apply {
            val stepsSize = parcel.readInt()
            for (i in 0 until stepsSize) {
                // Calls Step.createFromParcel directly because the writer stores step fields
                // without any class header.
                add(Step.createFromParcel(parcel))
            }
        }.toList()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(activityGroupId)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(body)
        // The count must come before the steps so the reader knows how many to read.
        parcel.writeInt(steps.size)
        steps.forEach {
            // Written inline rather than via writeParcelable, so only Step.createFromParcel can
            // read these bytes back.
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemSoldConfirmation> {
        override fun createFromParcel(parcel: Parcel): ItemSoldConfirmation {
            return ItemSoldConfirmation(parcel)
        }

        override fun newArray(size: Int): Array<ItemSoldConfirmation?> {
            return arrayOfNulls(size)
        }
    }
}
