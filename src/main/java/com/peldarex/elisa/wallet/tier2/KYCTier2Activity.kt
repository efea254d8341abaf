/*
 * Runs the tier-2 KYC document upload screen on top of KYCTier2ViewModel. On first creation it
 * copies the tier-2 and tier-3 verification types from the intent into the view model and asks it
 * to fetch KYC data. It then observes the view model's kyc and submit states, wires the save and
 * change buttons and builds the privacy-policy link text. Photos come back from ShpPhotoActivity
 * through four launchers, each reporting to its own PhotoResultCallback.
 */
package com.peldarex.elisa.wallet.tier2

import models.ActivityInfo

import layouts.ItemDialogBinding

import app.resources9.ColorResources as ColorRes
import app.resources10.DrawableResources as Drawables
import app.resources10.StringResources as StringRes

import callbacks.KycStateObserver
import callbacks.PhotoResultCallback
import callbacks.SaveClickObserver

import app.compat.ViewUtils2 as ActivityExtensions

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.H_2
import com.peldarex.android.photopicker.ShpPhotoActivity
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import com.peldarex.elisa.core.error.PeldarexError

import dagger.hilt.android.AndroidEntryPoint

import db.LifecycleDisposables

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import spans.PrivacyPolicySpan

/**
 * Hilt generates the Hilt_KYCTier2Activity base; injected fields such as loadingAnimation should
 * be used only after super.onCreate has run.
 */
