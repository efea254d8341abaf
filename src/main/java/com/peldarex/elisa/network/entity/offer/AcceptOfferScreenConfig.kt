/*
 * Carries the data for an offer-acceptance screen between Android components by flattening it into
 * a Parcel and rebuilding it in the same field order. AcceptOfferScreenConfig writes its own
 * strings and then hands the parcel to the nested OfferDetails and BenefitDetails writers. Its
 * Creator reads everything back by calling their CREATOR objects in the matching sequence. Writer
 * and reader share no state, so the only contract is that both keep the same order, types and
 * count of fields.
 */
package com.peldarex.elisa.network.entity.offer

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.image.ImageAssetDTO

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
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(dialogId)
            writeString(activityId)
            writeString(itemId)
            writeString(otherUserName)
            writeString(title)
            writeString(image)
            // The offer is written inline with no class header, so the reader must call
            // OfferDetails.CREATOR directly at the same position.
            offer.writeToParcel(this, flags)
            // Benefits are written as a count followed by each entry
            writeInt(benefits.size)
            for (benefit in benefits) benefit.writeToParcel(this, flags)
            // The Boolean is stored as an int, and the reader treats any non-zero value as true.
            writeInt(if (isFromPush) 1 else 0)
            writeString(alertTitle)
            writeString(alertBody)
        }
    }

    class Creator : Parcelable.Creator<AcceptOfferScreenConfig> {
        override fun createFromParcel(parcel: Parcel): AcceptOfferScreenConfig {
            return parcel.run {
                // Each required string is asserted non-null, so a parcel whose fields are out of
                // order or missing fails here with a NullPointerException.
                val dialogId = readString()!!
                val activityId = readString()!!
                val itemId = readString()!!
                val otherUserName = readString()!!
                val title = readString()!!
                val image = readString()!!
                val offer = OfferDetails.CREATOR.createFromParcel(parcel)
                val benefitCount = readInt()
                // The count read here drives the loop. For example, a config with 2 benefits
                // writes 2 and then two entries, and exactly two are read back.
                val benefits = ArrayList<BenefitDetails>(benefitCount)
                for (i in 0 until benefitCount) benefits.add(BenefitDetails.CREATOR.createFromParcel(parcel))
                val isFromPush = readInt() != 0
                // The alert strings are nullable, so they are read without a non-null assertion.
                val alertTitle = readString()
                val alertBody = readString()
                AcceptOfferScreenConfig(
                    dialogId, activityId, itemId, otherUserName,
                    title, image, offer, benefits, isFromPush,
                    alertTitle, alertBody
                )
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<AcceptOfferScreenConfig>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcceptOfferScreenConfig> = Creator()
    }

    /**
     * Holds three strings that are written and read in the order price, postage, total.
     */
    data class OfferDetails(val price: String, val postage: String, val total: String) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(price)
            parcel.writeString(postage)
            parcel.writeString(total)
        }

        class Creator : Parcelable.Creator<OfferDetails> {
            override fun createFromParcel(parcel: Parcel): OfferDetails {
                val price = parcel.readString()!!
                val postage = parcel.readString()!!
                val total = parcel.readString()!!
                return OfferDetails(price, postage, total)
            }

            override fun newArray(size: Int) = arrayOfNulls<OfferDetails>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OfferDetails> = Creator()
        }
    }

    data class BenefitDetails(val title: String, val body: String, val imageAsset: ImageAssetDTO) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            // writeParcelable records the class name before the contents, which is why the reader
            // passes a class loader to readParcelable.
            parcel.writeParcelable(imageAsset, flags)
        }

        class Creator : Parcelable.Creator<BenefitDetails> {
            override fun createFromParcel(parcel: Parcel): BenefitDetails {
                val title = parcel.readString()!!
                val body = parcel.readString()!!
                val imageAsset = parcel.readParcelable<ImageAssetDTO>(BenefitDetails::class.java.classLoader)!!
                return BenefitDetails(title, body, imageAsset)
            }

            override fun newArray(size: Int) = arrayOfNulls<BenefitDetails>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BenefitDetails> = Creator()
        }
    }
}
