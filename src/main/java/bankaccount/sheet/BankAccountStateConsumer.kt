/*
 * Maps Rx callbacks onto the view model's state LiveData like BankAccountResultConsumer, but in a
 * different order: 0 takes the Disposable (LOADING), 1 takes a Throwable (ERROR), and any other
 * _version takes the loaded BankAccount (SUCCESS).
 */
package bankaccount.sheet

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.wallet.BankAccount
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class BankAccountStateConsumer(
    private val viewModel: BankAccountViewModel,
    private val _version: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (_version) {
            0 -> {
                val d = value as Disposable
                viewModel.state.postValue(StatusResult(LoadState.LOADING, null))
            }
            1 -> {
                val e = value as Throwable
                viewModel.state.postValue(
                    StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toMutableList())
                )
            }
            else -> {
                // Any _version above 1 or below 0 lands here. The cast throws a ClassCastException
                // if the value is not a BankAccount.
                val bankAccount = value as BankAccount
                viewModel.applyBankAccount(bankAccount)
                viewModel.state.postValue(StatusResult(LoadState.SUCCESS, bankAccount))
            }
        }
    }
}
