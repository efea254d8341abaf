/*
 * Lists delivery options for a deal and finishes with a result once a follow-up screen returns OK.
 * onCreate sets up the toolbar and RecyclerView, reads seven launch values through lazies, copies
 * them into DeliveryOptionsViewModel, then requests the options for the item and chat and observes
 * three LiveData streams whose handlers update the screen. onActivityResult either finishes with a
 * result or resets the submit button so the user can try again.
 */
package com.peldarex.android.feature.dialog.delivery.options

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.compat.setUpWindow as applyWindowInsets
import reflect.proxy.RxViews
import app.callbacks.CallbackDispatcher2 as SubscribeCallback
import app.dispatch.ActionDispatcher
import app.rx.ErrorConsumer
import app.image.ImageLoader
import app.resources.ColorResources
import app.resources.Dimens
import app.ui.binding3.DialogDeliveryOptionsBinding
import com.peldarex.android.core.common.entity.DeliveryOptionsContent
import app.compat.tintToolbar
import dagger.hilt.android.AndroidEntryPoint
import delivery.options.ui.DeliveryOptionDecoration
import delivery.options.ui.DeliveryOptionsAction
import delivery.options.ui.DeliveryOptionsAdapter
import delivery.options.ui.DeliveryOptionsConsumer
import delivery.options.ui.DeliveryOptionsHandler
import delivery.options.ui.DeliveryOptionsViewModel
import javax.inject.Inject

@AndroidEntryPoint
class DialogDeliveryOptionsActivity : Hilt_DialogDeliveryOptionsActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding: DialogDeliveryOptionsBinding by lazy { DialogDeliveryOptionsBinding.inflate(layoutInflater) }
    internal val viewModel: DeliveryOptionsViewModel by viewModels()

    /**
     * Each lazy calls DeliveryOptionsAction with its own index; onCreate casts the results, so
     * each must yield a non-null String or Boolean or the cast throws.
     */
    private val itemIdLazy = lazy(DeliveryOptionsAction(this, 3))
    private val buyerIdLazy = lazy(DeliveryOptionsAction(this, 4))
    private val sellerIdLazy = lazy(DeliveryOptionsAction(this, 5))
    private val chatIdLazy = lazy(DeliveryOptionsAction(this, 6))
    private val activityIdLazy = lazy(DeliveryOptionsAction(this, 7))
    private val fromChatLazy = lazy(DeliveryOptionsAction(this, 8))
    private val fromMelviRioLazy = lazy(DeliveryOptionsAction(this, 0))

    @Inject
    internal lateinit var iconLoader: ImageLoader

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    internal lateinit var viewAdapter: DeliveryOptionsAdapter

    /**
     * Given to the adapter, which uses it for taps on option rows.
     */
    private val listener = DeliveryOptionsHandler(this, 1)
    private val action = DeliveryOptionsAction(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsets()
        binding.toolbar.tintToolbar(ColorResources.dark_green_200)
        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
            // The toolbar's up arrow runs action instead of a default up navigation.
            setNavigationOnClickListener { action() }
        }
        // Built after super.onCreate, by which point Hilt has injected iconLoader.
        viewAdapter = DeliveryOptionsAdapter(iconLoader, listener)
        binding.recyclerView.apply {
            // Option changes do not resize the RecyclerView, so it skips remeasuring itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addItemDecoration(
                DeliveryOptionDecoration(
                    this@DialogDeliveryOptionsActivity,
                    Dimens.delivery_item_separator_margin_top_bottom,
                    Dimens.delivery_item_option_margin_top_bottom,
                    this@DialogDeliveryOptionsActivity
                )
            )
        }
        // The lazies are read only here, once per onCreate.
        val itemId = itemIdLazy.value as String
        val buyerId = buyerIdLazy.value as String
        val sellerId = sellerIdLazy.value as String
        val chatId = chatIdLazy.value as String
        val activityId = activityIdLazy.value as String
        val fromChat = fromChatLazy.value as Boolean
        val fromMelviRio = fromMelviRioLazy.value as Boolean
        viewModel.run {
            this.itemId = itemId
            this.buyerId = buyerId
            this.sellerId = sellerId
            this.chatId = chatId
            this.activityId = activityId
            this.fromChat = fromChat
            this.fromMelviRio = fromMelviRio
            // repository!! throws if the view model has none. The response is mapped by
            // ActionDispatcher, cast to DeliveryOptionsContent (a wrong type arrives as an error),
            // fetched on the provider's scheduler, and passed to DeliveryOptionsConsumer or
            // ErrorConsumer; without observeOn, those consumers run on that scheduler's thread.
            val disposable = repository!!.api.getDeliveryOptions(itemId, chatId)
                .map(ActionDispatcher(repository, 15))
                .cast(DeliveryOptionsContent::class.java)
                .subscribeOn(schedulerProvider.scheduler())
                .doOnSubscribe(SubscribeCallback(this, 13))
                .subscribe(DeliveryOptionsConsumer(this), ErrorConsumer(this, 11))
            // Kept in the view model's disposables so the request can be disposed together with
            // them.
            disposables.add(disposable)
            // The request and these observers are set up on every onCreate, including recreation,
            // and each observer gets updates only while this activity is started.
            resultLiveData.observe(
                this@DialogDeliveryOptionsActivity,
                Observer(DeliveryOptionsHandler(this@DialogDeliveryOptionsActivity, 0))
            )
            optionsLiveData.observe(
                this@DialogDeliveryOptionsActivity,
                Observer(DeliveryOptionsHandler(this@DialogDeliveryOptionsActivity, 2))
            )
            selectedOptionUpdates.observe(
                this@DialogDeliveryOptionsActivity,
                Observer(DeliveryOptionsHandler(this@DialogDeliveryOptionsActivity, 3))
            )
        }
    }

    // The continue button's click: performs the selected option's actions.
    fun onContinueButtonClick(click: Unit) {
        SubscribeCallback(this, 14).accept(click)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the screen finishes with a result; on any other code, such as a cancel, the
        // submit button leaves its loading state and is enabled again.
        if (resultCode == Activity.RESULT_OK) {
            RxViews.finishWithResult(this)
        } else {
            binding.submitButton.setLoading(false)
            binding.submitButton.isEnabled = true
        }
    }

    companion object {
        // Read by DialogClickListener2 when it dismisses this screen's dialog.
        const val DEFAULT_FLAG = 0
    }
}
