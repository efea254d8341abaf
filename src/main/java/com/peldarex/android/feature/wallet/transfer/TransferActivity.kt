/*
 * Shows a payout transfer screen. On a fresh creation it reads the balance, KYC and bank account
 * from the intent, attaches the account to the KYC and gives them to CurrencyViewModel before
 * loading. From then on, the view model's LiveData drives the screen: three labels through
 * TransferUiUpdater, the action button's loading state, an error dialog, the bank account sheet
 * and finishing. The action button asks the view model to transfer. The confirmation dialog built
 * by alertCallback and the error dialog both use TransferDialogClickListener, which is given this
 * activity.
 */
package com.peldarex.android.feature.wallet.transfer

import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.bank.BankAccountData
import app.binding3.ToolbarLayoutBinding
import app.helpers.unsafeLazy
import app.nav.routes.ConsentRoute
import app.payment.dropin.ScreenTracker
import app.profile.helper.ClickableLinkSpan
import app.resources7.R
import app.rx.bindTo
import app.wallet.transfer.CurrencyViewModel
import app.wallet.transfer.TransferDialogClickListener
import app.wallet.transfer.TransferUiUpdater
import app.error.ui.ErrorHandlerProvider
import app.error.ui.HandlerRegistry
import com.peldarex.android.ui.item.LiveDataObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.wallet.Balance
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.account.AccountRepository
import app.compat.setUpWindow
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class TransferActivity : Hilt_TransferActivity() {

    val binding by unsafeLazy {
        ToolbarLayoutBinding.inflate(layoutInflater)
    }
    @VisibleForTesting
    val viewModel: CurrencyViewModel by viewModels()
    @VisibleForTesting
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var bankAccountData: BankAccountData

    /**
     * Holds the most recent error dialog; reading it before showDialog has run throws, since it is
     * lateinit.
     */
    @VisibleForTesting
    lateinit var errorDialog: AlertDialog
    /**
     * Set only when alertCallback runs; reading it earlier throws.
     */
    @VisibleForTesting
    lateinit var alertDialog: AlertDialog

    private val backClickListener: () -> Unit = {
        onBackPressedDispatcher.onBackPressed()
    }

    private val bankAccountAction: () -> Unit = {
        showBankAccountSheet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWindow()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { backClickListener() }

        // On recreation the retained view model already holds these values, so the extras are read
        // and loaded only once.
        if (savedInstanceState == null) {
            val balance = IntentCompat.getParcelableExtra(
                intent,
                "balance_item",
                Balance::class.java
            )
            val kyc = IntentCompat.getParcelableExtra(
                intent,
                "kyc_item",
                KYC::class.java
            )
            val bankAccount = IntentCompat.getParcelableExtra(
                intent,
                "bank_account_item",
                BankAccount::class.java,
            )
            // The account is attached before the KYC goes to the view model, so viewModel.kyc
            // carries it; a null KYC skips this step.
            kyc?.bankAccount = bankAccount
            viewModel.balance = balance
            viewModel.kyc = kyc
            // Seeds the payout value from the balance, or with null when there is no balance.
            viewModel.payoutData.value = balance?.payout
            viewModel.load()
        }
        // The amount, the account holder and the account's status, each shown as it arrives.
        viewModel.holderNameLiveData.observe(this, LiveDataObserver(TransferUiUpdater(this, 0)))
        viewModel.accountStatusLiveData.observe(this, LiveDataObserver(TransferUiUpdater(this, 1)))
        viewModel.formattedAmount.observe(this, LiveDataObserver(TransferUiUpdater(this, 2)))
        // The button is disabled for as long as loading is true.
        viewModel.loadingState.observe(this) { setLoading(it) }
        // Each error emission opens a new dialog built from its title resource and message.
        viewModel.errorState.observe(this) { showDialog(it.first, it.second) }
        // Any emission opens the bank account sheet; the emitted value is ignored.
        viewModel.bankAccountState.observe(this) { bankAccountAction() }
        // Completion closes the screen.
        viewModel.completeState.observe(this) { finish() }

        // Throttled by the clicks helper, so rapid taps within 2000 ms start only one transfer.
        binding.actionButton.clicks { viewModel.transfer() }
        val privacyPolicyLink = Spannable.Factory.getInstance().newSpannable(getString(R.string.adyen_privacy_policy))
        privacyPolicyLink.setSpan(
            ClickableLinkSpan(this, 4),
            0,
            privacyPolicyLink.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        with(binding.messageTextView) {
            setLinkTextColor(ContextCompat.getColor(context, R.color.peldarex_green))
            movementMethod = LinkMovementMethod.getInstance()
            // Swaps the link placeholder in the text for the clickable privacy policy label
            text = TextUtils.replace(
                getString(R.string.short_required_data_adyen_privacy_policy),
                arrayOf("!##[link:adyenPrivacyPolicy]##"),
                arrayOf(privacyPolicyLink)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the screen is tracked
        // each time it becomes visible.
        ScreenTracker.track(this, ConsentRoute("my/wallet_make_transfer"))
    }

    /**
     * Only the first click in each 2000 ms window runs, with the subscription bound to the view's
     * context as a lifecycle owner.
     */
    private fun View.clicks(onClick: () -> Unit) {
        val owner = context as? LifecycleOwner
        clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onClick() }
            .bindTo(owner)
    }

    @VisibleForTesting
    fun setLoading(isLoading: Boolean) {
        binding.actionButton.apply {
            isEnabled = isLoading.not()
            setLoading(isLoading)
        }
    }

    @VisibleForTesting
    fun showDialog(
        @StringRes title: Int,
        message: String,
    ) {
        MaterialAlertDialogBuilder(this).apply {
            setTitle(title)
            setMessage(message)
            setNeutralButton(
                android.R.string.ok,
                TransferDialogClickListener(this@TransferActivity, 0)
            )
        }.create().apply {
            // Each call replaces the stored dialog, so only the newest dialog is reachable through
            // errorDialog.
            errorDialog = this
            show()
        }
    }

    /** The server's error handlers, which the payout's errors go through. */
    val errorHandlerFactory: HandlerRegistry
        get() = (application as ErrorHandlerProvider).errorHandlerFactory

    /** Asks to confirm a payout of the amount to the account; confirming starts it. */
    val alertCallback: (String, String) -> Unit = { amount, account ->
        alertDialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.confirm_transfer_title)
            .setMessage("$amount\n$account")
            .setPositiveButton(R.string.transfer, TransferDialogClickListener(this, 1))
            .setNegativeButton(R.string.Cancel, TransferDialogClickListener(this, 2))
            .show()
    }

    /**
     * Falls back to an empty KYC when the view model has none, so the sheet always gets an
     * extra_kyc argument. It is shown without a tag.
     */
    fun showBankAccountSheet() {
        (viewModel.kyc ?: KYC()).also {
            BankAccountBottomSheet().apply {
                arguments = bundleOf(
                    "extra_kyc" to it,
                )
            }.show(supportFragmentManager, null)
        }
    }
}
