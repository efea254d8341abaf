/*
 * Runs a help search screen: onCreate builds the views by hand, fills the field from an optional
 * prefill term and wires the field's text changes through a mapping step, a 300 ms debounce and a
 * filter into SearchResultsConsumer. The result list starts with an empty SuggestionAdapter, and
 * showSuggestions later swaps in a new adapter and picks the empty-state message. Every
 * subscription on the text field is held in compositeDisposable and cleared in onDestroy. The
 * clear button's subscription is tied to a lifecycle instead.
 */
package com.peldarex.elisa.help.search

import com.jakewharton.rxbinding4.widget.textChanges
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.FeedbackBinding
import consumers.ClearButtonConsumer
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import listeners.SuggestionClickListener
import navigation.BackAction
import predicates.AddressCountryPredicate
import resources.AddressSuggestionObserver
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as DrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import com.jakewharton.rxbinding4.view.clicks
import scrolling.ToolbarScrollHelper
import scrolling.ToolbarScrollListener
import suggestions.LocationPermissionState
import suggestions.NoOpSuggestionListener
import suggestions.SearchResultsConsumer
import suggestions.Suggestion
import suggestions.SuggestionAdapter
import ui.applyWindowInsets

@AndroidEntryPoint
class FindHelpActivity : Hilt_FindHelpActivity() {
	companion object {
		@JvmStatic
		fun hasMinimumLength(string: CharSequence): Boolean {
			val hasMinimumLength = string.length >= 2
			return hasMinimumLength
		}
	}  // companion object

	var viewModel: LocationPermissionState? = null

	lateinit var binding: FeedbackBinding

	lateinit var toolbarViewHolder: ToolbarScrollHelper

	var searchTerm = ""

	@JvmField
	val compositeDisposable: CompositeDisposable = CompositeDisposable()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// Passing a null parent means no layout params come from a container. The required child
		// views are looked up one by one and fail fast with the missing ID's resource name.
		val root = layoutInflater.inflate(IapLayoutResIds.activity_find_help, null, false)
		val clearButton = ViewBindings.findChildViewById<ImageButton>(root, BillboardViewIds.clearButton)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(BillboardViewIds.clearButton))
		val editText = ViewBindings.findChildViewById<EditText>(root, BillboardViewIds.editText)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(BillboardViewIds.editText))
		val emptyText = ViewBindings.findChildViewById<TextView>(root, BillboardViewIds.emptyText)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(BillboardViewIds.emptyText))
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, BillboardViewIds.recyclerView)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(BillboardViewIds.recyclerView))
		val toolbar = ViewBindings.findChildViewById<Toolbar>(root, BillboardViewIds.toolbar)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(BillboardViewIds.toolbar))

		binding = FeedbackBinding(root as LinearLayout, clearButton, editText, emptyText, recyclerView, toolbar, 3)
		setContentView(binding.root)
		applyWindowInsets()
		
		val bundle = intent?.extras
		// Both the default and orEmpty give "" when the extras, the key or the value is missing,
		// so searchTerm is never null.
		searchTerm = bundle?.getString("extra_prefill_term", "").orEmpty()
		
		// set toolbar
		toolbar.setNavigationIcon(DrawableResIds.ic_navigation_back)
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)


		toolbarViewHolder = ToolbarScrollHelper().apply {
			this.toolbar = toolbar
			
			actionBar = supportActionBar
			setBackAction(BackAction(this@FindHelpActivity, 1))
			
		}
		
		// search logic

		val compositeDisposable2 = editText.textChanges().skipInitialValue()
			.map(AddressSuggestionObserver(this, 22))
			.debounce(
				300L,
				TimeUnit.MILLISECONDS,
				Schedulers.computation()
			)
			.filter(AddressCountryPredicate(this, 3))
			.subscribe(SearchResultsConsumer(this, 1))
		
		
		// Held here so that onDestroy's clear() disposes the search pipeline.
		compositeDisposable.add(compositeDisposable2)
		
		// The pipeline is already subscribed, so a non-empty prefill term set here flows through
		// it like typed text.
		editText.setText(searchTerm)
		// Puts the cursor after the prefilled text.
		editText.setSelection(searchTerm.length)

		// throttleFirst passes the first click and ignores further clicks for 2 s.
		val compositeDisposable3 = clearButton.clicks()
			.throttleFirst(2000L, TimeUnit.MILLISECONDS)
			.subscribe(ClearButtonConsumer(11, clearButton, this))
		LifecycleDisposables.disposeWith(compositeDisposable3, clearButton.context as? LifecycleOwner)
		
		(binding.recyclerView as RecyclerView).apply {
			
			// Orientation 1 is vertical, and the list is not reversed. The divider below uses the
			// same orientation.
			layoutManager = LinearLayoutManager(this@FindHelpActivity, 1, false)
			addItemDecoration(DividerItemDecoration(this@FindHelpActivity, 1))
			// Starts empty with a listener that does nothing, until showSuggestions replaces the
			// adapter.
			adapter = SuggestionAdapter(
				this@FindHelpActivity,
				arrayOf(),
				NoOpSuggestionListener.INSTANCE
			)
		}
		
		toolbarViewHolder.setScrollEnabled(false);
		(binding.recyclerView as RecyclerView).addOnScrollListener(ToolbarScrollListener(toolbarViewHolder));
		
		// isBlank treats whitespace-only terms like an empty one, so the empty text stays visible
		// for them.
		if (!searchTerm.isBlank()) {
			(binding.emptyText as TextView).visibility = View.GONE;
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		compositeDisposable.clear()
	}

	/**
	 * Replaces the adapter on each call instead of updating it. The new adapter gets a real click
	 * listener, unlike the initial one.
	 */
	fun showSuggestions(suggestions: Array<Suggestion>) {
		val binding = this.binding

		val recyclerView = binding.recyclerView as RecyclerView
		val adapter = SuggestionAdapter(
			this, suggestions, SuggestionClickListener(this, 8)
		)
		// Passing false keeps the current item views for reuse by the new adapter instead of
		// removing and recycling them first.
		recyclerView.swapAdapter(adapter, false)
		if (suggestions.isEmpty()) {
			val twEmptyText = binding.emptyText as TextView
			twEmptyText.visibility = View.VISIBLE
			val twEmptyText2 = binding.emptyText as TextView
			val string: String
			// The field's current text decides the message. With "a" the screen asks the user to
			// start typing. With "ab" and no results it shows the no-suggestions message formatted
			// with "ab".
			if (hasMinimumLength((binding.editText as EditText).text)) {
				string = getString(
					IapStringResIds.no_suggestions_for_found,
					(binding.editText as EditText).text
				)
			} else {
				string = getString(IapStringResIds.start_to_get_suggestions)
			}
			twEmptyText2.text = string
		} else {
			val twEmptyText = binding.emptyText as TextView
			twEmptyText.visibility = View.GONE
		}
	}
}
