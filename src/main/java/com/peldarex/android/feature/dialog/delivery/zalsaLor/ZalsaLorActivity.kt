/*
 * Loads the parcels for one item into ParcelSelectionViewModel and shows the step title it
 * publishes. onCreate sets up the toolbar, copies launch extras into the view model (missing ones
 * become empty or false), and starts the parcel request only when the view model holds no deal
 * state yet. Load and result states go to LoadStateConsumer and ResultStateConsumer, and titles
 * come back through titleLiveData.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import app.compat.setUpWindow as applyWindowInsets
import app.callbacks.CallbackDispatcher
import app.compat.orFalse
import app.dispatch.ActionDispatcher
import app.resources.ColorResources
import app.ui.binding3.ZalsaLorBinding
import app.compat.tintToolbar
import core.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import parcel.selection.LoadStateConsumer
import parcel.selection.ParcelSelectionViewModel
import parcel.selection.ResultStateConsumer2 as ResultStateConsumer
import zalsalor.ZalsaLorAction
import zalsalor.ZalsaLorLambda

@AndroidEntryPoint
class ZalsaLorActivity : Hilt_ZalsaLorActivity() {

    /**
     * Created by ZalsaLorLambda and cast, on first access in onCreate.
     */
    internal val binding: ZalsaLorBinding by lazy { ZalsaLorLambda(this, 0).invoke() as ZalsaLorBinding }
    private val viewModel: ParcelSelectionViewModel by viewModels()

    private val action: ZalsaLorAction = ZalsaLorAction(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsets()
        binding.toolbar.tintToolbar(ColorResources.dark_green_200)
        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener { action() }
            // 2dp converted to pixels; for example, at a density of 3 this gives 6.
            ViewCompat.setElevation(this, dpToPx(context, 2f).toFloat())
        }
        viewModel.run {
            // orEmpty turns a missing extra into an empty string, so itemId is never null here.
            itemId = intent.extras?.getString("item_id").orEmpty()
            // seller and buyer ids are read but not used
            intent.extras?.getString("seller_id")
            intent.extras?.getString("buyer_id")
            buyerName = intent.extras?.getString("buyer_name").orEmpty()
            // orFalse maps both an absent extras bundle and an absent key to false.
            isStartedFromChat = intent.extras?.getBoolean("is_started_from_chat", false).orFalse()
            isStartedFromMelviRio = intent.extras?.getBoolean("is_started_from_deal_summary", false).orFalse()
        }
        viewModel.run {
            // The view model outlives recreation, so after a rotation that already produced a
            // state the parcels are not fetched again.
            if (dealStateLiveData.value == null) {
                val disposable = dealRepository.api.getZalsaLorParcels(itemId ?: "")
                    .map(ActionDispatcher(dealRepository, 10))
                    .doOnSubscribe(LoadStateConsumer(this, 0))
                    .subscribeOn(schedulerProvider.scheduler())
                    .subscribe(ResultStateConsumer(this, 0), LoadStateConsumer(this, 1))
                // Added to the view model's disposables so it is disposed together with them.
                disposables.add(disposable)
            }
        }
        // Each step's title is delivered only while this activity is started.
        viewModel.titleLiveData.observe(this, Observer(CallbackDispatcher(this, 6)::invoke))
    }
}