@AndroidEntryPoint
class KYCTier2Activity : Hilt_KYCTier2Activity() {
    private lateinit var binding: ItemDialogBinding
    private val viewModel by viewModels<KYCTier2ViewModel>()
    @Inject
    lateinit var loadingAnimation: H_2
    /**
     * The launchers are otherwise identical, so the index 0 to 3 given to each PhotoResultCallback
     * is what tells their results apart.
     */
    private val photoLauncher1=registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        PhotoResultCallback(this, 0))
    private val photoLauncher2=registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        PhotoResultCallback(this, 1))
    private val photoLauncher3=registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        PhotoResultCallback(this, 2))
    private val photoLauncher4=registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        PhotoResultCallback(this, 3))
    /**
     * With FLAG_ACTIVITY_CLEAR_TOP an existing ShpPhotoActivity in the task is brought forward and
     * the activities above it are closed instead of a second copy being stacked.
     */
    fun launchPhotoPicker(launcher: ActivityResultLauncher<Intent>) {
        val intent=Intent(this, ShpPhotoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val cameraInvokerInfo=ShpCameraInvokerInfo()
        cameraInvokerInfo.reset()
        intent.putExtra("photo.picker.invoker.info", cameraInvokerInfo)
        launcher.launch(intent)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ItemDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityExtensions.setUpWindow(this)
        // Skipped on recreation such as rotation, because the view model from viewModels outlives
        // the activity and still holds kycInput and fetched data; either extra is null when
        // absent.
        if(savedInstanceState == null) {
            viewModel.kycInput = ActivityInfo(
                resultTypeTier2 = IntentCompat.getParcelableExtra(intent,
                    "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2",
                    AccountVerificationType::class.java),
                tier3VerificationType = IntentCompat.getParcelableExtra(intent,
                    "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3",
                    AccountVerificationType::class.java)
            )
            viewModel.fetchKyc()
        }
        // One KycStateObserver class serves both streams, told apart by code 0 for kyc state and 1
        // for submit state.
        val kycStateObserver = KycStateObserver(this,0)
        viewModel.kycState.observe(this){
            kycStateObserver.invoke(it)
        }
        val submitStateObserver = KycStateObserver(this,1)
        viewModel.submitState.observe(this){
            submitStateObserver.invoke(it)
        }
        binding.toolbar.toolbar.apply {
            setNavigationIcon(Drawables.ic_navigation_back)
            setSupportActionBar(this)
            supportActionBar?.run { setDisplayHomeAsUpEnabled(true) }
            setNavigationOnClickListener { onBackPressed() }
        }
        val saveButton = binding.saveButton
        val saveOwner = saveButton.context as? LifecycleOwner
        // Save goes through a.d while change goes through a.c, both with a 2000 ms argument; the
        // last SaveClickObserver argument separates the two buttons.
        val saveDisposable = org.bouncycastle.asn1.cryptopro.a.d(saveButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(SaveClickObserver(saveButton,this,0))
        LifecycleDisposables.bindToLifecycle(saveDisposable, saveOwner)
        val changeButton = binding.changeButton
        val changeOwner = changeButton.context as? LifecycleOwner
        val changeDisposable = org.bouncycastle.asn1.cryptopro.a.c(changeButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(SaveClickObserver(changeButton,this,1))
        LifecycleDisposables.bindToLifecycle(changeDisposable, changeOwner)
        // PrivacyPolicySpan covers the whole link text, from 0 to length, and LinkMovementMethod
        // lets the text view pass taps on to its spans.
        Spannable.Factory.getInstance().newSpannable(getString(StringRes.adyen_privacy_policy))
            .apply {
                setSpan(
                    PrivacyPolicySpan(this@KYCTier2Activity, 3),
                0,length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.privacyPolicyTextView.setLinkTextColor(ContextCompat.getColor(this@KYCTier2Activity,ColorRes.
                    peldarex_green))
                binding.privacyPolicyTextView.movementMethod=LinkMovementMethod.getInstance()
            }.let {
                // TextUtils.replace swaps the placeholder token in the sentence for the styled
                // link and keeps its span; if the token is missing the sentence shows with no
                // link.
                binding.privacyPolicyTextView.text=TextUtils.replace(getString(StringRes.kyc_tier_3_adyen_privacy_policy_text),
                    arrayOf("!##[link:adyenPrivacyPolicy]##"),arrayOf<CharSequence>(it))
            }
    }
    companion object {
        const val DEFAULT_VALUE=0
        // Field errors are marked on the upload views; the first remaining general error is shown in a dialog.
        @JvmStatic
        fun showErrors(activity: KYCTier2Activity, errors: List<PeldarexError>) {
            // Field ids other than the three below stay unreported, and because they have a field
            // they are never shown in the dialog either.
            errors.filter { !it.reported && it.hasInvalidField()}
                .forEach {
                    when(it.invalidFieldId) {
                        "tier_2_image_front" ->{
                            // Each branch shows the message under the component, outlines the
                            // front or back image container in red and marks the error reported so
                            // later calls skip it.
                            val documentBinding = activity.binding.kycTier2VerificationComponent.binding
                            documentBinding.errorTextView.visibility = View.VISIBLE
                            documentBinding.errorTextView.setText(it.messageResId)
                            documentBinding.frontImageContainer.setBackgroundResource(Drawables.rectangle_rounded_corners_red_line)
                            it.reported=true
                        }
                        "tier_3_image_front" ->{
                            val documentBinding = activity.binding.kycTier3VerificationComponent.binding
                            documentBinding.errorTextView.visibility = View.VISIBLE
                            documentBinding.errorTextView.setText(it.messageResId)
                            documentBinding.frontImageContainer.setBackgroundResource(Drawables.rectangle_rounded_corners_red_line)
                            it.reported=true
                        }
                        "tier_2_image_back" ->{
                            val documentBinding = activity.binding.kycTier2VerificationComponent.binding
                            documentBinding.errorTextView.visibility = View.VISIBLE
                            documentBinding.errorTextView.setText(it.messageResId)
                            documentBinding.backImageContainer.setBackgroundResource(Drawables.rectangle_rounded_corners_red_line)
                            it.reported=true
                        }
                    }
                }
            // Example: for a tier_2_image_back error followed by two general errors, the back
            // image is outlined and only the first general error is shown; it is not marked
            // reported, so a later call shows it again.
            errors.firstOrNull { !it.reported && !it.hasInvalidField() }?.let {
                AlertDialog.Builder(activity)
                    .setTitle(it.title)
                    .setMessage(it.message)
                    .setNegativeButton(StringRes.OK){_,_ -> }
                    .create()
                    .show()
            }
        }
    }
}
