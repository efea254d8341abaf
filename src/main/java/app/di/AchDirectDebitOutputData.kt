/*
 * Holds the per-field validation results for the ACH direct debit form, together with the address
 * display mode and the two store-payment flags, and folds the field results into one validity
 * answer in isValid. Equality and hashing compare all seven values, so two outputs differ whenever
 * any field state, the address mode or either flag differs.
 */
package app.di

import paymentcore.FieldState
import paymentcore.ValidState
import address.AddressFieldState
import app.imageload.AddressMode

class AchDirectDebitOutputData(
    val bankAccountNumber: FieldState,
    val bankLocationId: FieldState,
    val ownerName: FieldState,
    val addressState: AddressFieldState,
    val addressUIState: AddressMode,
    val shouldStorePaymentMethod: Boolean,
    val showStorePaymentField: Boolean
) {
    /**
     * True only when the account number, location id and owner name states are each ValidState and
     * the address state reports valid; the store-payment flags and addressUIState play no part.
     * For example, a valid address with an invalid owner name yields false.
     */
    fun isValid(): Boolean {
        return bankAccountNumber.state is ValidState &&
                bankLocationId.state is ValidState &&
                ownerName.state is ValidState &&
                addressState.isValid()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchDirectDebitOutputData) return false

        if (bankAccountNumber != other.bankAccountNumber) return false
        if (bankLocationId != other.bankLocationId) return false
        if (ownerName != other.ownerName) return false
        if (addressState != other.addressState) return false
        if (addressUIState != other.addressUIState) return false
        if (shouldStorePaymentMethod != other.shouldStorePaymentMethod) return false
        return showStorePaymentField == other.showStorePaymentField
    }

    /**
     * Hashes all seven values, matching equals.
     */
    override fun hashCode(): Int {
        var result = bankAccountNumber.hashCode()
        result = 31 * result + bankLocationId.hashCode()
        result = 31 * result + ownerName.hashCode()
        result = 31 * result + addressState.hashCode()
        result = 31 * result + addressUIState.hashCode()
        result = 31 * result + shouldStorePaymentMethod.hashCode()
        result = 31 * result + showStorePaymentField.hashCode()
        return result
    }

    override fun toString(): String {
        return "ACHDirectDebitOutputData(" +
                "bankAccountNumber=$bankAccountNumber, " +
                "bankLocationId=$bankLocationId, " +
                "ownerName=$ownerName, " +
                "addressState=$addressState, " +
                "addressUIState=$addressUIState, " +
                "shouldStorePaymentMethod=$shouldStorePaymentMethod, " +
                "showStorePaymentField=$showStorePaymentField)"
    }
}
