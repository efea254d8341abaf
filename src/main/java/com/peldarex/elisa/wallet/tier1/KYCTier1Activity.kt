/*
 * Runs the first-tier identity form. It first hands the input view model to the KYC view model,
 * then adds the form fragment once a non-empty dial-number list arrives. Observers on the KYC view
 * model drive the rest: errors become dialogs or messages, success opens the wallet or shows a
 * snackbar, a false edit flag raises a refusal dialog, and the submit flag switches the loading
 * state. The save button and the help menu view each feed a stream whose events submit the form or
 * open help, and each subscription is registered with LifecycleDisposables. A notice text has two
 * placeholder tokens swapped for link text.
 */
package com.peldarex.elisa.wallet.tier1

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.O_2
import com.peldarex.elisa.core.error.PeldarexError
import core.ActivityServices
import core.R.string as CommonStringRes
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityKycTier1Binding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.LifecycleDisposables
import app.compat.ViewUtils2 as ActivityUtils
import wallet.AppNavigator
import wallet.R
import wallet.R.string as StringRes
import wallet.ViewModelFactory
import widget.ToolbarScrollHelper

@AndroidEntryPoint
class KYCTier1Activity : Hilt_KYCTier1Activity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var appNavigator: AppNavigator

    /**
     * Both view models come from the same injected factory; inputViewModel is passed into
     * kycViewModel through setupInput, so the two share that link for the activity's lifetime.
     */
    private val kycViewModel: KYCTier1ViewModel by viewModels { viewModelFactory }
    private val inputViewModel: KYCTier1InputViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityKycTier1Binding

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = ActivityKycTier1Binding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityUtils.setUpWindow(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        ToolbarScrollHelper().apply {
            toolbar = binding.toolbar
            actionBar = supportActionBar
        }.attach(binding.scrollView, false)

        // The fragment manager restores a tagged fragment after recreation, so the input is wired
        // up only when that fragment does not exist yet. Missing extras default to not editing and
        // going to the wallet.
        if (supportFragmentManager.findFragmentByTag(
                getString(StringRes.tag_kyc_tier_1)
            ) == null) {
            kycViewModel.setupInput(inputViewModel, intent.getStringExtra("extra_origin"), intent.getBooleanExtra("extra_edit_kyc", false), intent.getBooleanExtra("extra_go_to_wallet", true))
        }
        kycViewModel.getCountriesLive().observe(this) { dialNumbers: List<DialNumber> ->
            val dialNumbersList = ArrayList(dialNumbers)
            // The fragment is added only when the list has entries and no tagged fragment exists
            // yet, so later emissions after the first add, or after a restore, do nothing. The
            // list is copied into an ArrayList before it is handed to newInstance.
            if (dialNumbersList.isNotEmpty() && supportFragmentManager.findFragmentByTag(
                    getString(StringRes.tag_kyc_tier_1)) == null) {
                supportFragmentManager.beginTransaction().replace(
                    R.id.kycFragmentContainer,
                    KYCTier1Fragment.newInstance(dialNumbersList),
                    getString(StringRes.tag_kyc_tier_1)
                ).commit()
            }
        }
        kycViewModel.getErrorLive().observe(this) { errors: List<PeldarexError> -> showErrors(this, errors) }
        kycViewModel.getSuccessLive().observe(this) { successText: Int ->
            if (kycViewModel.isFirstLoad) {
                appNavigator.goToWallet(this)
            } else {
                checkNotNull(successText)
                successText?.let { showSnackbar(it) }
            }
        }
        // The emitted flag is read as whether editing is allowed; only false shows a dialog, and
        // its OK button just closes it without leaving the screen.
        kycViewModel.getDialCodeLive().observe(this) { editMode: Boolean ->
            if (!editMode) {
                AlertDialog.Builder(this)
                .setTitle(StringRes.not_authorized_action)
                .setMessage(StringRes.kyc_unauthorized_to_edit)
                .setNegativeButton(
                    CommonStringRes.OK,
                    null).show()
            }
        }
        // A null value counts as not submitting, so it hides the loading state.
        kycViewModel.getSubmitLive().observe(this) { isSubmitting: Boolean? ->
            if (isSubmitting == true) showLoading(this)
            else hideLoading(this)
        }
        binding.saveButton.let {
            val unit = TimeUnit.MILLISECONDS
            // The cast gives null when the view's context is not a LifecycleOwner; the result is
            // passed as is to disposeWith.
            val lifecycleOwner = it.context as? LifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(it, 2000L, unit)
                .subscribe { event ->
                    kycViewModel.trySubmit(event)
                }
            LifecycleDisposables.disposeWith(disposable, lifecycleOwner)
        }
        val color = ContextCompat.getColor(this, R.color.peldarex_green)
        binding.privacyPolicyTextView.setLinkTextColor(color)//set link color before ClickableSpan
        // Without LinkMovementMethod the link spans in this TextView would not react to taps.
        binding.privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance();

        val privacyPolicyText = getString(StringRes.full_required_data_adyen_privacy_policy)
        val link1 = "!##[link:adyenTerms]##"
        val link2 = "!##[link:adyenPrivacyPolicy]##"
        val spannableStringArray = arrayOf(link1, link2)
        val endStringArray = arrayOf(
             O_2.z(getString(StringRes.adyen_terms),
                resources.getString(StringRes.adyen_terms_conditions_url)),
             O_2.z(resources.getString(StringRes.adyen_privacy_policy),
                resources.getString(StringRes.adyen_privacy_policy_link))
        )
        // TextUtils.replace swaps each token in spannableStringArray for the item at the same
        // index in endStringArray; for example, link1 is replaced by the first O_2.z result, built
        // from the terms label and URL.
        binding.privacyPolicyTextView.text = TextUtils.replace(
            privacyPolicyText,
            spannableStringArray,
            endStringArray)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_kyc, menu)

        // The help item uses a custom action view, so its TextView is looked up inside that view;
        // if the item or view is missing, no listener is set and the menu is still shown.
        val doSomethingItem = menu.children.find { it.itemId == R.id.action_help_info }
        val txvHelpInfo =
            doSomethingItem?.actionView?.findViewById<TextView>(R.id.txvHelpInfo)
        txvHelpInfo?.let { textView ->
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.green_200))
            val unit = TimeUnit.MILLISECONDS
            val lifecycleOwner = textView.context as? LifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.c(textView, 2000L, unit)
                .subscribe { _ ->
                    appNavigator.openHelpFromKYCForm(this)
                }
            LifecycleDisposables.disposeWith(disposable, lifecycleOwner)
            }
        return true

    }

    /**
     * The Up button finishes with RESULT_CANCELED, so the caller gets a cancel rather than a
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
            android.R.id.home -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * These helpers take the activity as a parameter because the companion has no instance of its
     * own; they reach its private binding through with.
     */
    companion object {
        private fun hideLoading(activity: KYCTier1Activity) = with(activity){
            binding.saveButton.isLoading = false
            binding.progressBar.isGone = true
        }
        private fun showLoading(activity: KYCTier1Activity) = with(activity){
            binding.saveButton.isLoading = true
            binding.progressBar.isVisible = true
        }
        private fun showErrors(activity: KYCTier1Activity, list: List<PeldarexError>) {
            for(error in list ){
                // Errors tied to an invalid field are skipped here, so this method shows only
                // errors that are not linked to a field.
                if(error.hasInvalidField())continue
                when(error.code){
                    // address outside the UK
                    11106 -> {
                        // Only this code is flagged as reported before its dialog is shown; all
                        // other codes go to ActivityServices.showMessage with the error's message.
                        error.reported = true
                        val ctx = activity
                        AlertDialog.Builder(ctx)
                            .setTitle(StringRes.Address_not_supported)
                            .setMessage(StringRes.not_delivered_outside_uk)
                            .setNegativeButton(
                                CommonStringRes.OK) { _, _ ->
                                ctx.setResult(Activity.RESULT_CANCELED)
                                // Confirming the dialog closes the form with RESULT_CANCELED,
                                // because the given address cannot be accepted.
                                ctx.finish()
                            }
                            .create().show()
                    }
                    else -> ActivityServices.showMessage(activity, error.message)
                }
            }
        }
    }
}
