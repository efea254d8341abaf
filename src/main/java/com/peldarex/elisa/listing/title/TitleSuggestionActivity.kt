/*
 * Lets the user edit a listing title with help from a suggestion list and returns the result to
 * the caller. onCreate injects dependencies, obtains TitleSuggestionViewModel, seeds it with the
 * incoming title and observes its state and title LiveData, then wires the list adapter, the text
 * field and the apply button. Typing reaches TextChangeHandler only after 300 ms without change,
 * the field's first value is skipped, and results arrive on the UI scheduler. The
 * TitleSuggestionScreen methods forward to companion functions that take the activity as a
 * parameter, and submit ends the activity with RESULT_OK and a TitleSuggestion extra.
 */
package com.peldarex.elisa.listing.title

import analytics.AnalyticsEvent
import com.peldarex.android.R
import app.modules.core.listing.suggestions.ClickHandler
import app.modules.core.listing.suggestions.EditorActionHandler
import app.modules.core.listing.suggestions.ItemActions
import app.modules.core.listing.suggestions.ItemClickListener
import app.modules.core.listing.suggestions.SuggestionsObserver
import app.modules.core.listing.suggestions.TextChangeHandler
import app.modules.core.listing.suggestions.TitleItemsAdapter
import app.modules.core.listing.suggestions.TitleObserver
import app.modules.core.listing.suggestions.TitleSuggestionViewModel
import app.modules.core.listing.suggestions.TitleSuggestionScreen
import app.compat.SchedulerProvider
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import state.IapStoreState
import app.livedata.events.LoadState
import db.addTo
import db.bindTo
import di.AppComponent
import injection.Injectors
import extensions.showError
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.peldarex.android.MainCtaButton
import com.peldarex.elisa.core.error.PeldarexError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TitleSuggestionActivity : AppCompatActivity(), TitleSuggestionScreen {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var schedulerProvider: SchedulerProvider

    /**
     * Assigned in onCreate; the companion functions read it, so they must run after onCreate.
     */
    lateinit var viewModel: TitleSuggestionViewModel

    lateinit var itemsAdapter: TitleItemsAdapter

    /**
     * Holds the text-change subscription, which onDestroy clears.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read lazily from the intent and passed to the view model; a missing extra gives an empty
     * string.
     */
    private val screenName: String by lazy {
        intent.getStringExtra("EXTRA_SCREEN_NAME") ?: ""
    }

    /**
     * The two injected fields are assigned from the app component before super.onCreate and before
     * anything below uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (Injectors.appComponent(this) as AppComponent).let { viewModelFactory = it.viewModelFactoryProvider.get(); schedulerProvider = it.schedulerProviderProvider.get() }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_title_suggestion)

        // With an ArgsViewModelFactory the provider uses the factory returned by create(this,
        // null); any other factory is handed to ViewModelProvider directly.
        viewModel = when (viewModelFactory) {
            is ArgsViewModelFactory -> ViewModelProvider(this,
                    (viewModelFactory as ArgsViewModelFactory)
                            .create(this, null))
                    .get(TitleSuggestionViewModel::class.java)
            else -> ViewModelProvider(this, viewModelFactory)
                    .get(TitleSuggestionViewModel::class.java)
        }

        // Missing extras and a missing "extra-item-title" key both give an empty starting title.
        val initValue = intent.extras?.getString("extra-item-title", "") ?: ""
        viewModel.apply {
            this.screenName = this@TitleSuggestionActivity.screenName
            // The value is set before the observers are attached; LiveData hands its current value
            // to the TitleObserver once the activity is started.
            titleLiveData.value = initValue
            prepare(initValue)

            state.observe(this@TitleSuggestionActivity, SuggestionsObserver(this@TitleSuggestionActivity))
            titleLiveData.observe(this@TitleSuggestionActivity, TitleObserver(this@TitleSuggestionActivity))
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.Item_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        itemsAdapter = TitleItemsAdapter(ItemActions(viewModel), ItemClickListener(this))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = itemsAdapter

        (findViewById<TextInputLayout>(R.id.titleSuggestionInputLayout).editText as TextView).textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(TextChangeHandler(this))
                .addTo(disposables)

        // throttleFirst lets a click through and drops further clicks for 2000 ms after it, so
        // taps at 0, 500 and 2100 ms reach ClickHandler at 0 and 2100.
        findViewById<MainCtaButton>(R.id.applyCta).clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(ClickHandler(findViewById(R.id.applyCta), this))
                .bindTo(findViewById<MainCtaButton>(R.id.applyCta).context as? LifecycleOwner)

        findViewById<TextInputLayout>(R.id.titleSuggestionInputLayout)
                .editText?.apply {
                    setOnEditorActionListener(EditorActionHandler(this@TitleSuggestionActivity))
                }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when {
                // The toolbar up arrow behaves like the back button.
                item.itemId == android.R.id.home -> {
                    onBackPressed()
                    true
                }

                else -> super.onOptionsItemSelected(item)
            }

    override fun onResume() {
        super.onResume()
        findViewById<TextInputLayout>(R.id.titleSuggestionInputLayout).editText?.requestFocus()
        val event = AnalyticsEvent("title_suggestion_view")
        // Each resume sends one title_suggestion_view event, with temp_id taken from a fresh
        // nextId() call.
        event.params["temp_id"] = viewModel.tempIdGenerator.nextId()
        event.send()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun showSuggestionsState(resource: IapStoreState<*>?) = handleSuggestionsState(this, resource)

    override fun showTitle(text: String?) = setInputText(this, text)

    override fun submit() = submitSuggestion(this)

    companion object {
        fun getTitleText(activity: TitleSuggestionActivity): String =
                activity.findViewById<TextInputLayout>(R.id.titleSuggestionInputLayout).editText?.text.toString()

        fun submitSuggestion(activity: TitleSuggestionActivity) {
            val data = Intent()
            val viewModel = activity.viewModel
            // A null title in titleLiveData is returned as an empty string, with the view model's
            // category alongside it.
            data.putExtra("selected-title-suggestion",
                    TitleSuggestion(
                            viewModel.titleLiveData.value ?: "",
                            viewModel.category))
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

        @Suppress("UNCHECKED_CAST")
        fun handleSuggestionsState(activity: TitleSuggestionActivity, resource: IapStoreState<*>?) {
            // A null resource, or any load state other than SUCCESS and ERROR, changes nothing.
            when (resource?.loadState) {
                LoadState.SUCCESS -> {
                    activity.itemsAdapter.apply {
                        // The unchecked cast needs the suppression above; null data becomes an
                        // empty list, and the whole list is redrawn.
                        items = resource.data as List<Any>? ?: emptyList()
                        notifyDataSetChanged()
                    }
                }

                LoadState.ERROR -> {
                    (resource.errors.firstOrNull() as PeldarexError?)?.let {
                        it.message?.let { message ->
                            activity.showError(message)
                        }
                    }
                }
                else -> {}
            }
        }

        fun setInputText(activity: TitleSuggestionActivity, text: String?) {
            text?.let { newText ->
                val editText = activity.findViewById<TextInputLayout>(R.id.titleSuggestionInputLayout).editText
                // Skipping an equal value keeps the cursor where the user left it; setText would
                // also fire a new textChanges emission.
                if (editText?.text.toString() != newText) {
                    editText?.apply {
                        setText(newText, TextView.BufferType.EDITABLE)
                        // Puts the cursor after the last character.
                        setSelection(editText.text.length)
                    }
                }
            }
        }
    }
}
