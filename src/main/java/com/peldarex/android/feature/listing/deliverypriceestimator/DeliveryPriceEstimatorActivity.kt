/*
 * Lists delivery options and loads shipping instructions into them. onCreate sets up the toolbar
 * with an up button and the RecyclerView with a DeliveryOptionAdapter. It then requests
 * getShippingInstructions from the view model's repository, maps the result, runs the request on
 * the io scheduler and delivers it on the main thread. It also observes liveState. The request is
 * started each time onCreate runs, including after the activity is recreated, while the view model
 * and its disposables persist.
 */
package com.peldarex.android.feature.listing.deliverypriceestimator

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources3.ActionClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.alvavel.AlvaVelBinder
import bindings.ActivityDeliveryPriceEstimatorBinding
import app.alvavel.DeliveryOptionAdapter
import app.alvavel.DeliveryPriceEstimatorHandler
import app.alvavel.DeliveryPriceViewModel
import app.alvavel.StateConsumer
import app.dispatch.ResponseMapper3 as CallbackDispatcher
import app.network.api.PeldarexApi2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import app.callbacks.FunctionDelegateObserver
import reviews.ReviewActionConsumer
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class DeliveryPriceEstimatorActivity : Hilt_DeliveryPriceEstimatorActivity() {

    /**
     * Lazy, so it is first created by setContentView(binding.root) in onCreate.
     */
    val binding by lazy {
        AlvaVelBinder(this, 0).invoke() as ActivityDeliveryPriceEstimatorBinding
    }

    /**
     * Assigned in onCreate before the RecyclerView uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewAdapter: DeliveryOptionAdapter

    private val viewModel: DeliveryPriceViewModel by viewModels()

    private val backClickAction = AlvaVelBinder(this, 1)

    private val itemClickAction = DeliveryPriceEstimatorHandler(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        setSupportActionBar(binding.toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val value = backClickAction
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(value, 8))

        viewAdapter = DeliveryOptionAdapter(itemClickAction)

        binding.recycler.run {
            // Tells RecyclerView that adapter changes do not change its own size, so it can skip
            // relayout of itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        val model = viewModel
        val repository = model.repository
        // Throws ClassCastException if repository.primary is not a PeldarexApi2.
        val subscribed = (repository.primary as PeldarexApi2).getShippingInstructions()
            .map(CallbackDispatcher(repository, 26))
            .subscribeOn(model.schedulerProvider.io())
        val scheduler = AndroidSchedulers.mainThread()
        // The map and subscribe callbacks below run on the main thread, while the request itself
        // runs on the io scheduler.
        val observed = SingleObserveOn(subscribed, scheduler)
        // StateConsumer(model, 0) runs when the chain is subscribed, before any result.
        // ReviewActionConsumer handles success and StateConsumer(model, 1) handles errors.
        val disposable = SingleDoOnSubscribe(observed, StateConsumer(model, 0))
            .subscribe(ReviewActionConsumer(model, 8), StateConsumer(model, 1))
        // Held by the view model so the request's lifetime follows the view model rather than this
        // activity instance.
        model.disposables.add(disposable)

        // Bound to this activity's lifecycle, so states reach the handler only while the activity
        // is at least started, and the observer is removed on destroy.
        viewModel.liveState.observe(this, FunctionDelegateObserver(DeliveryPriceEstimatorHandler(this, 0), 27))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
