/*
 * Shows the outcome of a payment in a fully expanded bottom sheet. On first creation it reads a
 * PaymentSuccess from the intent, keeps it in the view model, and picks the image, strings and
 * body arguments by result type (seller, buyer or ZalsaLor seller), posting them as a
 * PaymentSuccessConfig that the title observer renders. Back, the outside area, the done button
 * and the up item all post the stored result to the view model's action stream. The action
 * observer then calls openMelviRio, which either hands off to MelviRioActivity or closes checkout.
 * When the activity is recreated, the intent is not read again and the screen shows the view
 * model's existing values.
 */
package com.peldarex.android.feature.buynow.paymentsuccess

import app.nav.routes.ScreenRoute
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.PaymentSuccess
import com.peldarex.android.core.common.entity.PaymentSuccessBuyer
import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.PaymentSuccessSeller
import com.peldarex.android.core.common.entity.checkout.PaymentSuccessConfig
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import app.ui.header.PaymentSuccessBinding
import app.binding4.ViewBindingFactory
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.closeActivity as closeCheckout
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.paymentsuccess.ui.PaymentSheetCallback
import app.paymentsuccess.ui.PaymentSuccessViewModel
import app.resources9.StringResourceIds
import db.bindToLifecycle
import app.payment.dropin.ScreenTracker

public class PaymentSuccessActivity : Hilt_PaymentSuccessActivity() {

    /**
     * Built once, on the first read of binding; the factory's result is cast to
     * PaymentSuccessBinding inside the lazy block.
     */
    private val bindingLazy = createUnsafeLazy {
        ViewBindingFactory(this, 6).invoke() as PaymentSuccessBinding
    }

    public val binding: PaymentSuccessBinding
        get() = bindingLazy.value

    /**
     * Scoped to this activity, so it survives configuration changes and keeps paymentSuccess and
     * the posted title across recreation.
     */
    val viewModel: PaymentSuccessViewModel by viewModels()

