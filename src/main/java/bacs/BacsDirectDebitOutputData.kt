/*
 * Carries a validation state for each direct-debit field, the two consent flags and the mode, and
 * reduces them to one pass or fail answer.
 */
package bacs

import validation.FieldState
import validation.Lazy

import com.peldarex.android.core.network.ItemRemoteRepository

data class BacsDirectDebitOutputData(
    val holderNameState: FieldState,
    val bankAccountNumberState: FieldState,
    val sortCodeState: FieldState,
    val shopperEmailState: FieldState,
    val isAmountConsentChecked: Boolean,
    val isAccountConsentChecked: Boolean,
    val mode: ItemRemoteRepository
) {
    fun isValid(): Boolean {
        // Returns true only when all four field states hold a Lazy validation and both consent
        // flags are set.
        return holderNameState.validation is Lazy &&
        bankAccountNumberState.validation is Lazy &&
        sortCodeState.validation is Lazy &&
        shopperEmailState.validation is Lazy &&
                isAmountConsentChecked &&
                isAccountConsentChecked
    }
}
