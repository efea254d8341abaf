/*
 * Handles the confirming button of dialogs on three screens, choosing the action by kind:
 * disconnecting PayPal, or turning on buy-now and then saving an edited or new listing. Each
 * branch casts the activity to its screen class, so a listener built with a mismatched kind and
 * activity throws ClassCastException. The dialog and which arguments are not read.
 */
package app.dispatch3

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import app.compat.IoSchedulerProvider
import app.dispatch.MultiTaskHandler
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

internal class DialogClickListener(
    private val activity: AppCompatActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                activity as PayPalSettingsActivity
                val payPalSettingsViewModel = activity.viewModel
                val resultLiveData = payPalSettingsViewModel.resultLiveData
                val value = resultLiveData.value
                val data = value?.data
                // LOADING is posted with the last known data, so the screen shows its progress
                // view without losing the current connection state.
                resultLiveData.postValue(StatusResult(LoadState.LOADING, data))
                val account: Account? = payPalSettingsViewModel.accountLiveData.value
                // No disconnect request is sent while no account is loaded.
                if (account != null) {
                    val accountUseCase = payPalSettingsViewModel.accountUseCase
                    // The reply is mapped together with the current account. The request runs on
                    // the IO scheduler and reports on the main thread.
                    val single = accountUseCase.peldarexService.disconnectPayPalMerchant()
                        .map(MultiTaskHandler(4, accountUseCase, account))
                        .subscribeOn((payPalSettingsViewModel.schedulerProvider as IoSchedulerProvider).ioScheduler)
                    SingleObserveOn(single, AndroidSchedulers.mainThread())
                        .subscribe(PayPalSettingsConsumer(payPalSettingsViewModel, 0), PayPalSettingsErrorConsumer(payPalSettingsViewModel, 0))
                        .also { payPalSettingsViewModel.disposables.add(it) }
                }
            }
            1 -> {
                activity as EditItemActivity
                val editItemViewModel = activity.editItemViewModel
                // The pending-save flag and the buy-now choice are set before submit, so the
                // submission sees both.
                editItemViewModel.hasPendingSave = true
                editItemViewModel.buyNowViewModel.setBuyNow(true)
                activity.editItemViewModel.submit()
            }
            else -> {
                activity as SellItemActivity
                val sellViewModel = activity.sellViewModel
                // The same order as the edit branch: flag first, then buy-now, then submit.
                sellViewModel.isDraftSaved = true
                sellViewModel.buyNowViewModel.setBuyNow(true)
                activity.submitItem()
            }
        }
    }
}
