/*
 * Builds the transfer screen, fills TransferViewModel from intent extras, and renders its state.
 * onCreate binds every view by hand and fails fast on a missing one. It then sets up the toolbar,
 * loads the balance, KYC and bank account extras on first creation, and observes four ViewModel
 * LiveData through TransferStateObserver with indices 0 to 3. It wires the transfer button and the
 * privacy-policy link. setButtonLoading and showErrorDialog are public so other callbacks can
 * drive the UI.
 */
package com.peldarex.elisa.wallet.transfer

import C7.PhotosBinding
import com.peldarex.android.ui.item.LiveDataObserver
import H.SelectLocationBinding
import app.error.ui.HandlerRegistry
import com.peldarex.android.R.color as ColorRes
import com.peldarex.android.R.id as IdRes
import com.peldarex.android.R.layout as LayoutRes
import com.peldarex.android.R.string as StringRes2
import app.compat.setUpWindow
import U.ActivityBuyPostageLabelBinding
import W9.ErrorDialogAction
import W9.TransferClickConsumer
import W9.TransferStateObserver
import Z5.PrivacyPolicySpan
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import c6.NavigationClickListener
import c7.BackAction
import com.peldarex.elisa.core.entity.wallet.Balance
import com.peldarex.elisa.core.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.wallet.bank.BankAccountBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import ea.StartCallback
import java.util.concurrent.TimeUnit
import x6.BankClickAction

@AndroidEntryPoint
class TransferActivity : Hilt_TransferActivity() {

    /**
     * Assigned only when every view lookup in onCreate succeeds, so setButtonLoading must not run
     * before onCreate finishes.
     */
    private lateinit var binding: SelectLocationBinding

    private var progressHelper: HandlerRegistry? = null
    /**
     * Holds the dialog from the latest showErrorDialog call; each call overwrites it.
     */
    private var errorDialog: AlertDialog? = null
    private var confirmDialog: AlertDialog? = null

    private val viewModel by viewModels<TransferViewModel>()
    /**
     * Public accessor for the viewModels delegate, so that showBankAccountSheet and outside
     * callbacks can reach the ViewModel.
     */
    val transferViewModel: TransferViewModel get() = viewModel

    companion object {

        const val NO_FLAGS = 0

        @JvmStatic
        fun showBankAccountSheet(appCompatActivity: TransferActivity) {
            // Falls back to an empty KYC() so the sheet always gets a non-null "extra_kyc"
            // argument, even before the intent extras are read.
            val kyc = appCompatActivity.transferViewModel.kyc ?: KYC()

            val sheet = BankAccountBottomSheet()
            sheet.arguments = bundleOf("extra_kyc" to kyc)
            sheet.show(appCompatActivity.supportFragmentManager, null)
        }
    }

    private val navigationAction = BackAction(this, 29)

    private val bankClickAction = BankClickAction(this, 3)

