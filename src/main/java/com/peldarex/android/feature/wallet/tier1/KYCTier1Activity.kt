/*
 * Runs the first-tier identity-check form: it links the two view models, reads the intent extras
 * and starts the KYC load, then reacts to their LiveData. It shows errors, clears the loading
 * state and finishes with a result code. The progress view submits the form through viewModel, and
 * the terms text turns two placeholders into clickable links. The help action opens a dialog
 * through the injected DialogHelper.
 */
package com.peldarex.android.feature.wallet.tier1

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import args.ArgsHolder as KycBinder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import app.binding3.KycTier1Binding
import dialogs.DialogHelper
import app.helpers.createLinkSpannable
import app.helpers.createUnsafeLazy
import kotlinx.coroutines.launch
import app.wallet.BuyNowViewModel
import app.wallet.KycTier1ViewModel
import app.wallet.loadKyc
import app.rx.disposeWith
import app.resources5.MessageBroadcasts
import resources.R
import app.resources3.ToolbarElevationController
import app.compat.orFalse
import app.compat.ViewUtils2.setUpWindow
import app.compat.ViewUtils2.clicks as viewClicks
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class KYCTier1Activity : Hilt_KYCTier1Activity() {

    private val binding by createUnsafeLazy { KycTier1Binding.inflate(layoutInflater) }
    internal val viewModel: BuyNowViewModel by viewModels()
    private val inputViewModel: KycTier1ViewModel by viewModels()
    private val observer: (List<PeldarexError>) -> Unit = { showErrors(it) }

    /** Opens a help-centre article by its id, as the help screens do. */
    val onOpenArticleId: (String) -> Unit = {
        startActivity(com.peldarex.android.help.HelpArticleWebViewActivity.getStartIntent(this, com.peldarex.android.core.common.HelpArticleWebViewData(it, null, null)))
    }

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var kycBinder: KycBinder

    // Subscribes to the view's clicks (2000 ms window), disposed with the view's lifecycle owner
    private fun View.debounceClicks(onClick: () -> Unit) {
        val owner = context as? LifecycleOwner
        // throttleFirst lets the first click through and drops any more for 2000 ms, so a quick
        // double tap runs onClick once.
        val disposable = viewClicks(this).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe { onClick() }
        disposeWith(disposable, owner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWindow(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val elevationController = ToolbarElevationController(binding.toolbar, supportActionBar)
        elevationController.observeScrollView(binding.scrollView, false)

        // The whole setup block runs only when a fragment with this tag is already in the fragment
        // manager; without it the view models are not linked and no load is started.
        supportFragmentManager.findFragmentByTag(getString(R.string.tag_kyc_tier_1))?.also {
            val kycViewModel = viewModel
            val kycTier1InputViewModel = inputViewModel
            // The origin extra is read but not used
            intent.getStringExtra("extra_origin")
            val editKyc = intent.getBooleanExtra("extra_edit_kyc", false)
            // With the extras absent, goToWallet defaults to true and edit mode to false.
            val goToWallet = intent.getBooleanExtra("extra_go_to_wallet", true)
            // The input view model is attached before loadKyc is launched below, so the load runs
            // with it in place.
            kycViewModel.kycViewModel = kycTier1InputViewModel
            kycViewModel.goToWallet = goToWallet
            kycViewModel.isEditMode.value = editKyc
            // The load starts only while loadingLive holds no value; a view model that already has
            // one, such as one kept across recreation, is not loaded again.
            if (kycViewModel.loadingLive.value == null) {
                kycViewModel.viewModelScope.launch { kycViewModel.loadKyc() }
            }
            // The title follows the edit flag just set from the intent; orFalse turns a null value
            // into false, which picks the form title.
            kycViewModel.toolbarTitle.value =
                if (kycViewModel.isEditMode.value.orFalse()) R.string.wallet_user_info else R.string.kyc_form_toolbar_text
        }

        viewModel.errorState.observe(this) { showErrors(it) }
        viewModel.submitState.observe(this) { hideLoading() }
        // resultState finishes with RESULT_OK, while successState finishes without setting a
        // result, so the caller sees whatever code was set before.
        viewModel.resultState.observe(this) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        viewModel.successState.observe(this) { finish() }
        viewModel.errorLive.observe(this) { hideLoading() }

        // The progress view is the submit button; its throttled clicks call submitData, and
        // submitState or errorLive later clear its loading state.
        binding.progress.debounceClicks { viewModel.submitData() }

        binding.terms.apply {
            setLinkTextColor(
                ContextCompat.getColor(
                    this@KYCTier1Activity,
                    R.color.peldarex_green
                )
            )
            // LinkMovementMethod makes the spans from createLinkSpannable respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            val substitutes = listOf(
                "!##[link:adyenTerms]##",
                "!##[link:adyenPrivacyPolicy]##"
            ).toTypedArray()

            val text = getString(R.string.full_required_data_adyen_privacy_policy)
            val termsAndConditions = getString(R.string.adyen_terms).createLinkSpannable(
                resources.getString(R.string.adyen_terms_conditions_url)
            )
            val privacyPolicy = resources.getString(R.string.adyen_privacy_policy).createLinkSpannable(
                resources.getString(R.string.adyen_privacy_policy_link)
            )
            // TextUtils.replace swaps each placeholder for the span at the same index, so the
            // first placeholder becomes the terms link and the second the privacy link; the two
            // arrays must stay in the same order.
            setText(
                TextUtils.replace(
                    text,
                    substitutes,
                    listOf(
                        termsAndConditions,
                        privacyPolicy
                    ).toTypedArray()
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_kyc, menu)

        // If the menu has no help item, or its action view has no txvHelpInfo, the help text gets
        // no colour and no click handler.
        val actionView = menu.children.firstOrNull { it.itemId == R.id.action_help_info }?.actionView
        actionView?.findViewById<TextView>(R.id.txvHelpInfo)?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.green_200))

            debounceClicks {
                dialogHelper.showHelpDialog(this@KYCTier1Activity)
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation finishes with RESULT_CANCELED, unlike the OK result sent from resultState.
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun showErrors(errors: List<PeldarexError>) {
        errors.forEach {
            // Errors tied to an invalid field are skipped here. Each remaining error shows its own
            // dialog or toast, so a list of several errors can show several messages.
            if (!it.hasInvalidField()) {
                when (it.code) {
                    // Address outside the supported countries
                    11106 -> {
                        // Error 11106 is marked retryable, and the dialog's OK button calls
                        // onBackPressed.
                        it.retryable = true
                        val switchToManualAddressButton: (DialogInterface, Int) -> Unit = { _, _ ->
                            this.onBackPressed()
                        }
                        MaterialAlertDialogBuilder(this)
                            .setTitle(R.string.Address_not_supported)
                            .setMessage(R.string.not_delivered_outside_uk)
                            .setNegativeButton(R.string.OK, switchToManualAddressButton)
                            .create()
                            .show()
                    }
                    else -> {
                        MessageBroadcasts.showMessageToast(this, it.message)
                    }
                }
            }
        }
    }

    fun hideLoading() {
        // Called from both submitState and errorLive, so the spinner and the loading overlay clear
        // whether or not the submit succeeded.
        binding.progress.setLoading(false)
        binding.loadingView.isGone = true
    }
}
