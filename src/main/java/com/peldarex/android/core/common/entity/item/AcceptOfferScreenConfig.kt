/*
 * Passes the data for an accept-offer screen between Android components by writing it into a
 * Parcel and rebuilding it from one. AcceptOfferScreenConfig writes its own strings, then hands
 * the same parcel to OfferDetails and to each BenefitDetails, which add their fields inline with
 * no type marker. A Parcel holds no field names, so reading must follow the write order exactly;
 * adding, removing or reordering a field on only one side shifts every later read.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.image.ImageAssetDTO

data class AcceptOfferScreenConfig(
    val dialogId: String,
    val activityId: String,
    val itemId: String,
    val otherUserName: String,
    val title: String,
    val image: String,
    val offer: OfferDetails,
    val benefits: List<BenefitDetails>,
    var isFromPush: Boolean,
    val alertTitle: String?,
    val alertBody: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dialogId)
        parcel.writeString(activityId)
        parcel.writeString(itemId)
        parcel.writeString(otherUserName)
        parcel.writeString(title)
        parcel.writeString(image)
        // The offer is written inline rather than with writeParcelable, so createFromParcel reads
        // it directly through OfferDetails.createFromParcel.
        offer.writeToParcel(parcel, flags)
        // List is written as its size followed by each element
        parcel.writeInt(benefits.size)
        benefits.forEach { it.writeToParcel(parcel, flags) }
        // The boolean is stored as the int 1 or 0, and the read treats any non-zero value as true.
        parcel.writeInt(if (isFromPush) 1 else 0)
        // The alert strings may be null, and their reads return null as written, unlike the
        // earlier strings, whose reads are forced non-null with !!.
        parcel.writeString(alertTitle)
        parcel.writeString(alertBody)
    }

    companion object CREATOR : Parcelable.Creator<AcceptOfferScreenConfig> {
        /**
         * A null in any of the first six strings throws at its !! during the read.
         */
        override fun createFromParcel(parcel: Parcel) =
            AcceptOfferScreenConfig(
                dialogId = parcel.readString()!!,
                activityId = parcel.readString()!!,
                itemId = parcel.readString()!!,
                otherUserName = parcel.readString()!!,
                title = parcel.readString()!!,
                image = parcel.readString()!!,
                offer = OfferDetails.createFromParcel(parcel),
                benefits = Array(parcel.readInt()) {
                    // Array calls this initializer once for each index, in order, so a stored size
                    // of 2 reads two BenefitDetails one after another from the current parcel
                    // position.
                    BenefitDetails.createFromParcel(parcel)
                }.toList(),
                isFromPush = parcel.readInt() != 0,
                alertTitle = parcel.readString(),
                alertBody = parcel.readString(),
            )

        override fun newArray(size: Int): Array<AcceptOfferScreenConfig?> {
            return arrayOfNulls(size)
        }
    }

    data class OfferDetails(
        val price: String,
        val postage: String,
        val total: String,
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(price)
            parcel.writeString(postage)
            parcel.writeString(total)
        }

        companion object CREATOR : Parcelable.Creator<OfferDetails> {
            override fun createFromParcel(parcel: Parcel) =
                OfferDetails(
                    price = parcel.readString()!!,
                    postage = parcel.readString()!!,
                    total = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<OfferDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class BenefitDetails(
        val title: String,
        val body: String,
        val imageAsset: ImageAssetDTO,
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            // The asset is written inline and read back through ImageAssetDTO.CREATOR at the same
            // position in the sequence.
            imageAsset.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<BenefitDetails> {
            override fun createFromParcel(parcel: Parcel) =
                BenefitDetails(
                    title = parcel.readString()!!,
                    body = parcel.readString()!!,
                    imageAsset = ImageAssetDTO.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int): Array<BenefitDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

}
