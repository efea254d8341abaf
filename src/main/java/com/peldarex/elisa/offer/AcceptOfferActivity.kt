/*
 * Shows a confirmation screen for accepting an offer, driven by an AcceptOfferScreenConfig the
 * caller must put in the intent under "extra-screen-config". onCreate binds the hand-inflated
 * layout into a DoubleConfirmationBinding and stores the config in the view model's result
 * LiveData. It then observes the view model's error, loading, navigation, success and dismiss
 * streams. The accept button calls acceptOffer, and a success passes the chat to onChatUpdated,
 * which opens the chat screen and finishes. Going back goes through closeScreen, which reopens the
 * chat only for screens opened from a push.
 */
package com.peldarex.elisa.offer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.dialog.DialogActivity
import com.peldarex.elisa.network.entity.offer.AcceptOfferScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import dialogs.CascaderDialogHelper
import db.LifecycleDisposables
import errors.ErrorDisplayUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.peldarex.android.R.layout as OfferLayoutIds
import com.peldarex.android.R.string as OfferStringIds
import com.peldarex.android.R.id as OfferViewIds
import offers.MakeOfferWithPostage
import offerui.ScrollingToolbarController
import app.compat.ViewUtils2.setUpWindow
import viewbindings.DoubleConfirmationBinding

@AndroidEntryPoint
class AcceptOfferActivity : Hilt_AcceptOfferActivity(), MakeOfferWithPostage {
    @Inject
    internal lateinit var legacyBinding: CascaderDialogHelper

    private lateinit var binding: DoubleConfirmationBinding
    private val viewModel: AcceptOfferViewModel by viewModels()

    /**
     * Sends any click to closeScreen, ignoring which view was clicked.
     */
    private val clickListener: (View) -> Unit = { closeScreen() }

    /**
     * Does nothing while the view model holds no config; onCreate stores one before it returns, so
     * it is present by the time the user can press a button.
     */
    fun closeScreen() {
        val config = viewModel.result.value
        if (config != null) {
            // Screens opened from a push notification lead back to the chat
            if (config.isFromPush) {
                startActivity(
                    Intent(this, DialogActivity::class.java).putExtras(
                        bundleOf(
                            "item_id" to config.itemId,
                            "ag_id" to config.dialogId,
                            "open_counter_offer" to false
                        )
                    )
                )
            }
            finish()
        }
    }

    /**
     * A null chat shows the unknown-error message and keeps this screen open; otherwise the chat
     * screen opens for that chat's item id and id, with the counter-offer flag off, and this
     * screen finishes.
     */
    override fun onChatUpdated(ag: Chat?) {
        ag?.let {
            startActivity(
                Intent(this, DialogActivity::class.java).putExtras(
                    bundleOf(
                        "item_id" to ag.item.id,
                        "ag_id" to ag.id,
                        "open_counter_offer" to false
                    )
                )
            )
            finish()
        } ?: ErrorDisplayUtils.showError(OfferStringIds.unknown_error, this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every requireView call below throws before anything is shown if the layout lacks that
        // child.
        val view = layoutInflater.inflate(OfferLayoutIds.activity_accept_offer, null, false)

        // Fails the same way generated view binding code does when a required child view is missing
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val acceptButton = requireView<ShparkleButton>(OfferViewIds.acceptButton)
        val benefitsHolder = requireView<LinearLayout>(OfferViewIds.benefitsHolder)
        val benefitsShadowTop = requireView<View>(OfferViewIds.benefitsShadowTop)
        val buttonHolderShadow = requireView<View>(OfferViewIds.buttonHolderShadow)
        val continueButtonHolder = requireView<FrameLayout>(OfferViewIds.continueButtonHolder)
        val dealIncludesLabel = requireView<TextView>(OfferViewIds.dealIncludesLabel)
        val deliveryLabel = requireView<TextView>(OfferViewIds.deliveryLabel)
        val deliveryPrice = requireView<TextView>(OfferViewIds.deliveryPrice)
        val divider = requireView<View>(OfferViewIds.divider)
        val goBack = requireView<ShparkleButton>(OfferViewIds.goBack)
        val icon = requireView<ImageView>(OfferViewIds.icon)
        val itemImage = requireView<ImageView>(OfferViewIds.itemImage)
        val offerDetailsBottomShadow = requireView<View>(OfferViewIds.offerDetailsBottomShadow)
        val offerPrice = requireView<TextView>(OfferViewIds.offerPrice)
        val offerTotalLabel = requireView<TextView>(OfferViewIds.offerTotalLabel)
        val offerTotalPrice = requireView<TextView>(OfferViewIds.offerTotalPrice)
        val scrollView = requireView<ScrollView>(OfferViewIds.scrollView)
        val sellerName = requireView<TextView>(OfferViewIds.sellerName)
        val subtitle = requireView<TextView>(OfferViewIds.subtitle)
        val toolbar = requireView<Toolbar>(OfferViewIds.toolbar)
        val root = view as ConstraintLayout
        binding = DoubleConfirmationBinding(
            root, acceptButton, benefitsHolder, benefitsShadowTop,
            buttonHolderShadow, continueButtonHolder, dealIncludesLabel, deliveryLabel, deliveryPrice,
            divider, goBack, icon, itemImage, offerDetailsBottomShadow,
            offerPrice, offerTotalLabel, offerTotalPrice, scrollView, sellerName,
            subtitle, toolbar
        )
        setContentView(root)
        setUpWindow(this)
        // The toolbar's back action goes through closeScreen, so push-opened screens return to the
        // chat, while close just finishes.
        ScrollingToolbarController(
            binding.toolbar,
            svScroll = binding.scrollView,
            actionBack = { closeScreen() },
            actionClose = { finish() }
        )
        // A missing config throws at once, since closeScreen and the view model depend on it.
        viewModel.result.value =
            IntentCompat.getParcelableExtra(intent, "extra-screen-config", AcceptOfferScreenConfig::class.java) ?: throw Exception("screen config not passed")
        // Any error shows the generic message and closes the screen.
        viewModel.errorEvent.observe(this) {
            ErrorDisplayUtils.showError(OfferStringIds.unknown_error, this@AcceptOfferActivity)
            finish()
        }

        // The continue button holder is visible only while a config is present.
        viewModel.result.observe(this) { config ->
            binding.continueButtonHolder.isVisible = config != null
        }

        // The accept button is disabled while a request is loading.
        viewModel.loading.observe(this) { isLoading ->
            binding.acceptButton.isEnabled = !isLoading
        }

        viewModel.navigationEvent.observe(this) {
            finish()
        }

        // The chat delivered by a success may be null, which onChatUpdated reports as an error.
        viewModel.successEvent.observe(this) { chat ->
            onChatUpdated(chat)
        }

        viewModel.dismissEvent.observe(this) {
            finish()
        }

        // Each button's subscription is disposed with its context's lifecycle, or gets a null
        // owner when that context is not a LifecycleOwner; accept calls acceptOffer and go back
        // calls closeScreen.
        val acceptOwner = binding.acceptButton.context as? LifecycleOwner
        val acceptDisposable = org.bouncycastle.asn1.cryptopro.a.d(binding.acceptButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.acceptOffer() }
        LifecycleDisposables.disposeWith(acceptDisposable, acceptOwner)
        val goBackOwner = binding.goBack.context as? LifecycleOwner
        val goBackDisposable = org.bouncycastle.asn1.cryptopro.a.d(binding.goBack, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { closeScreen() }
        LifecycleDisposables.disposeWith(goBackDisposable, goBackOwner)
    }
}
