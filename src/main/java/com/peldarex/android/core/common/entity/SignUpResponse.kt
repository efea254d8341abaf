/*
 * Models a sign-up result made of a success flag, the names of missing fields, an optional Account
 * and an optional UiDict. All four are parceled in one fixed order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SignUpResponse(
    val success: Boolean = false,
    val missingFields: MutableList<String>? = null,
    val account: Account? = null,
    val uiDict: UiDict? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else Account.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) UiDict.CREATOR.createFromParcel(parcel) else null
    )

    /**
     * True only when exactly one field is missing and it is terms_consent. For example,
     * ["terms_consent", "email"] gives false.
     */
    val isOnlyTermsConsentMissing: Boolean
        get() = missingFields != null && missingFields.size == 1 && missingFields.firstOrNull() == "terms_consent"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt((if (success) 1 else 0))
        writeStringList(missingFields)
        // Each nullable object is preceded by a 1 or 0 marker int. The private constructor reads
        // that marker to choose between null and the nested CREATOR, so the write and read orders
        // must stay identical.
        if (account == null) writeInt(0) else {
            writeInt(1)
            account.writeToParcel(parcel, flags)
        }
        if (uiDict == null) writeInt(0) else {
            writeInt(1)
            uiDict.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SignUpResponse> {
        override fun createFromParcel(parcel: Parcel) = SignUpResponse(parcel)

        override fun newArray(size: Int): Array<SignUpResponse?> = arrayOfNulls(size)
    }
}
