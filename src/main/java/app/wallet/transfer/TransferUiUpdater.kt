/*
 * Applies values observed from TransferActivity's view model to its views, with kind picking the
 * target: 0 and 2 set text, 1 renders the bank account status, and any other kind renders a
 * StatusResult from the payout flow. Status rendering installs throttled click subscriptions on
 * the third child, passing along the view's context as lifecycle owner when it is one. Load
 * results drive the activity: LOADING shows progress, SUCCESS either finishes or asks for
 * confirmation, and ERROR shows dialogs and toasts.
 */
package app.wallet.transfer

import com.jakewharton.rxbinding4.view.clicks
import actions.ViewUpdateAction
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.core.common.entity.wallet.BankAccountStatus
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import db.LifecycleDisposables as DisposableUtils
import app.util.CommonUtils
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.resources5.MessageBroadcasts
import app.resources9.ColorResources
import app.resources7.DrawableIds
import app.resources7.StringResources
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.ViewUtils as PriceUtils
import utils.TextViewUtils

internal class TransferUiUpdater(
    private val activity: TransferActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            // A null input clears the first child's text; a non-String input throws
            // ClassCastException.
            0 -> (activity.binding.layout.firstChild as TextView).text = input as String?
            1 -> with(activity.binding.layout) {
                when (input as BankAccountStatus?) {
                    BankAccountStatus.PENDING -> {
                        (secondChild as TextView).text = activity.getString(StringResources.linking_bank_account_pending)
                        (thirdChild as TextView).apply {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_clock_24, 0)
                            // The clock drawable on the right takes the place of action text, so
                            // the label is set to the empty-string resource.
                            setText(StringResources.empty_string)
                            val owner = context as? LifecycleOwner
                            // throttleFirst passes the first click and drops any others within the
                            // next 2000 ms, so a double tap triggers ViewUpdateAction once.
                            val disposable: Disposable = this.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(ViewUpdateAction(this, 1))
                            DisposableUtils.bindTo(disposable, owner)
                        }
                    }
                    BankAccountStatus.CONFIRMED -> {
                        (secondChild as TextView).text = activity.viewModel.bankAccountLabel.value ?: ""
                        (thirdChild as TextView).apply {
                            TextViewUtils.setActionText(this, activity.getString(StringResources.Edit))
                            val owner = context as? LifecycleOwner
                            val disposable: Disposable = this.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(ViewActionConsumer(this, activity, 0))
                            DisposableUtils.bindTo(disposable, owner)
                        }
                    }
                    else -> {
                        (secondChild as TextView).apply {
                            // Reached for null and for any status other than PENDING or CONFIRMED.
                            // Both click actions open the bank account sheet.
                            text = activity.getString(StringResources.no_bank_details_available)
                            TextViewUtils.setTextColorRes(this, ColorResources.red_200)
                        }
                        (thirdChild as TextView).apply {
                            TextViewUtils.setActionText(this, activity.getString(StringResources.Edit))
                            val owner = context as? LifecycleOwner
                            val disposable: Disposable = this.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe(ViewActionConsumer(this, activity, 1))
                            DisposableUtils.bindTo(disposable, owner)
                        }
                    }
                }
            }
            2 -> activity.binding.subtitle.text = input as String?
            else -> (input as StatusResult<*>?)?.apply {
                when (state) {
                    LoadState.LOADING -> activity.setLoading(true)
                    LoadState.SUCCESS -> {
                        // Only a Boolean true finishes the activity; false or null data, such as
                        // the false posted by PayoutTransferCoroutineAlt, goes to the confirmation
                        // branch.
                        if (data == true) {
                            activity.finish()
                        } else {
                            val viewModel = activity.viewModel
                            val onConfirmation = activity.alertCallback
                            val payout = viewModel.balance?.payout
                            // Example: a missing payout, or a payout whose formatting returns
                            // null, both give an amount of "".
                            val amount = (if (payout != null) {
                                PriceUtils.formatCurrencyOrDefault(
                                    payout,
                                    viewModel.balance?.currency,
                                    viewModel.currency.currencyCode
                                )
                            } else {
                                null
                            }) ?: ""
                            // The confirmation callback receives the formatted amount and the KYC
                            // bank account label, with empty strings where either is missing.
                            onConfirmation.invoke(amount, viewModel.kyc?.bankAccount?.label ?: "")
                        }
                    }
                    LoadState.ERROR -> {
                        activity.setLoading(false)
                        // Every error is handled on its own and marked retryable, whichever branch
                        // it takes.
                        errors.forEach { error ->
                            when (error.code) {
                                // These two codes get a failure dialog showing the error's
                                // message; the retryable flag is set after showDialog returns.
                                11114 -> activity.showDialog(
                                    StringResources.transfer_has_failed,
                                    error.message
                                ).also { error.retryable = true }
                                11115 -> activity.showDialog(
                                    StringResources.transfer_has_failed,
                                    error.message
                                ).also { error.retryable = true }
                                else -> {
                                    // Other codes are flagged before the toast, which uses the
                                    // activity to build the display message.
                                    error.retryable = true
                                    MessageBroadcasts.showMessageToast(activity, error.getDisplayMessage(activity))
                                }
                            }
                        }
                        // Runs after the loop over the same list, so every error gets this toast
                        // pass on top of the dialog or toast above.
                        CommonUtils.showToastErrors(
                            activity,
                            errors,
                            activity.errorHandlerFactory
                        )
                    }
                }
            }
        }
    }
}
