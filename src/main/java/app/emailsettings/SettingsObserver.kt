/*
 * Routes one LiveData change to one of several screens, and kind decides which target and value
 * types are expected. An Account value can be pushed into the email repository, spread over the
 * email settings flags, checked for a pending email confirmation, or posted as the PayPal
 * connection state. A StatusResult drives the wallet refresher and KYC navigation, and
 * TransferCarDetails fill in a sale listing title. Every branch casts both target and value, so a
 * kind paired with the wrong objects throws ClassCastException.
 */
package app.emailsettings

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import login.emailconfirmation.EmailConfirmationViewModel
import app.listing2.NamedValue
import kotlin.NoWhenBranchMatchedException
import app.listing.edit.SellItemViewModel
import app.dispatch3.PayPalSettingsViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.text.StringUtils
import app.resources7.KycRequirement
import app.resources7.KycTierStateSwitchMap

class SettingsObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast also checks the value, so a non-Account throws before the repository is
                // touched.
                value as Account
                (target as EmailSettingsRepository).accountLiveData.setValue(value)
            }
            1 -> {
                value as Account
                val viewModel = target as EmailSettingsViewModel
                // Four Account flags are copied one to one in this order (the screen reads the
                // promotions flag from the account). Keep each flag paired with its field when
                // editing. saveResult is a save's own result (the view model's saveFlag).
                viewModel.loadingState.setValue(value.areEmailNotificationsEnabled)
                viewModel.errorState.setValue(value.isImmediateEmailOnChatMessageEnabled)
                viewModel.successState.setValue(value.isSendMelleVanAsEmailEnabled)
                viewModel.emailFlags.setValue(value.isSubscribedToNewsletter)
            }
            2 -> {
                value as Account
                val hasPendingValidations = value.hasPendingValidations()
                val viewModel = target as EmailConfirmationViewModel
                // The status is signalled only when no validations are pending and no resend has
                // been started.
                if (!hasPendingValidations && !viewModel.resendStarted) {
                    viewModel.statusView.setValue(true)
                }
                // A pending email is published only while verification is pending. Otherwise the
                // LiveData keeps whatever address it last held.
                if (value.pendingEmailVerification) {
                    viewModel.emailLiveData.setValue(value.pendingEmail)
                }
            }
            3 -> {
                // postValue is used rather than setValue, so the result reaches observers on the
                // main thread even when this runs on another thread.
                val account = value as Account
                (target as PayPalSettingsViewModel).resultLiveData.postValue(StatusResult(LoadState.SUCCESS, account.payPalConnected))
            }
            4 -> {
                value as StatusResult<*>
                var s = WalletActivity.DEFAULT_REQUEST_VALUE
                // Branches on the load state's position in its enum. Ordinal 1 stops the refresher
                // and shows the wallet error, 2 shows the refresher, and 0 handles the loaded KYC
                // requirement. Any other ordinal throws.
                when (value.state.ordinal) {
                    1 -> {
                        val walletActivity = target as WalletActivity
                        walletActivity.binding.walletRefresher.isRefreshing = false
                        walletActivity.showWalletError()
                    }
                    2 -> (target as WalletActivity).binding.walletRefresher.isRefreshing = true
                    0 -> {
                        val walletActivity = target as WalletActivity
                        walletActivity.binding.walletRefresher.isRefreshing = false
                        // A null requirement maps to -1, which matches no case and falls through
                        // to the transfer path. Otherwise the enum ordinal is looked up in
                        // KycTierStateSwitchMap to pick case 1, 2 or 3.
                        val kycRequirement = value.data as KycRequirement?
                        when (if (kycRequirement == null) -1 else KycTierStateSwitchMap.switchMap[kycRequirement.ordinal]) {
                            1 -> {
                                // Case 1 opens the help center with a null tier 3 type, while case
                                // 3 opens it with BANK_STATEMENT.
                                val bundle = bundleOf(
                                    Pair("EXTRA_TIER_3_VERIFICATION_TYPE", null))
                                val intent = Intent(walletActivity, KYCTier2HelpCenterActivity::class.java)
                                intent.putExtras(bundle)
                                val launcher = walletActivity.activityLauncher
                                launcher.launch(intent)
                            }
                            2 -> {
                                // Opens tier 2 verification with the tier 3 type preset to
                                // BANK_STATEMENT.
                                val bundle = bundleOf(
                                    Pair("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2", null),
                                    Pair("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3", AccountVerificationType.BANK_STATEMENT))
                                val intent = Intent(walletActivity, KYCTier2Activity::class.java)
                                intent.putExtras(bundle)
                                val launcher = walletActivity.activityLauncher
                                launcher.launch(intent)
                            }
                            3 -> {
                                val bundle = bundleOf(
                                    Pair("EXTRA_TIER_3_VERIFICATION_TYPE", AccountVerificationType.BANK_STATEMENT))
                                val intent = Intent(walletActivity, KYCTier2HelpCenterActivity::class.java)
                                intent.putExtras(bundle)
                                val launcher = walletActivity.activityLauncher
                                launcher.launch(intent)
                            }
                            else -> {
                                // The transfer callback runs only when both the wallet and its kyc
                                // are loaded. Otherwise nothing happens.
                                val wallet = walletActivity.viewModel.wallet
                                if (wallet != null) {
                                    val kyc = wallet.kyc
                                    if (kyc != null) {
                                        walletActivity.onTransfer.invoke(wallet.balance, kyc, wallet.bankAccount)
                                    }
                                }
                            }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // The model's tag must be a CarModel or null, and null leaves the title alone.
                val carModel = (value as TransferCarDetails).model.tag as CarModel?
                if (carModel != null) {
                    // For example, brand "X" and model "Y" give the title "X Y".
                    val title = carModel.brand + " " + carModel.model
                    val viewModel = target as SellItemViewModel
                    // keep a title the user has already entered
                    if (viewModel.titleState.value != null) {
                        val value = viewModel.titleState.value as NamedValue?
                        val currentTitle = if (value != null) value.tag as String? else null
                        // A tag that StringUtils.isBlank accepts is overwritten just like a
                        // missing one.
                        if (currentTitle != null && !StringUtils.isBlank(currentTitle)) {
                            return
                        }
                    }
                    // The title is written into the existing NamedValue's tag in place. No new
                    // value is set on titleState, so its observers are not notified. A null
                    // NamedValue means nothing is stored.
                    val namedValue = viewModel.titleState.value as NamedValue?
                    namedValue?.tag = title
                }
            }
        }
    }
}
