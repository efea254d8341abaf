/*
 * Holds a subscription offer (nested subscription, header, features, footer, plus mutable trial,
 * price and state fields) and carries it between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order: package name, subscription,
 * header, feature count then each feature, footer, trial flag as 0 or 1, formatted price, price in
 * micros, and state name.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class Premium(
    val packageName: String = "",
    val subscription: Subscription = Subscription(),
    val header: Header = Header(),
    val features: List<Feature> = emptyList(),
    val footer: Footer = Footer(),
    var isFreeTrialEnabled: Boolean = false,
    var formattedPrice: String = "",
    var priceMicro: Long = -1,
    var state: SubscriptionState = SubscriptionState.NONE,
) : Parcelable {

    /**
     * For example, packageName "a.b" and subscription id "monthly" give "a.b.monthly".
     */
    val productId: String
        get() = "$packageName.${subscription.id}"

    /**
     * Only the formatted price is checked; priceMicro may still hold its -1 default.
     */
    fun isValid(): Boolean {
        return !TextUtils.isEmpty(formattedPrice)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.packageName)
        subscription.writeToParcel(out, flags)
        header.writeToParcel(out, flags)
        out.writeInt(this.features.size)
        this.features.forEach { f ->
            f.writeToParcel(out, flags)
        }
        footer.writeToParcel(out, flags)
        out.writeInt(if (this.isFreeTrialEnabled) 1 else 0)
        out.writeString(this.formattedPrice)
        out.writeLong(this.priceMicro)
        // Stored by name, so reading it back needs a SubscriptionState constant with exactly that
        // name.
        out.writeString(this.state.name)
    }

    class Creator : Parcelable.Creator<Premium> {
        /**
         * Each !! throws if the parcel holds a null string there, and valueOf throws for an
         * unknown state name.
         */
        override fun createFromParcel(source: Parcel) = Premium(
            source.readString()!!,
            kotlinx.parcelize.parcelableCreator<Subscription>().createFromParcel(source),
            Header.CREATOR.createFromParcel(source),
            source.readInt().let { size ->
                ArrayList<Feature>(size).apply {
                    // Reads exactly as many features as the count written before them.
                    var i = 0
                    while (i != size) {
                        add(Feature.CREATOR.createFromParcel(source))
                        i++
                    }
                }
            },
            Footer.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            source.readString()!!,
            source.readLong(),
            SubscriptionState.valueOf(source.readString()!!),
        )

        override fun newArray(size: Int) = arrayOfNulls<Premium>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Premium> = Creator()
    }
}
