/*
 * Returns the host activity's default ViewModel factory. requireActivity throws when the sheet has
 * no attached activity.
 */
package bankaccount.sheet

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet

internal class BankSheetFactoryProvider(
    private val sheet: BankAccountBottomSheet,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = sheet.requireActivity().defaultViewModelProviderFactory
}
