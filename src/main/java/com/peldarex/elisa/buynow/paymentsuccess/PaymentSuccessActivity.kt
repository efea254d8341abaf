/*
 * Shows the result of a completed payment in an expanded bottom sheet, with the text and image
 * chosen by the kind of payment. onCreate checks and binds the required views and subscribes the
 * done button and the touchOutside view. On first creation it reads the payment data from the
 * intent, records a sold item for sellers and writes the screen content into the ViewModel's
 * uiState. Observers then react to uiState and closeEvent, and the up arrow posts the payment to
 * closeEvent instead of finishing directly. openMelviRio sends buyers on to MelviRioActivity and
 * closes the screen for everyone else.
 */
package com.peldarex.elisa.buynow.paymentsuccess

import activities.ActivityHelper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import bindings.AddressSuggestionBinding
import callbacks.BackPressedCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.elisa.core.PaymentSuccess
import com.peldarex.elisa.core.PaymentSuccessBuyer
import com.peldarex.elisa.core.PaymentSuccessZalsaLorSeller
import com.peldarex.elisa.core.PaymentSuccessSeller
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.wallet.melvirio.MelviRioActivity
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import events.ActionFactory
import java.util.concurrent.TimeUnit
import com.peldarex.android.ui.item.LiveDataObserver
import paymentsuccessui.ClickHandler
import paymentsuccessui.PaymentSuccessUiState
import paymentsuccessui.SheetCallback
import paymentsuccessui.StateHandler
import paymentsuccessui.ViewModelFactoryProducer
import app.resources10.ViewIds as Ids
import com.peldarex.android.R.layout as Layouts
import com.peldarex.android.R.string as Strings
import viewmodels.DialogFactory
import viewmodels.ViewModelOwnerStore

@AndroidEntryPoint
class PaymentSuccessActivity : Hilt_PaymentSuccessActivity() {

    /**
     * Set only after every required view is found, so any use before the lookups finish throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressSuggestionBinding

    /**
     * Created lazily on first access through the given store, factory and extras producers.
     * Because the ViewModel outlives configuration changes, the payment data and UI state set on
     * first creation are still there after a rotation.
     */
    val viewModel: PaymentSuccessViewModel by ViewModelLazy(
        PaymentSuccessViewModel::class,
        ViewModelOwnerStore(this, 2),
        ViewModelFactoryProducer(this),
        DialogFactory(this, 2)
    )
    /**
     * Built when the activity is constructed, but it takes effect only once it is added to
     * onBackPressedDispatcher at the end of onCreate.
     */
    val backPressedCallback = BackPressedCallback(this, 17)

