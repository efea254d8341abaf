/*
 * Offers search suggestions for car brands as the user types. Text changes after the first
 * emission are mapped by BrandMapper, filtered by SearchHelpers.hasText, debounced by 300 ms and
 * passed to BrandConsumer; showSuggestions replaces the list and chooses the empty-state text.
 * Intent extras supply a prefill term, a model-optional flag and tracking strings, all read in
 * onCreate before the search stream starts. The search subscription lives in compositeDisposable,
 * which onDestroy disposes, and clear-button clicks are bound to the lifecycle owner.
 */
package com.peldarex.elisa.listing.car

import com.jakewharton.rxbinding4.widget.textChanges
import activities.ActivityExtensions
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.SelectCarBrandAndModelBinding
import carselection.BrandConsumer
import carselection.BrandMapper
import carselection.CarSuggestionAdapter
import carselection.NoOpClickListener
import carselection.SearchHelpers
import carservice.CarService
import clearbutton.ClearButtonHandler
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listeners.ItemClickListener
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts
import app.resources10.StringResources as Strings
import results.ResultHandler
import suggestions.CarSuggestion
import tracking.ActionRequest

@AndroidEntryPoint
class SelectCarBrandAndModelActivity : Hilt_SelectCarBrandAndModelActivity() {

    @Inject
    lateinit var service: CarService

    private lateinit var binding: SelectCarBrandAndModelBinding
    private val compositeDisposable = CompositeDisposable()

    /**
     * Set from extras in onCreate; orEmpty makes it "" when the intent, extras or key is absent.
     */
    private lateinit var trackingAction: String
    private lateinit var trackingSource: String

    /**
     * Stays false unless the intent carries extra_model_optional set to true.
     */
    private var modelOptional: Boolean = false
    private var prefillTerm: String = ""

    /**
     * Registered as a field initializer so registration happens at construction, before the
     * activity is started, as the result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ResultHandler(this, 16))

    companion object {
        @JvmField
        val resultCode: Int = 0
    }

    /**
     * swapAdapter with false keeps the current item views for reuse instead of removing and
     * recycling them first.
     */
    fun showSuggestions(suggestions: Array<CarSuggestion>) {
        binding.recyclerView.swapAdapter(CarSuggestionAdapter(
                this@SelectCarBrandAndModelActivity,
                suggestions,
                ItemClickListener(this, 9)
        ), false)

        // With no results, the message depends on the typed text: "golf" shows
        // no_suggestions_for_found including "golf", a blank field shows the
        // start_to_get_suggestions prompt.
        if (suggestions.isEmpty()) {
            binding.emptyText.isVisible = true
            binding.emptyText.text = when {
                binding.editText.text.isNotBlank() -> getString(Strings.no_suggestions_for_found,
                        binding.editText.text)
                else -> getString(Strings.start_to_get_suggestions)
            }
        } else {
            binding.emptyText.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExtensions.registerToolbar(this)

        val view = layoutInflater.inflate(Layouts.activity_select_car_brand_and_model, null, false)
        // Each required child is looked up in turn; id holds the one to report if it is missing
        var id = Ids.clearButton
        val clearButton = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (clearButton != null) {
            id = Ids.editText
            val editText = ViewBindings.findChildViewById<EditText>(view, id)
            if (editText != null) {
                id = Ids.emptyText
                val emptyText = ViewBindings.findChildViewById<TextView>(view, id)
                if (emptyText != null) {
                    id = Ids.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        val root = view as LinearLayout
                        // Built only after all four lookups succeed, so binding is initialised
                        // from here on.
                        binding = SelectCarBrandAndModelBinding(root, clearButton, editText, emptyText, recyclerView, 0)
                        setContentView(root)

                        prefillTerm = intent?.extras?.getString("extra_prefill_term", "").orEmpty()
                        // The safe-call chain yields a nullable Boolean, which is handed to
                        // orFalse rather than used directly.
                        modelOptional = LifecycleDisposables.orFalse(
                                intent?.extras?.getBoolean("extra_model_optional", false))
                        trackingSource = intent?.extras?.getString("extra_tracking_source", "").orEmpty()
                        trackingAction = intent?.extras?.getString("extra_tracking_action", "").orEmpty()

                        // Back caret
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                        // skipInitialValue drops the text present at subscription, so only later
                        // edits are mapped and filtered.
                        val queries = ObservableFilter(
                                ObservableMap(
                                        binding.editText.textChanges().skipInitialValue(),
                                        BrandMapper(this, 0)
                                ),
                                SearchHelpers.hasText
                        )
                        // Debounce keeps only the last value after 300 ms of quiet, e.g. typing
                        // "g", "go", "gol" quickly delivers just "gol", and BrandConsumer receives
                        // it on a computation thread, not the main thread.
                        compositeDisposable.add(queries
                                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .subscribe(BrandConsumer(this, 1)))

                        // Must follow the subscription above: set earlier, the prefill would be
                        // the skipped initial value and never searched.
                        binding.editText.setText(prefillTerm)
                        // Puts the cursor after the prefill, e.g. "Audi" gives selection 4.
                        binding.editText.setSelection(prefillTerm.length)

                        binding.clearButton.apply {
                            val owner = context as? LifecycleOwner
                            // throttleFirst passes the first click and drops others within the
                            // next 2000 ms.
                            val clicks = this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                    .subscribe(ClearButtonHandler(16, this, this@SelectCarBrandAndModelActivity))
                            LifecycleDisposables.disposeWith(clicks, owner)
                        }

                        binding.recyclerView.layoutManager =
                                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        // Starts with an empty list and a no-op listener until showSuggestions
                        // swaps in results.
                        binding.recyclerView.adapter =
                                CarSuggestionAdapter(this, arrayOf(), NoOpClickListener.INSTANCE)

                        // With a prefill, a search is pending, so the empty text is hidden up
                        // front; otherwise its layout visibility is kept.
                        if (prefillTerm.isNotBlank()) {
                            binding.emptyText.isVisible = false
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, anything later added to this composite is disposed immediately.
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Other items return false without consulting super.
                finish()
                true
            }
            else -> false
        }
    }

    override fun onStart() {
        super.onStart()
        // Dispatched on every start, not only the first.
        LifecycleDisposables.dispatch(this, ActionRequest("filter", 1))
    }
}
