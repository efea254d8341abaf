/*
 * Shows an offer-acceptance screen driven by AcceptOfferViewModel. onCreate requires an
 * AcceptOfferScreenConfig in the intent and stores it as acceptOfferResult. It then attaches
 * observers to the view model's result, loading, error, dismiss, success and navigation streams,
 * and wires throttled clicks on the go-back, accept and decline buttons. Each way out of the
 * screen opens DialogActivity with an item id, a dialog id and the counter offer closed, then
 * finishes. openChat, openDialogFromPush and onChatUpdated each take those ids from a different
 * source.
 */
package com.peldarex.android.feature.dialog.offer

import com.jakewharton.rxbinding4.view.clicks
import acceptoffer.AcceptOfferHandler
import acceptoffer.AcceptOfferViewFactory
import acceptoffer.AcceptOfferViewModel
import acceptoffer.ToolbarColorController
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import app.dispatch.ActionDispatcher
import app.helpers.createUnsafeLazy
import app.image.ImageLoader
import app.resources.StringResources
import app.rx.autoDispose
import app.ui.binding3.AcceptOfferBinding
import app.checkout.common.showToast
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.feature.dialog.DialogActivity
import dagger.hilt.android.AndroidEntryPoint
import makeoffer.OfferChatListener
import androidx.activity.enableEdgeToEdge
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
internal class AcceptOfferActivity : Hilt_AcceptOfferActivity(), OfferChatListener {
    /**
     * Built on first access through getBinding. onCreate makes that access before anything else so
     * the root can become the content view.
     */
    private val binding: Lazy<AcceptOfferBinding> = createUnsafeLazy { AcceptOfferViewFactory(this, 1).invoke() as AcceptOfferBinding }

    /**
     * Hilt fills this during super.onCreate. It is lateinit, so reading it before then, directly
     * or through iconLoader, throws.
     */
    @Inject
    lateinit var tracker: ImageLoader

    /** The injected loader draws the benefit icons. */
    val iconLoader: ImageLoader get() = tracker

    /** A link tapped in a benefit text opens its URL. */
    val linkClickHandler: (String) -> Unit = { url -> startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
    val viewModel: AcceptOfferViewModel by viewModels()

    private val chatCallback = AcceptOfferHandler(this, 6)

    /**
     * With no acceptOfferResult value nothing happens and the screen stays open. With a value, the
     * screen finishes either way, and the chat opens first only when the config came from a push.
     */
    fun openDialogFromPush() {
        viewModel.acceptOfferResult.value?.let {
            if (it.isFromPush) {
                val intent = Intent(this, DialogActivity::class.java).putExtras(
                    bundleOf(
                        "item_id" to it.itemId,
                        "ag_id" to it.dialogId,
                        "open_counter_offer" to false
                    )
                )
                startActivity(intent)
            }

            finish()
        }
    }

    fun getBinding() = binding.value

    /**
     * Opens the item's chat with the counter offer closed and finishes this screen. The ids are
     * read at call time and are null if acceptOfferResult has no value.
     */
    fun openChat() {
        startActivity(
            Intent(this, DialogActivity::class.java)
                .putExtras(
                    bundleOf(
                        "item_id" to viewModel.acceptOfferResult.value?.itemId,
                        "ag_id" to viewModel.acceptOfferResult.value?.dialogId,
                        "open_counter_offer" to false,
                    )
                )
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        enableEdgeToEdge()
        ToolbarColorController(
            getBinding().toolbar, getBinding().scrollView,
            AcceptOfferViewFactory(this, 2),
            AcceptOfferViewFactory(this, 0)
        )
        // acceptOfferResult is overwritten from the intent on every creation, so after a rotation
        // the retained view model gets the original config back. A missing extra throws, and the
        // screen cannot open.
        viewModel.apply {
            val config = IntentCompat.getParcelableExtra(
                intent,
                "extra-screen-config",
                AcceptOfferScreenConfig::class.java
            ) ?: throw Exception("screen config not passed")
            acceptOfferResult.value = config
        }
        // The config is set before these observers attach. LiveData hands its current value to an
        // observer once the activity is started, so the result observer still receives it.
        viewModel.errorEvent.observe(this) { AcceptOfferHandler(this, 0).invoke(it) }
        viewModel.acceptOfferResult.observe(this) { AcceptOfferHandler(this, 1).invoke(it) }
        viewModel.loadingState.observe(this) { AcceptOfferHandler(this, 2).invoke(it) }
        viewModel.dismissEvent.observe(this) { AcceptOfferHandler(this, 3).invoke(it) }
        viewModel.successEvent.observe(this) { AcceptOfferHandler(this, 4).invoke(it) }
        viewModel.navigationEvent.observe(this) { AcceptOfferHandler(this, 5).invoke(it) }

        // Clicks are throttled and disposed with the lifecycle of the view's context, if it has one
        val openChatButton = getBinding().goBack
        val openChatOwner = openChatButton.context as? LifecycleOwner
        // throttleFirst lets the first tap through and drops the rest for two seconds. For
        // example, taps at 0 ms, 1500 ms and 2100 ms give openChat calls at 0 and 2100 only.
        val openChatDisposable = openChatButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { openChat() }
        autoDispose(openChatDisposable, openChatOwner)

        // Accepting: a config from the chat is accepted at once, one from a push is confirmed first.
        val acceptButton = getBinding().acceptButton
        val acceptDisposable = acceptButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ActionDispatcher(this, 26))
        autoDispose(acceptDisposable, acceptButton.context as? LifecycleOwner)

        val declineButton = getBinding().declineButton
        val declineOwner = declineButton.context as? LifecycleOwner
        val declineDisposable = declineButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The activity itself is passed here; it implements OfferChatListener, whose
                // onChatUpdated is below.
                viewModel.declineOffer(
                    this
                )
            }
        autoDispose(declineDisposable, declineOwner)
    }

    override fun onChatUpdated(chat: Chat?) {
        // A null chat leaves the screen open with a generic error toast. Otherwise the chat's own
        // item id and id fill the intent, not acceptOfferResult.
        if (chat != null) {
            startActivity(
                Intent(this, DialogActivity::class.java).putExtras(
                    bundleOf(
                        "item_id" to chat.item.id,
                        "ag_id" to chat.id,
                        "open_counter_offer" to false
                    )
                )
            )
            finish()
        } else {
            showToast(getString(StringResources.unknown_error))
        }
    }
}