    override fun onStart() {
        super.onStart()
        LifecycleDisposables.disposeOnStop(this, StartCallback(5))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(LayoutRes.activity_transfer, null, false)
        // id of the view being looked up, reported if it is missing
        var missingId = IdRes.amountText
        // Each lookup stores its id in missingId before it searches, so a null result can jump out
        // with return@bind and leave missingId naming the missing view. For example, if ctaCard is
        // absent, the exception reports the ctaCard resource. The success path returns at the end
        // of the block, so the throw below runs only for a missing view.
        run bind@{
            val amountText = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = IdRes.bankStatusView
            val bankStatusView = ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
            val bankStatusBinding = PhotosBinding.bind(bankStatusView)
            missingId = IdRes.ctaCard
            val ctaCard = ViewBindings.findChildViewById<FrameLayout>(root, missingId) ?: return@bind
            missingId = IdRes.privacyPolicyTextView
            val privacyPolicyTextView = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = IdRes.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(root, missingId) ?: return@bind
            // Fails with ClassCastException if the view under that id is not a Toolbar.
            val toolbar = toolbarView as Toolbar
            val toolbarViews = ActivityBuyPostageLabelBinding(toolbar, toolbar, 13)
            missingId = IdRes.transferAmount
            val transferAmount = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind
            missingId = IdRes.transferButton
            val transferButton = ViewBindings.findChildViewById<ShparkleButton>(root, missingId) ?: return@bind
            missingId = IdRes.transferToText
            val transferToText = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind

            binding = SelectLocationBinding(root as ConstraintLayout, amountText, bankStatusBinding, ctaCard,
                    privacyPolicyTextView, toolbarViews, transferAmount, transferButton, transferToText, 9)
            setContentView(binding.root)

            val toolbarBinding = binding.toolbarBinding as ActivityBuyPostageLabelBinding
            val actionToolbar = toolbarBinding.toolbar as Toolbar

            setSupportActionBar(actionToolbar)
            // The navigation listener is set only when an action bar exists after
            // setSupportActionBar.
            supportActionBar?.also {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)
                actionToolbar.setNavigationOnClickListener(NavigationClickListener(navigationAction, 8))
            }
            setUpWindow()

            // Extras are read only on first creation. After recreation with saved state they are
            // not read again, so a ViewModel that survived keeps its values, and one rebuilt after
            // process death keeps selectedBalance and kyc null.
            if (savedInstanceState == null) {
                transferViewModel.apply {
                    val balance = IntentCompat.getParcelableExtra(intent, "balance_item", Balance::class.java)
                    val kycExtra = IntentCompat.getParcelableExtra(intent, "kyc_item", KYC::class.java)
                    val bankAccount = IntentCompat.getParcelableExtra(intent, "bank_account_item",
                            BankAccount::class.java)
                    // The bank account extra is attached to the KYC before the KYC is stored.
                    // Without a kyc extra it is dropped, so populateBankAccount takes its
                    // no-account branch.
                    if (kycExtra != null) {
                        kycExtra.bankAccount = bankAccount
                    }
                    selectedBalance = balance
                    kyc = kycExtra
                    balanceAmount.value = balance?.payout // capture the *raw* value
                    // Uses postValue, so the observers registered below still get the latest
                    // values when they are delivered on the main thread.
                    populateBankAccount()
                }
            }

            // All four observers are bound to this activity's lifecycle; accountNumberLiveData is
            // not observed here.
            transferViewModel.holderNameLiveData.observe(this,
                    LiveDataObserver(TransferStateObserver(this, 0), 13))
            transferViewModel.accountStatusLiveData.observe(this,
                    LiveDataObserver(TransferStateObserver(this, 1), 13))
            transferViewModel.formattedAmount.observe(this,
                    LiveDataObserver(TransferStateObserver(this, 2), 13))
            transferViewModel.uiStateLiveData.observe(this,
                    LiveDataObserver(TransferStateObserver(this, 3), 13))

            val button = binding.transferButton as ShparkleButton
            val unit = TimeUnit.MILLISECONDS
            val context = button.context
            // This is null when the button's context is not a LifecycleOwner, and it is passed to
            // addTo as it is.
            val owner = context as? LifecycleOwner
            // The button is passed to a.d with 2000 milliseconds, and each emission goes to
            // TransferClickConsumer index 0.
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, unit)
                    .subscribe(TransferClickConsumer(button, this, 0))
            LifecycleDisposables.addTo(disposable, owner)

            val privacyPolicy = Spannable.Factory.getInstance()
                    .newSpannable(getString(StringRes2.adyen_privacy_policy))
            // The span covers the whole privacy-policy string and is then put in place of the
            // "!##[link:adyenPrivacyPolicy]##" token in the longer template. LinkMovementMethod is
            // needed for taps on the span to be dispatched.
            privacyPolicy.setSpan(PrivacyPolicySpan(this, 4), 0, privacyPolicy.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            with(binding.privacyPolicyTextView as TextView) {
                setLinkTextColor(ContextCompat.getColor(context, ColorRes.peldarex_green))
                movementMethod = LinkMovementMethod.getInstance()
                text = TextUtils.replace(getString(StringRes2.short_required_data_adyen_privacy_policy),
                        arrayOf("!##[link:adyenPrivacyPolicy]##"), arrayOf<CharSequence>(privacyPolicy))
            }
            return
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setButtonLoading(isLoading: Boolean) {
        val button = binding.transferButton as ShparkleButton
        // The button is disabled while loading, so it cannot be tapped again until
        // setButtonLoading(false).
        button.isEnabled = !isLoading
        button.setLoading(isLoading)
    }

    fun showErrorDialog(@StringRes titleRes: Int, error: String?) {
        val dialog = AlertDialog.Builder(this)
                .setTitle(titleRes)
                .setMessage(error)
                .setNeutralButton(android.R.string.ok, ErrorDialogAction(this, 2))
                .create()
        errorDialog = dialog
        dialog.show()
    }
}
