/*
 * Searches car models within a brand passed in the intent. onCreate builds the binding from five
 * checked views, reads the brand, subscribes to debounced text changes and calls loadModels with
 * an empty query to fill the list at once. loadModels sends the query and the brand id to
 * CarService.searchModels and delivers results to CarModelConsumer with selector 0, while typed
 * text goes to CarModelConsumer with selector 1. requestDisposable tracks the latest request and
 * compositeDisposable the text stream; onDestroy disposes both.
 */
package com.peldarex.elisa.listing.car

import com.jakewharton.rxbinding4.widget.textChanges
import activities.ActivityExtensions
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import carselection.CarModelConsumer
import carselection.CarSuggestionAdapter
import carselection.NoOpClickListener
import carselection.SearchHelpers
import carservice.CarService
import clearbutton.ClearButtonHandler
import com.peldarex.elisa.core.entity.CarModel
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import modelclick.ModelClickListener
import reportbinding.BlockReportBinding
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as Layouts
import tracking.ActionFactory

@AndroidEntryPoint
class SelectCarModelActivity : Hilt_SelectCarModelActivity() {

    @Inject
    lateinit var service: CarService

    private lateinit var binding: BlockReportBinding
    /**
     * Points at the latest request from loadModels; onDestroy disposes whichever request it refers
     * to then.
     */
    private var requestDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Null when the extra is missing, in which case searches use an empty brand id.
     */
    private var brand: CarModel? = null

    companion object {
        @JvmField
        val resultCode: Int = 0
    }

    /**
     * Errors go to SearchHelpers.logError; without an error consumer RxJava would route a failed
     * search to its global error handler.
     */
    private fun loadModels(query: String) {
        requestDisposable = ActivityExtensions.applySchedulers(this,
                service.searchModels(query, brand?.brandId ?: "", null))
                .subscribe(CarModelConsumer(this, 0), SearchHelpers.logError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityExtensions.registerToolbar(this)

        val view = layoutInflater.inflate(Layouts.activity_select_car_model, null, false)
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
                        id = Ids.useInputAsModelButton
                        val useInputButton = ViewBindings.findChildViewById<Button>(view, id)
                        if (useInputButton != null) {
                            binding = BlockReportBinding(
                                    view as LinearLayout, clearButton, editText, emptyText, recyclerView, useInputButton)
                            setContentView(binding.root)
                            // IntentCompat reads the Parcelable the same way on every API level
                            // and returns null if the extra is absent or of another type.
                            brand = IntentCompat.getParcelableExtra(intent, "extra_brand_id", CarModel::class.java)

                            intent.extras?.getString("extra_tracking_source", "")
                            intent.extras?.getString("extra_tracking_action", "")

                            // Back caret
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            // Unlike the brand screen there is no text filter, so blank text after
                            // clearing is delivered too, on a computation thread after 300 ms of
                            // quiet.
                            compositeDisposable.add(binding.editText.textChanges().skipInitialValue()
                                    .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                    .subscribe(CarModelConsumer(this, 1)))

                            binding.clearButton.apply {
                                val owner = context as? LifecycleOwner
                                val clicks = this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                        .subscribe(ClearButtonHandler(17, this, this@SelectCarModelActivity))
                                LifecycleDisposables.disposeWith(clicks, owner)
                            }

                            // Lets the typed text be used through ModelClickListener with selector
                            // 12.
                            binding.useInputAsModelButton.setOnClickListener(ModelClickListener(this, 12))

                            binding.recyclerView.layoutManager =
                                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                            binding.recyclerView.adapter =
                                    CarSuggestionAdapter(this, emptyArray(), NoOpClickListener.INSTANCE)

                            // Runs after the adapter is in place, so the first results have a list
                            // to land in.
                            loadModels("")
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        requestDisposable?.dispose()
        // Also stops the text stream, and later additions to the composite are disposed at once.
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Dispatched on each start, so returning to the screen sends it again.
        LifecycleDisposables.dispatch(this, ActionFactory(24))
    }
}
