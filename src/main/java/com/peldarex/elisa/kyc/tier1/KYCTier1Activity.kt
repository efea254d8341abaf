/*
 * Runs the first KYC tier form screen. onCreate builds the activity-scoped view model and, only
 * when the form fragment is found by its tag, links that fragment's form view model, applies the
 * launch extras, starts a one-time load of tier-one data and sends a viewed event. It then
 * observes load, save and completion status plus load and save errors, wires the save button with
 * a 2000 ms click window, and fills the privacy text with tappable links. showErrors, showLoading
 * and hideLoading are public UI entry points. Launch intents come from createIntent, whose keys
 * onCreate reads back.
 */
package com.peldarex.elisa.kyc.tier1

import analytics.TrackedEvent as TrackingEvent

import base.ActivityExtensions

import common.ErrorMessages
import common.R as CommonR

import databinding.ActivityKycTier1Binding

import dialogs.AddressDialogListener

import injection.AppComponentImpl

import kyc.DefaultKycCallbacks
import kyc.KycCallbacks
import kyc.KycTracker
import kyc.R

import repository.KycResponseMapper

import C0.ParcelUtils

import tierone.ErrorsObserver
import tierone.HelpClickConsumer
import tierone.KYCTier1ViewModel
import tierone.KycFormViewModel
import tierone.SaveClickConsumer
import tierone.StatusObserver
import tierone.ViewModelConsumer
import tierone.ViewModelSuccessConsumer

import tracking.DefaultKycTracker

import utils.BooleanUtils

import viewmodel.AssistedViewModelFactory

