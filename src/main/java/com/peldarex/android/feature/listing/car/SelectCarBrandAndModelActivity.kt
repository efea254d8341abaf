/*
 * Lets the user search a car catalogue by typing and pick a suggestion. Intent extras seed the
 * search field and three fields. Each text change is trimmed, stripped of blanks and debounced,
 * then sent to the injected service on the IO scheduler. Results come back on the main thread to
 * showSuggestions, which replaces the list adapter and shows or hides the empty-state text. A
 * RESULT_OK from any activity started through resultLauncher is passed on as this screen's own
 * result, and the search subscriptions end when disposables is disposed in onDestroy.
 */
package com.peldarex.android.feature.listing.car

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch.ShippingAddressService as CarCatalogService
import app.factory.CarSuggestionAdapter as SuggestionAdapter
import app.ui.list2.ResultHandler
import com.peldarex.android.core.common.entity.Suggestion
import app.compat.SchedulerProvider as SchedulersProvider
import databinding.ActivitySelectCarBrandAndModelBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listing.R
import db.LifecycleDisposables as RxUtils
import com.jakewharton.rxbinding4.widget.textChanges
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker as ScreenTracking
import app.compat.ViewUtils2 as ViewUtils

class SelectCarBrandAndModelActivity : Hilt_SelectCarBrandAndModelActivity() {
    @Inject
    lateinit var service: CarCatalogService

    @Inject
    lateinit var schedulers: SchedulersProvider

    /**
     * Filled from intent extras in onCreate together with the next two fields; a missing extra
     * leaves the empty string or false.
     */
    var trackingAction = ""
    var modelOptional: Boolean = false

    var trackingSource = ""

    /**
     * Built on first access, which is setContentView in onCreate; every later use gets that same
     * binding.
     */
    val binding by lazy {
        ActivitySelectCarBrandAndModelBinding.inflate(layoutInflater)
    }

    /**
     * Holds the search stream and every per-query request. Once disposed in onDestroy, a
     * CompositeDisposable disposes anything added to it afterwards straight away.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    var prefillTerm = ""

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK is forwarded, so a cancelled child leaves
     * this screen open.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK, it.data)
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.setUpWindow(this)
        setContentView(binding.root)

        // Extras

        prefillTerm = intent?.extras?.getString("extra_prefill_term", "") ?: ""
        // The elvis fallbacks cover a null intent or a missing extras bundle, so none of these
        // fields is ever null.
        modelOptional = intent?.extras?.getBoolean("extra_model_optional", false) ?: false
        trackingSource = intent?.extras?.getString("extra_tracking_source", "") ?: ""
        trackingAction = intent?.extras?.getString("extra_tracking_action", "") ?: ""

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        /**
         * Searches for suggestions as the input changes
         */
        val newDis = binding.searchInput.textChanges().skipInitialValue()
            .map { it.trim().toString() }
            .filter { it.isNotEmpty() }
            .debounce(300, TimeUnit.MILLISECONDS)
            .subscribe { query ->
                val request = service.getSuggestions(query, "", null)
                    .subscribeOn(schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ showSuggestions(it) }, { })
                // Each debounced query adds its own request so it can end in onDestroy. For
                // example, typing "Au" and pausing 300 ms sends one request for "Au", while a
                // field holding only spaces trims to "" and sends nothing.
                disposables.add(request)
            }
        disposables.add(newDis)

        // The prefill is set after subscribing, and skipInitialValue drops only the value emitted
        // at subscription. The prefilled term therefore passes through the stream and is searched
        // after the debounce, while an empty prefill is filtered out.
        binding.searchInput.setText(prefillTerm)
        binding.searchInput.setSelection(prefillTerm.length)

        val closeButton = binding.closeButton
        val owner = closeButton.context as? LifecycleOwner
        // throttleFirst lets the first tap clear the field and ignores further taps for 2 s. The
        // cleared text is filtered out as empty, so the list keeps its last results.
        val clickDisposable = ViewUtils.clicks(closeButton)
            .throttleFirst(2_000, TimeUnit.MILLISECONDS)
            .subscribe { binding.searchInput.text.clear() }
        RxUtils.disposeWith(clickDisposable, owner)

        binding.suggestionList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The list starts with no rows until the first response arrives.
        binding.suggestionList.adapter = SuggestionAdapter(this, emptyArray())

        // Hide the empty-state text when a term is prefilled
        if (prefillTerm.isNotBlank()) {
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the search stream and any pending requests so no result callback touches the
        // binding after destroy.
        disposables.dispose()
    }

    /**
     * Swaps in a new adapter per result. Tapping a row (ResultHandler 11) returns the tapped
     * suggestion, or, when a model is required and it has none, opens the model screen for its
     * brand with the tracking extras, whose result comes back through resultLauncher.
     */
    fun showSuggestions(suggestions: Array<Suggestion>) {
        // Passing false keeps the existing views instead of recycling all of them during the swap.
        binding.suggestionList.swapAdapter(
            SuggestionAdapter(this, suggestions, ResultHandler(this, 11)::invoke),
            false
        )

        if (suggestions.isEmpty()) {
            binding.emptyText.visibility = View.VISIBLE
            // The field can change while a request is in flight, so it is read at display time. If
            // it still holds "Xyz", the message is formatted with "Xyz"; if it was cleared, the
            // start prompt is shown.
            binding.emptyText.text =
                if (binding.searchInput.text.isNotEmpty()) {
                    getString(
                        R.string.no_suggestions_for_found,
                        binding.searchInput.text
                    )
                } else {
                    getString(R.string.start_to_get_suggestions)
                }
        } else {
            binding.emptyText.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes without calling setResult, so the caller receives the default
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including when this screen returns to the front after the activity
        // it launched closes.
        ScreenTracking.trackScreen(this, ScreenRoute(22))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
