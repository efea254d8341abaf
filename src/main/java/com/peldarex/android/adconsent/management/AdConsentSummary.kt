package com.peldarex.android.adconsent.management

import android.os.Parcel
import android.os.Parcelable
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

/**
 * The description is not passed to ExpandableGroup, so this class must parcel it itself.
 */
open class AdConsentSummary(
    open val groupTitle: String,
    open val description: String,
    open val companies: List<AdConsentCompany>
) :
    ExpandableGroup<AdConsentCompany>(groupTitle, companies) {

    /**
     * The write order here (title, description, count, then each company) must match the read
     * order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(groupTitle)
        out.writeString(description)
        // Companies are written as a count followed by each entry.
        out.writeInt(companies.size)
        for (company in companies) {
            company.writeToParcel(out, flags)
        }
    }

    companion object {
        /**
         * Interface that must be implemented and provided as a public CREATOR field that generates
         * instances of your Parcelable class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdConsentSummary> = SummaryCreator()
    }
}

private class SummaryCreator : Parcelable.Creator<AdConsentSummary> {

    override fun createFromParcel(parcel: Parcel): AdConsentSummary {
        // A null string in the parcel makes this throw NullPointerException.
        val title = parcel.readString()!!
        val description = parcel.readString()!!

        val size = parcel.readInt()
        val companies = ArrayList<AdConsentCompany>(size)
        repeat(size) {
            companies.add(AdConsentCompany.CREATOR.createFromParcel(parcel))
        }

        return AdConsentSummary(title, description, companies)
    }

    override fun newArray(size: Int): Array<AdConsentSummary?> {
        return arrayOfNulls(size)
    }
}