    /**
     * Back does not finish directly. It pushes the result through the view model, so back, close,
     * continue and up all end in openMelviRio.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from the start, so system back never finishes the activity
        // directly.
        override fun handleOnBackPressed() {
            viewModel.mutableAction.setValue(viewModel.paymentSuccess)
        }
    }

    /**
     * For a seller, the item id and dialog id go as extras to MelviRioActivity; for anything else
     * both strings are ignored and checkout is closed.
     */
    private fun openMelviRio(itemId: String, dialogId: String, isSeller: Boolean) {
        if (isSeller) {
            val intent = Intent(this, MelviRioActivity::class.java)
                .putExtras(
                    bundleOf(
                        "EXTRA_ITEM_ID" to itemId,
                        "EXTRA_DIALOG_ID" to dialogId,
                    )
                )
            // Hands this screen's pending result over to MelviRioActivity, so its result
            // reaches the caller. This pairs with finish() below.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            // startActivity must run before finish(), because the forwarded result belongs to this
            // activity while it is still running.
            startActivity(intent)
            finish()
        } else {
            closeCheckout(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // A transparent status bar lets the sheet's backdrop reach the top edge of the screen.
        window.statusBarColor = Color.TRANSPARENT
        // Taps on the area outside the sheet go through the back dispatcher, so they follow the
        // same path as the back button.
        val closeButton: View = binding.touchOutside
        val unit = TimeUnit.MILLISECONDS
        val context: Context = closeButton.context
        val owner = context as? LifecycleOwner
        // Taps within two seconds of the last handled one are ignored
        val disposable: Disposable = closeButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe { onBackPressedDispatcher.onBackPressed() }
        disposable.bindToLifecycle(owner)
        // The sheet starts expanded rather than collapsed, and its state changes are reported to
        // PaymentSheetCallback.
        BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        BottomSheetBehavior.from(binding.bottomSheet).addBottomSheetCallback(PaymentSheetCallback(this))
        val continueButton: View = binding.doneButton
        val continueContext: Context = continueButton.context
        val continueOwner = continueContext as? LifecycleOwner
        // The done button posts the stored result directly, with the same two-second throttle as
        // the close area.
        val continueDisposable: Disposable = continueButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe { viewModel.mutableAction.setValue(viewModel.paymentSuccess) }
        continueDisposable.bindToLifecycle(continueOwner)
        with(viewModel) {
            // savedInstanceState is null only on a first creation, so the result and its config
            // are built once and not rebuilt on recreation.
            if (savedInstanceState == null) {
                // Without data the screen falls back to an empty buyer result
                val paymentSuccess = IntentCompat.getParcelableExtra(
                    intent,
                    "extra_payment_success_data",
                    PaymentSuccess::class.java,
                ) ?: PaymentSuccessBuyer()
                // Kept in the view model so that back, close, done and up can all post the same
                // result later.
                this.paymentSuccess = paymentSuccess
                val mutableTitle = mutableTitle
                if (paymentSuccess is PaymentSuccessSeller) {
                    val itemId = paymentSuccess.itemId
                    // Records locally that this item was sold, under a key per item id, in the
                    // default preferences where ShpItemDealSuccessActivity keeps the same flags;
                    // apply() writes asynchronously.
                    val editor: SharedPreferences.Editor =
                        PreferenceManager.getDefaultSharedPreferences(this@PaymentSuccessActivity).edit()
                    editor.putBoolean("seller_sold_$itemId", true)
                    editor.apply()
                    // The seller config fills the body placeholders in this order: item title,
                    // item price, shipping price.
                    mutableTitle.setValue(
                        PaymentSuccessConfig(
                            buildImageUrl(paymentSuccess.itemMediaId),
                            StringResourceIds.success_sold_title,
                            StringResourceIds.success_sold_subtitle,
                            StringResourceIds.success_sold_body,
                            arrayOf(
                                paymentSuccess.itemTitle,
                                paymentSuccess.formattedItemPrice,
                                paymentSuccess.formattedShippingPrice,
                            ),
                            StringResourceIds.success_sold_button,
                        )
                    )
                } else if (paymentSuccess is PaymentSuccessBuyer) {
                    // The buyer body takes only the item title.
                    mutableTitle.setValue(
                        PaymentSuccessConfig(
                            buildImageUrl(paymentSuccess.itemMediaId),
                            StringResourceIds.success_bought_title,
                            StringResourceIds.success_bought_subtitle,
                            StringResourceIds.success_bought_body,
                            arrayOf(paymentSuccess.itemTitle),
                            StringResourceIds.success_bought_button,
                        )
                    )
                } else if (paymentSuccess is PaymentSuccessZalsaLorSeller) {
                    // The ZalsaLor body takes the service first and the item title second. A
                    // result that is none of the three types posts no config, so the texts stay as
                    // the layout sets them.
                    mutableTitle.setValue(
                        PaymentSuccessConfig(
                            buildImageUrl(paymentSuccess.itemMediaId),
                            StringResourceIds.YOU_VE_BOOKED_YOUR_DELIVERY,
                            StringResourceIds.timeeee_to_send,
                            StringResourceIds.success_roual_mail_body,
                            arrayOf(paymentSuccess.zalsaLorService, paymentSuccess.itemTitle),
                            StringResourceIds.success_bought_button,
                        )
                    )
                }
            }
            // Bound to the activity's lifecycle. After recreation, the observer receives the
            // config already held by the view model and renders it again.
            title.observe(this@PaymentSuccessActivity) { config ->
                binding.titleTextView.setText(config.titleId)
                binding.subtitleTextView.setText(config.subtitleId)
                // bodyArgs is spread into getString, so each array entry fills the matching format
                // placeholder in bodyId.
                binding.bodyTextView.text = getString(config.bodyId, *config.bodyArgs)
            }
            action.observe(this@PaymentSuccessActivity) { result ->
                // Only a seller result opens MelviRio; its dialog is the result's activity group.
                val seller = result as? PaymentSuccessSeller
                // For a non-seller result both ids become empty strings and isSeller is false, so
                // openMelviRio closes checkout.
                openMelviRio(seller?.itemId.orEmpty(), seller?.activityGroupId.orEmpty(), seller != null)
            }
        }
        // Registered with this activity as owner, so the callback is active only while the
        // activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            // The up item posts the result like the other exits instead of finishing directly.
            viewModel.mutableAction.setValue(viewModel.paymentSuccess)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the screen is tracked again each time the user comes back to it.
        ScreenTracker.trackScreen(this, ScreenRoute("item/checkout_success"))
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_FLAGS = 0
    }
}
