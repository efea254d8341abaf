/*
 * KYC holds a user's identity, contact and address details, review messages, an optional bank
 * account, and the bank account settings and countries offered as valid, and it can be passed
 * through Android Parcels. writeToParcel writes every field in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must always
 * change together. A nullable account is written as an int flag before its data, and the map and
 * list are each written as a count followed by that many entries.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.settings.BankAccountSettings
import com.peldarex.android.core.common.entity.settings.ValidCountry
import kotlinx.parcelize.parcelableCreator

data class KYC(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    var phoneNumber: String = "",
    var phoneCountryCode: String = "",

    val dateOfBirth: String = "",

    val street: String = "",
    val houseNumber: String = "",
    val postcode: String = "",
    val city: String = "",
    val country: String = "",
    val countryCode: String = "",

    val kycMessages: List<String> = emptyList(),
    var bankAccount: BankAccount? = null,

    val validBankAccounts: Map<String, BankAccountSettings> = emptyMap(),
    val validCountries: List<ValidCountry> = emptyList()
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order, which is also the order the reader expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeString(phoneCountryCode)
        dest.writeString(dateOfBirth)

        dest.writeString(street)
        dest.writeString(houseNumber)
        dest.writeString(postcode)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(countryCode)

        dest.writeStringList(kycMessages)

        // The var is copied into a local so the null check smart-casts; the flag is 0 for null,
        // and 1 means the account's own fields follow.
        val account = bankAccount
        if (account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            account.writeToParcel(dest, flags)
        }

        // The size comes first so the reader knows how many pairs to read; two entries give 2,
        // key, settings, key, settings.
        dest.writeInt(validBankAccounts.size)

        for ((key, value) in validBankAccounts) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }

        dest.writeInt(validCountries.size)

        for (country in validCountries) {
            country.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<KYC> {
        override fun createFromParcel(source: Parcel): KYC {
            // Each string is asserted non-null; a parcel holding a null string here throws.
            val firstName = source.readString()!!
            val lastName = source.readString()!!
            val email = source.readString()!!
            val phoneNumber = source.readString()!!
            val phoneCountryCode = source.readString()!!

            val dateOfBirth = source.readString()!!

            val streetName = source.readString()!!
            val streetNumber: String = source.readString()!!
            val postalCode = source.readString()!!
            val city = source.readString()!!
            val country = source.readString()!!
            val countryCode = source.readString()!!
            val kycMessages = source.createStringArrayList()!!
            val bankAccount = if (source.readInt() == 0) null else BankAccount.CREATOR.createFromParcel(source)

            val numValidBankAccounts = source.readInt()
            // LinkedHashMap keeps the entries in the order they were written.
            val validBankAccounts: MutableMap<String, BankAccountSettings> = LinkedHashMap(numValidBankAccounts)
            for (i in 0 until numValidBankAccounts) {
                validBankAccounts[source.readString()!!] = parcelableCreator<BankAccountSettings>().createFromParcel(source)
            }

            val numValidCountries = source.readInt()
            val validCountries: MutableList<ValidCountry> = ArrayList(numValidCountries)
            var k = 0
            // Runs exactly numValidCountries times, so a count of 0 gives an empty list.
            while (k != numValidCountries) {
                validCountries.add(parcelableCreator<ValidCountry>().createFromParcel(source))
                ++k
            }
            // Arguments are positional and must follow the constructor's field order.
            return KYC(firstName, lastName, email, phoneNumber, phoneCountryCode, dateOfBirth, streetName, streetNumber,
                    postalCode, city,
                    country, countryCode, kycMessages, bankAccount, validBankAccounts, validCountries)
        }

        override fun newArray(size: Int): Array<KYC?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KYC> = Creator()
    }
}