    /**
     * For a buyer, starts MelviRioActivity with the item and dialog IDs and finishes this screen.
     * For anyone else, closes the screen through ActivityHelper without starting anything.
     */
    fun openMelviRio(
        itemId: String,
        dialogId: String,
        isBuyer: Boolean
    ) {
        if (isBuyer) {
            val extras = bundleOf(
                "EXTRA_ITEM_ID" to itemId,
                "EXTRA_DIALOG_ID" to dialogId
            )
            // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to
            // MelviRioActivity, so the result reaches whoever started this screen.
            val intent = Intent(this, MelviRioActivity::class.java)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
            // finish follows startActivity so this screen leaves the back stack, and pressing back
            // in MelviRioActivity does not return to it.
            finish()
        } else {
            ActivityHelper.closeActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and looks up every required child view
        val view = layoutInflater.inflate(Layouts.activity_payment_success, null, false)
        // As in the funds screen, id tracks the view being searched, so the final exception names
        // the first view that is missing.
        var id = Ids.animationView
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
        if (animationView != null) {
            id = Ids.bodyTextView
            val bodyTextView = ViewBindings.findChildViewById<TextView>(view, id)
            if (bodyTextView != null) {
                id = Ids.bottomSheet
                val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (bottomSheet != null) {
                    id = Ids.doneButton
                    val doneButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (doneButton != null) {
                        id = Ids.itemImage
                        val itemImage = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (itemImage != null) {
                            id = Ids.scroll_view
                            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id)
                            if (scrollView != null) {
                                id = Ids.subtitleTextView
                                val subtitleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                if (subtitleTextView != null) {
                                    id = Ids.titleTextView
                                    val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (titleTextView != null) {
                                        id = Ids.touchOutside
                                        val touchOutside = ViewBindings.findChildViewById<View>(view, id)
                                        if (touchOutside != null) {
                                            // A root that isn't a CoordinatorLayout fails here
                                            // with a ClassCastException; the bottom sheet behavior
                                            // set up below also needs the sheet's parent to be
                                            // that layout.
                                            val root = view as CoordinatorLayout
                                            binding = AddressSuggestionBinding(
                                                root, animationView, bodyTextView, bottomSheet, doneButton,
                                                itemImage, scrollView, subtitleTextView, titleTextView, touchOutside
                                            )
                                            setContentView(root)
                                            // Makes the status bar transparent so the content
                                            // behind it shows through.
                                            window.statusBarColor = Color.TRANSPARENT

                                            val button = binding.doneButton as ShparkleButton
                                            // The owner is the button's context when that context
                                            // is a LifecycleOwner and null otherwise; the
                                            // disposable is passed on with it in both cases, as is
                                            // done for the outside view below.
                                            val owner = button.context as? LifecycleOwner
                                            val disposable = org.bouncycastle.asn1.cryptopro.a
                                                .d(button, 2000L, TimeUnit.MILLISECONDS)
                                                .subscribe(ClickHandler(button, this, 0))
                                            LifecycleDisposables.disposeWith(disposable, owner)

                                            // BottomSheetBehavior.from throws
                                            // IllegalArgumentException unless the sheet's layout
                                            // params carry a BottomSheetBehavior, so the layout
                                            // must declare one on bottomSheet. The sheet opens
                                            // fully expanded, and SheetCallback is told about its
                                            // later state and slide changes.
                                            BottomSheetBehavior.from(binding.appBarOrBottomSheet as ConstraintLayout).state =
                                                BottomSheetBehavior.STATE_EXPANDED
                                            BottomSheetBehavior.from(binding.appBarOrBottomSheet as ConstraintLayout)
                                                .addBottomSheetCallback(SheetCallback(this))

                                            val outside = binding.toolbarOrTouchOutside as View
                                            val outsideOwner = outside.context as? LifecycleOwner
                                            val outsideDisposable = org.bouncycastle.asn1.cryptopro.a
                                                .b(outside, 2000L, TimeUnit.MILLISECONDS)
                                                .subscribe(ClickHandler(outside, this, 1))
                                            LifecycleDisposables.disposeWith(outsideDisposable, outsideOwner)

                                            // Runs only on first creation, so a recreation with
                                            // saved state does not write the sold flag or uiState
                                            // again. After a configuration change the retained
                                            // ViewModel still holds them, and the observers
                                            // receive its current uiState.
                                            if (savedInstanceState == null) {
                                                // IntentCompat reads the typed parcelable on every
                                                // API level. A missing extra falls back to a
                                                // PaymentSuccessBuyer built with its defaults, so
                                                // the buyer branch runs.
                                                val paymentSuccess = IntentCompat.getParcelableExtra(
                                                    intent,
                                                    "extra_payment_success_data",
                                                    PaymentSuccess::class.java
                                                ) ?: PaymentSuccessBuyer()
                                                // Stored on the ViewModel so the up-arrow handler
                                                // can post it to closeEvent later.
                                                viewModel.paymentSuccess = paymentSuccess
                                                // This branch picks the strings and format arguments
                                                // for the UI state. A seller gets the item title,
                                                // item price and shipping price, a buyer only the
                                                // title, and a ZalsaLor seller the title and item
                                                // price with the bought-button text. A subtype not
                                                // matched here leaves uiState without a value.
                                                when (paymentSuccess) {
                                                    is PaymentSuccessSeller -> {
                                                        // Remembers that this item was sold
                                                        val editor = viewModel.sellerPreferences.preferences.edit()
                                                        // The key joins the prefix and the item ID, so item
                                                        // 42 is stored as seller_sold_42 = true; apply
                                                        // writes to disk in the background without blocking
                                                        // onCreate.
                                                        editor.putBoolean("seller_sold_" + paymentSuccess.itemId, true)
                                                        editor.apply()
                                                        viewModel.mutableUiState.value = PaymentSuccessUiState(
                                                            viewModel.buildImageUrl(paymentSuccess.itemMediaId),
                                                            Strings.success_sold_title,
                                                            Strings.success_sold_subtitle,
                                                            Strings.success_sold_body,
                                                            arrayOf(
                                                                paymentSuccess.itemTitle,
                                                                paymentSuccess.formattedItemPrice,
                                                                paymentSuccess.formattedShippingPrice
                                                            ),
                                                            Strings.success_sold_button
                                                        )
                                                    }

                                                    is PaymentSuccessBuyer ->
                                                        viewModel.mutableUiState.value = PaymentSuccessUiState(
                                                            viewModel.buildImageUrl(paymentSuccess.itemMediaId),
                                                            Strings.success_bought_title,
                                                            Strings.success_bought_subtitle,
                                                            Strings.success_bought_body,
                                                            arrayOf(paymentSuccess.itemTitle),
                                                            Strings.success_bought_button
                                                        )

                                                    is PaymentSuccessZalsaLorSeller ->
                                                        viewModel.mutableUiState.value = PaymentSuccessUiState(
                                                            viewModel.buildImageUrl(paymentSuccess.itemMediaId),
                                                            Strings.YOU_VE_BOOKED_YOUR_DELIVERY,
                                                            Strings.timeeee_to_send,
                                                            Strings.success_roual_mail_body,
                                                            arrayOf(
                                                                paymentSuccess.itemTitle,
                                                                paymentSuccess.formattedItemPrice
                                                            ),
                                                            Strings.success_bought_button
                                                        )
                                                }
                                            }

                                            // Both observers are bound to this activity's
                                            // lifecycle. They receive updates only while it is at
                                            // least started and are removed when it is destroyed.
                                            viewModel.uiState.observe(this, LiveDataObserver(StateHandler(this, 0), 2))
                                            viewModel.closeEvent.observe(this, LiveDataObserver(StateHandler(this, 1), 2))

                                            // Registered with this activity as owner, so the
                                            // callback is active only while the activity is
                                            // started and is removed on destroy.
                                            onBackPressedDispatcher.addCallback(this, backPressedCallback)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow does not finish the activity directly; it posts the payment data to
            // closeEvent, and the observer registered in onCreate handles the close.
            // paymentSuccess is lateinit, so this line throws if it was never set.
            viewModel.mutableCloseEvent.value = viewModel.paymentSuccess
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other screens, not only the first one.
        LifecycleDisposables.onActivityStart(this, ActionFactory(19))
    }
}