import widgets.ToolbarScrollHelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.android.billingclient.api.H_2
import io.reactivex.rxjava3.kotlin.addTo
import app.rx.bindToLifecycle
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.util.LinkSpans

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class KYCTier1Activity : AppCompatActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var tracker: KycTracker
    @Inject lateinit var callbacks: KycCallbacks

    private lateinit var viewModel: KYCTier1ViewModel
    private lateinit var binding: ActivityKycTier1Binding

    private val originCallback: (String) -> Unit = { destination ->
        callbacks.navigate(this, destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These fields are set before super.onCreate, so anything that runs during it sees them
        // initialized; reading a lateinit field before assignment throws
        // UninitializedPropertyAccessException.
        val component = ActivityExtensions.component(this) as AppComponentImpl.ActivitySubcomponentImpl
        viewModelFactory = component.parent.viewModelFactoryProvider.get()
        tracker = DefaultKycTracker()
        callbacks = DefaultKycCallbacks()

        super.onCreate(savedInstanceState)
        binding = ActivityKycTier1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        ActivityExtensions.setUpWindow(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val sl = ToolbarScrollHelper(binding.toolbar, supportActionBar)
        sl.attach(binding.scrollView, false)

        val vmFactory = viewModelFactory
        // An AssistedViewModelFactory first yields a factory for this owner; either way
        // ViewModelProvider returns the instance scoped to this activity, so it survives
        // configuration changes.
        viewModel = if (vmFactory is AssistedViewModelFactory) {
            val ad = vmFactory.create(this, null)
            ViewModelProvider(this, ad).get(KYCTier1ViewModel::class.java)
        } else {
            ViewModelProvider(this, vmFactory).get(KYCTier1ViewModel::class.java)
        }

        // Everything up to the viewed event runs only if this fragment already exists; otherwise
        // formViewModel, origin and edit mode stay unset and no load or event happens.
        val fr =
                supportFragmentManager.findFragmentByTag(
                        getString(R.string.tag_kyc_tier_1)
                )
        if (fr != null) {
            val frViewModelFactory = viewModelFactory
            // This view model is scoped to the fragment, not the activity, so it is the one the
            // fragment itself shares.
            val frViewModel =
                    (
                            if (frViewModelFactory is AssistedViewModelFactory) {
                                val ad = frViewModelFactory.create(fr, null)
                                ViewModelProvider(fr, ad).get(
                                        KycFormViewModel::class.java
                                )
                            } else {
                                ViewModelProvider(fr, frViewModelFactory).get(KycFormViewModel::class.java)
                            }
                    )

            // Missing extras fall back to an empty origin, edit mode off and going to the wallet
            // on.
            val origin = intent.getStringExtra(KEY_ORIGIN) ?: ""
            val editKyc = intent.getBooleanExtra(KEY_EDIT_KYC, false)
            val goToWallet =
                    intent.getBooleanExtra(KEY_GO_TO_WALLET, true)

            viewModel.formViewModel = frViewModel
            viewModel.goToWallet = goToWallet
            viewModel.origin = origin
            viewModel.isEditMode.setValue(editKyc)

            // Load the KYC data only if none has been loaded yet
            if (viewModel.kycDetails.value == null) {
                // Fetches on the io scheduler and maps the response through KycResponseMapper; the
                // subscribe, success and error consumers each receive the view model, and the
                // disposable joins viewModel.disposables, so its lifetime follows that container
                // rather than this activity.
                viewModel.repository.service
                        .getKYCTierOne()
                        .map(KycResponseMapper(viewModel.repository, 0))
                        .subscribeOn(viewModel.schedulers.io())
                        .doOnSubscribe(ViewModelConsumer(viewModel, 0))
                        .subscribe(
                                ViewModelSuccessConsumer(
                                        viewModel,
                                        2
                                ),
                                ViewModelConsumer(viewModel, 1)
                        )
                        .addTo(viewModel.disposables)
            }

            // isEditMode was set just above, so the choice follows the extra: editKyc true gives
            // wallet_user_info and false gives kyc_form_toolbar_text; orFalse covers a null value.
            viewModel.toolbarTitle.setValue(
                    if (BooleanUtils.orFalse(
                                    viewModel.isEditMode.value
                            )
                    ) {
                        R.string.wallet_user_info
                    } else {
                        R.string.kyc_form_toolbar_text
                    }
            )

            // The context parameter is the origin extra, which is an empty string when the extra
            // was absent.
            val event = TrackingEvent("wallet_kyc_form_viewed")
            event.params.put(
                    "context",
                    viewModel.origin
            )
            event.send()
        }

        // Each observer is bound to this activity's lifecycle, so LiveData delivers only while it
        // is started and drops the observer on destroy; these are registered whether or not the
        // fragment was found.
        viewModel.loadState.observe(
                this,
                StatusObserver(
                        this,
                        0
                )
        )
        viewModel.loadErrors.observe(
                this,
                ErrorsObserver(
                        this,
                        0
                )
        )
        viewModel.saveState.observe(
                this,
                StatusObserver(
                        this,
                        1
                )
        )
        viewModel.saveErrors.observe(
                this,
                ErrorsObserver(
                        this,
                        1
                )
        )
        viewModel.completionState.observe(
                this,
                StatusObserver(
                        this,
                        2
                )
        )

        // Throttled clicks on the save button, disposed with the button's lifecycle owner
        val owner = binding.saveButton.context as? LifecycleOwner
        // Clicks inside a 2000 ms window after one are not passed to the save consumer.
        ParcelUtils
                .throttledClicks(
                        binding.saveButton,
                        2000L,
                        TimeUnit.MILLISECONDS
                )
                .subscribe(
                        SaveClickConsumer(
                                binding.saveButton,
                                this
                        )
                )
                .bindToLifecycle(owner)

        // LinkMovementMethod is what makes the clickable spans respond to taps; without it the
        // links render but do nothing.
        binding.privacyPolicyTextView
                .setLinkTextColor(
                        ContextCompat.getColor(
                                this,
                                R.color.peldarex_green
                        )
                )
        binding.privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()

        val terms_privacy =
                getString(
                        R.string.full_required_data_adyen_privacy_policy
                )
        // TextUtils.replace pairs sources and destinations by index, so the first placeholder
        // becomes the terms span and the second the privacy policy span; reordering one list
        // without the other swaps the links.
        val search = listOf("!##[link:adyenTerms]##", "!##[link:adyenPrivacyPolicy]##")
        val replacements =
                arrayOf(
                        LinkSpans.create(
                                getString(
                                        R.string.adyen_terms
                                ),
                                resources
                                        .getString(
                                                R.string.adyen_terms_conditions_url
                                        )
                        ),
                        LinkSpans.create(
                                resources
                                        .getString(R.string.adyen_privacy_policy),
                                resources
                                        .getString(
                                                R.string.adyen_privacy_policy_link
                                        )
                        )
                )
        // Replace the link placeholders with clickable spans
        val terms_privacy_replaced =
                TextUtils.replace(
                        terms_privacy,
                        search.toTypedArray(),
                        replacements
                )
        binding.privacyPolicyTextView.text = terms_privacy_replaced
    }

    /**
     * Errors already marked handled are skipped. Code 11106 is marked handled and gets a dialog
     * whose OK button goes to AddressDialogListener; any other code is shown through ErrorMessages
     * and is not marked here. For example, two unhandled errors, one with code 11106 and one with
     * another code, yield one dialog and one message.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.forEach { error ->
            if (!error.isHandled()) {
                if (error.code == 11106) {
                    error.handled = true
                    AlertDialog.Builder(this)
                            .setTitle(R.string.Address_not_supported)
                            .setMessage(R.string.not_delivered_outside_uk)
                            .setNegativeButton(
                                    CommonR.string.OK,
                                    AddressDialogListener(this)
                            )
                            .create()
                            .show()
                } else {
                    ErrorMessages.show(
                            this,
                            error.message
                    )
                }
            }
        }
    }

    /**
     * If the help item, its action view or the text view is missing, the safe-call chain skips
     * both the colouring and the click subscription. Returning true lets the menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_kyc, menu)
        menu?.children?.firstOrNull { it.itemId == R.id.action_help_info }
                ?.actionView?.findViewById<TextView>(R.id.txvHelpInfo)
                ?.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.green_200))
                    val owner = context as? LifecycleOwner
                    // The subscription is tied to the text view's context as a lifecycle owner, as
                    // with the save button.
                    H_2.a(this, 2000L, TimeUnit.MILLISECONDS)
                            .subscribe(HelpClickConsumer(this, this@KYCTier1Activity))
                            .bindToLifecycle(owner)
                }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation reports RESULT_CANCELED to the caller and closes the screen; other items
        // go to the default handling.
        return if (item.itemId == android.R.id.home) {
            this.setResult(Activity.RESULT_CANCELED)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reverses showLoading: the button leaves its loading state and the progress bar is removed
     * from layout.
     */
    fun hideLoading() {
        binding
                .saveButton.setLoading(false)
        binding
                .progressBar.visibility = View.GONE
    }

    /**
     * Puts the save button into its loading state and shows the progress bar.
     */
    fun showLoading() {
        binding
                .saveButton.setLoading(true)
        binding
                .progressBar.visibility = View.VISIBLE
    }

    companion object {

        /**
         * Extra keys written by createIntent and read in onCreate.
         */
        const val KEY_ORIGIN = "extra_origin"
        const val KEY_EDIT_KYC = "extra_edit_kyc"
        const val KEY_GO_TO_WALLET = "extra_go_to_wallet"

        /**
         * All three extras are always written, so the fallback values in onCreate apply only to
         * intents built some other way.
         */
        fun createIntent(
            context: Context,
            origin: String,
            editKyc: Boolean,
            goToWallet: Boolean
        ): Intent = Intent(context, KYCTier1Activity::class.java).putExtras(
                bundleOf(
                        KEY_ORIGIN to origin,
                        KEY_EDIT_KYC to editKyc,
                        KEY_GO_TO_WALLET to goToWallet
                )
        )

    }
}
