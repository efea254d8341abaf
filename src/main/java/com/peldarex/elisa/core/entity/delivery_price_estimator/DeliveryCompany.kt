/*
 * Holds the display text for one delivery company (logo, title, body and an optional footer) and
 * carries it across Android's Parcel boundary. writeToParcel emits the four fields as strings in
 * declaration order, and the CREATOR built by ParcelCreatorFactory rebuilds instances from that
 * stream, so both sides must agree on that order. Equality and hashing compare all four fields by
 * value, so two separately built companies with the same text are equal.
 */
package com.peldarex.elisa.core.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

import z5.ParcelCreatorFactory

public class DeliveryCompany : Parcelable {
    public val logo: String
    public val title: String
    public val body: String
    public val footer: String?

    public constructor(
        logo: String, title: String,
        body: String, footer: String?,
    ) {
        this.logo = logo
        this.title = title
        this.body = body
        this.footer = footer
    }

    public override fun describeContents(): Int = 0

    /**
     * Footer may be null. Parcel.writeString accepts null, so no presence flag is written before
     * it, unlike the nullable fields in PopupSpec and ShareBarSpec.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logo)
        dest.writeString(title)
        dest.writeString(body)
        dest.writeString(footer)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<DeliveryCompany> =
            ParcelCreatorFactory(17) as Parcelable.Creator<DeliveryCompany>

        @JvmField
        public val EMPTY: DeliveryCompany = DeliveryCompany(logo = "", title = "", body = "", footer = "")
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeliveryCompany) {
            return false
        }
        if (this.logo != other.logo) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.body != other.body) {
            return false
        }
        if (this.footer != other.footer) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = this.logo.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.body.hashCode()
        // A null footer contributes 0, so hashing never dereferences it.
        result = 31 * result + (this.footer?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String =
        "DeliveryCompany(logo=${this.logo}, title=${this.title}, body=${this.body}, footer=${this.footer})"
}
