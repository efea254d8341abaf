package com.peldarex.android.help.search

import android.os.Bundle
import android.view.View
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.help.HelpArticleWebViewActivity
import helpsearch.SearchInputHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.entity.search.Suggestion
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityFindHelpBinding
import app.helpers.createUnsafeLazy
import helpsearch.SuggestionAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.dispatch.HelpService
import resources.R
import db.disposeWith
import com.jakewharton.rxbinding4.widget.textChanges
import app.ping.SettingsManager as SettingsService
import app.resources3.ToolbarScrollListener
import app.resources3.ToolbarElevationController as ToolbarViewHolder
import analytics.EventTracker as TrackerService
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as enableAppCompat

/**
 * Activity for the search field for the help center.
 */
@AndroidEntryPoint
class FindHelpActivity : Hilt_FindHelpActivity() {

    internal val binding by createUnsafeLazy {
        ActivityFindHelpBinding.inflate(layoutInflater)
    }

    /**
     * Holds the last trimmed, debounced search term. The filter below drops any debounced term
     * equal to it, so re-emitting the current term does nothing.
     */
    private var prefillTerm = ""

    @Inject
    lateinit var eventTracker: TrackerService

    @Inject
    lateinit var viewModelFactory: HelpService

    @Inject
    lateinit var settings: SettingsService

    // Holder for the toolbar
    private lateinit var toolbarViewHolder: ToolbarViewHolder

    internal val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableAppCompat()

        // Get initial search term if it was passed
        prefillTerm = intent?.extras?.getString("extra_prefill_term", "") ?: ""

        // Setup Toolbar to work with AppCompat
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Create holder for toolbar for search panel
        toolbarViewHolder = ToolbarViewHolder(binding.toolbar, supportActionBar)
        toolbarViewHolder.setNavigationAction({
            onBackPressedDispatcher.onBackPressed()
        })

        // Prepare debounced search for search edit text and handle input events: a term of two
        // characters or more asks the help search for suggestions, a shorter one clears them.
        disposables += binding.searchEdittext.textChanges().skipInitialValue()
                .map { it.toString().trim() }
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it != prefillTerm }
                .map { term -> prefillTerm = term; SearchInputHandler(this, 1).apply(term) }
                .filter { isQueryLongEnough(it as CharSequence) }
                .subscribe(SearchInputHandler(this, 1))

        // If textChanges reports this programmatic change, the filter drops it because it equals
        // prefillTerm.
        binding.searchEdittext.setText(prefillTerm)
        // Puts the cursor after the prefilled text. Its length matches because setText has just
        // written exactly prefillTerm.
        binding.searchEdittext.setSelection(prefillTerm.length)

        val clearSearchView = binding.clearSearchView
        // Null when the view's context is not a LifecycleOwner.
        val owner = clearSearchView.context as? LifecycleOwner
        clearSearchView.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe { binding.searchEdittext.text.clear() }
                .disposeWith(owner)

        // Prepare list of suggestions
        binding.suggestionsList.layoutManager = LinearLayoutManager(this)
        binding.suggestionsList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Starts with no items and a no-op click handler. showSuggestions swaps in a real adapter.
        binding.suggestionsList.adapter = SuggestionAdapter(this, arrayOf(), { })
        toolbarViewHolder.applyFlatStyle(false)

        // Add scroll listener so toolbar changes when recycler view is scrolled
        binding.suggestionsList.addOnScrollListener(ToolbarScrollListener(toolbarViewHolder))

        // Hide the hint when a search term was prefilled
        if (prefillTerm.isNotBlank()) {
            // showSuggestions can make the hint visible again.
            binding.suggestionsHint.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the search-text subscription. The clear-button subscription is tied to owner
        // through disposeWith instead.
        disposables.clear()
    }

    /**
     * Displays list of search suggestions.
     *
     * @param terms list of suggestions
     */
    fun showSuggestions(terms: Array<Suggestion>) {
        // Create suggestion list; a suggestion opens its article
        binding.suggestionsList.swapAdapter(SuggestionAdapter(this, terms, { suggestion ->
            startActivity(HelpArticleWebViewActivity.getStartIntent(this, HelpArticleWebViewData(suggestion.topicId)))
        }), false)
        if (terms.isEmpty()) {
            binding.suggestionsHint.visibility = View.VISIBLE
            val queryTerm = binding.searchEdittext.text
            // Checks the raw, untrimmed text. For example, "a" gets the start hint, while "ab"
            // with no results gets the no-suggestions text containing "ab".
            if (isQueryLongEnough(queryTerm)) {
                binding.suggestionsHint.text = getString(R.string.no_suggestions_for_found, binding.searchEdittext.text)
            } else {
                binding.suggestionsHint.text = getString(R.string.start_to_get_suggestions)
            }
        } else {
            binding.suggestionsHint.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Tests if a query has at least two characters
         */
        internal fun isQueryLongEnough(query: CharSequence): Boolean {
            // Counts every character, including spaces, so " a" passes.
            return query.length >= 2
        }
    }
}
