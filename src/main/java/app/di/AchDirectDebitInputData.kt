/*
 * Holds the values entered in the ACH direct debit form, with equality, hashing and text form
 * taken over all five fields.
 */
package app.di

import paymentcore.AddressData

class AchDirectDebitInputData {
    /**
     * The text fields start as empty strings and the store switch starts unchecked until the form
     * writes them.
     */
    var bankAccountNumber: String = ""
    var bankLocationId: String = ""
    var ownerName: String = ""
    /**
     * The address reference cannot be reassigned; any address change goes through this AddressData
     * object.
     */
    val address: AddressData = AddressData()
    var isStorePaymentMethodSwitchChecked: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchDirectDebitInputData) return false

        if (bankAccountNumber != other.bankAccountNumber) return false
        if (bankLocationId != other.bankLocationId) return false
        if (ownerName != other.ownerName) return false
        if (address != other.address) return false
        return isStorePaymentMethodSwitchChecked == other.isStorePaymentMethodSwitchChecked
    }

    /**
     * Hashes the fields in the same order equals compares them.
     */
    override fun hashCode(): Int {
        var result = bankAccountNumber.hashCode()
        result = 31 * result + bankLocationId.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + isStorePaymentMethodSwitchChecked.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACHDirectDebitInputData(bankAccountNumber=$bankAccountNumber, bankLocationId=$bankLocationId, " +
                "ownerName=$ownerName, address=$address, isStorePaymentMethodSwitchChecked=$isStorePaymentMethodSwitchChecked)"
    }
}
