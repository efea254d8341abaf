/*
 * Lists car models for one brand and narrows the list as the user types. The brand arrives as a
 * CarModel parcelable extra. loadModels sends the query and that brand's id to the injected
 * service, and each response replaces the list adapter on the main thread. loadModels runs once
 * with an empty query on creation and again after each 300 ms typing pause. Row taps and the done
 * button go to handlers built with this activity, and all requests end when disposables is
 * disposed in onDestroy.
 */
package com.peldarex.android.feature.listing.car

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.ShippingAddressService as CarCatalogService
import app.factory.CarSuggestionAdapter as SuggestionAdapter
import app.ui.list2.ResultHandler
import app.ui.click.DispatchingClickListener
import com.peldarex.android.core.common.entity.CarModel
import app.compat.SchedulerProvider as SchedulersProvider
import databinding.ActivitySelectCarModelBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.LifecycleDisposables as RxUtils
import com.jakewharton.rxbinding4.widget.textChanges
import app.nav.routes.ScreenRoute as ScreenEvent
import app.payment.dropin.ScreenTracker as ScreenTracking
import app.compat.ViewUtils2 as ViewUtils

class SelectCarModelActivity : Hilt_SelectCarModelActivity() {

    @Inject
    lateinit var service: CarCatalogService

    @Inject
    lateinit var schedulers: SchedulersProvider

    /**
     * Null when the extra is missing; loadModels then sends an empty brand id.
     */
    var carModel: CarModel? = null

    val binding by lazy {
        ActivitySelectCarModelBinding.inflate(layoutInflater)
    }

    val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.setUpWindow(this)
        setContentView(binding.root)

        // Extras

        carModel = IntentCompat.getParcelableExtra(intent, "extra_brand_id", CarModel::class.java)
        intent.extras?.getString("extra_tracking_source", "")
        intent.extras?.getString("extra_tracking_action", "")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /**
         * Search as you start to type
         */
        val searchAsYouType = binding.searchInput.textChanges().skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe({ query ->
                loadModels(query.toString())
            })
        // The search text is neither trimmed nor filtered for blanks here. Clearing the field
        // therefore reloads the full list through loadModels(""), and every typing pause starts a
        // new request.
        disposables.add(searchAsYouType)

        val closeButton = binding.closeButton
        val owner = closeButton.context as? LifecycleOwner
        val clickDisposable = ViewUtils.clicks(closeButton)
            .throttleFirst(2_000, TimeUnit.MILLISECONDS)
            .subscribe { binding.searchInput.text.clear() }
        // Taps after the first are ignored for 2 s. Clearing the text here does trigger a reload
        // after the debounce.
        RxUtils.disposeWith(clickDisposable, owner)

        /**
         * Returns the brand with the typed model as the result when the button is clicked
         */
        binding.doneButton.setOnClickListener(DispatchingClickListener(this, 3))

        binding.suggestionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.suggestionList.adapter = SuggestionAdapter(this, emptyArray())

        // Loads the brand's models before any typing. skipInitialValue keeps the stream from
        // sending a second empty-query load when it subscribes.
        loadModels("")
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    fun loadModels(query: String) {
        // The elvis fallback sends "" as the brand id when no CarModel extra was supplied.
        val disposable = service.getSuggestions(query, carModel?.brandId ?: "", null)
            .subscribeOn(schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each response replaces the whole adapter; an empty array simply leaves the list
                // blank, since this screen has no empty-state text.
                binding.suggestionList.swapAdapter(
                    SuggestionAdapter(this, it, ResultHandler(this, 12)::invoke),
                    false
                )
            }, { })
        // Added so an in-flight request is disposed in onDestroy.
        disposables.add(disposable)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing through the up arrow sets no result, so the caller receives RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return false
    }

    override fun onStart() {
        super.onStart()
        ScreenTracking.trackScreen(this, ScreenEvent(22))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
