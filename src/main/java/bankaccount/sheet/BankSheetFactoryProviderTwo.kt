/*
 * Supplies the activity's default ViewModelProvider.Factory for the sheet. If no activity is
 * attached, requireActivity throws instead.
 */
package bankaccount.sheet

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet

internal class BankSheetFactoryProviderTwo(
    private val sheet: BankAccountBottomSheet,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = sheet.requireActivity().defaultViewModelProviderFactory
}
