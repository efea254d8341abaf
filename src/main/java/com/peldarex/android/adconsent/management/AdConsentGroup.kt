/*
 * Describes one consent group: its on/off state, whether it is required, its companies and the
 * resource ids for its companies button. It is written to a Parcel field by field, with booleans
 * as ints and the companies as a count followed by each company's own parcel form.
 * createFromParcel must read in exactly the order writeToParcel writes, so adding a field means
 * changing both in step.
 */
package com.peldarex.android.adconsent.management

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AdConsentGroup(
    val id: String,
    override val groupTitle: String,
    override val description: String,
    var active: Boolean,
    val required: Boolean,
    override val companies: List<AdConsentCompany>,
    @StringRes var companiesButtonTextId: Int,
    @DrawableRes var companiesButtonDrawableId: Int
) : AdConsentSummary(groupTitle, description, companies) {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(groupTitle)
        out.writeString(description)
        // Written as 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (active) 1 else 0)
        out.writeInt(if (required) 1 else 0)
        // The count goes first so the reader knows how many company records follow, e.g. 2
        // followed by two sets of id, name and url strings.
        out.writeInt(companies.size)
        for (company in companies) {
            company.writeToParcel(out, flags)
        }
        out.writeInt(companiesButtonTextId)
        out.writeInt(companiesButtonDrawableId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdConsentGroup> {
            override fun createFromParcel(parcel: Parcel) = AdConsentGroup(
                id = parcel.readString()!!,
                groupTitle = parcel.readString()!!,
                description = parcel.readString()!!,
                active = parcel.readInt() != 0,
                required = parcel.readInt() != 0,
                companies = parcel.readInt().let { size ->
                    ArrayList<AdConsentCompany>(size).apply {
                        repeat(size) { add(AdConsentCompany.CREATOR.createFromParcel(parcel)) }
                    }
                },
                companiesButtonTextId = parcel.readInt(),
                companiesButtonDrawableId = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AdConsentGroup?>(size)
        }
    }
}
