/*
 * Hands the sheet activity-scoped view model inputs, so its view models live as long as the host
 * activity. A _version of 0, 2 or 4 returns the ViewModelStore, and any other value returns the
 * default creation extras.
 */
package bankaccount.sheet

import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet

internal class BankSheetStoreProvider(
    private val sheet: BankAccountBottomSheet,
    private val _version: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (_version) {
        0 -> sheet.requireActivity().viewModelStore
        1 -> sheet.requireActivity().defaultViewModelCreationExtras
        2 -> sheet.requireActivity().viewModelStore
        3 -> sheet.requireActivity().defaultViewModelCreationExtras
        4 -> sheet.requireActivity().viewModelStore
        else -> sheet.requireActivity().defaultViewModelCreationExtras
    }
}
