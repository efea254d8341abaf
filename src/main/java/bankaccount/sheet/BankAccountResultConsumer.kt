/*
 * Turns one Rx callback into a status update on the view model's state LiveData. _version picks
 * the role: 0 takes a loaded BankAccount, 1 takes the subscription's Disposable, and any other
 * value takes an error.
 */
package bankaccount.sheet

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.wallet.BankAccount
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class BankAccountResultConsumer(
    private val viewModel: BankAccountViewModel,
    private val _version: Int,
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (_version) {
            0 -> {
                // The account is written into the view model's TransferKYC before SUCCESS is
                // posted, so observers of state find the fields already updated.
                val account = value as BankAccount
                viewModel.applyBankAccount(account)
                viewModel.state.postValue(StatusResult(LoadState.SUCCESS, account))
            }
            1 -> {
                val d = value as Disposable
                viewModel.state.postValue(StatusResult(LoadState.LOADING, null))
            }
            else -> {
                // Every _version other than 0 and 1 lands here, so the cast throws a
                // ClassCastException unless the value really is a Throwable.
                val e = value as Throwable
                viewModel.state.postValue(
                    StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toMutableList())
                )
            }
        }
    }
}
