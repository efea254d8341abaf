package com.peldarex.android.core.customviews.searchview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.textfield.TextInputEditText
import core.R
import databinding.SearchViewMbinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import db.LifecycleDisposables.disposeOnDestroy
import com.jakewharton.rxbinding4.widget.textChanges
import android.text.TextWatcher
import androidx.core.widget.doOnTextChanged

class SearchView : FrameLayout {

    val searchViewBinding: SearchViewMbinding
    private var searchTextWatcher: TextWatcher? = null
    var onSearchContentChangedListener: (String) -> Unit

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with attachToRoot false and then added by hand, so the binding is built from
        // the inflated root.
        val view = layoutInflater.inflate(R.layout.view_search, this, false)
        addView(view)
        searchViewBinding = SearchViewMbinding.bind(view)
        onSearchContentChangedListener = {}

        // One-off watcher: the first edit sets up the Rx subscriptions, which then take over from
        // it, and goes to the search listener at once, as the subscriptions skip it.
        val textWatcher = (searchViewBinding.searchInputView as TextInputEditText).doOnTextChanged { text, _, _, _ -> this.observeSearchInput(); onSearchContentChangedListener(text.toString()) }
        this.searchTextWatcher = textWatcher

        // Empty text also reaches the search listener, as "" after the debounce.
        searchViewBinding.clearSearch.setOnClickListener { setText("") }
    }

    // Replaces the one-off text watcher with subscriptions bound to the hosting lifecycle
    fun observeSearchInput() {
        val inputEditText = searchViewBinding.searchInputView
        val textWatcher = searchTextWatcher
        if (null != textWatcher) {
            inputEditText.removeTextChangedListener(textWatcher)
            searchTextWatcher = null
        }
        val viewContext = getContext()
        // Stays null when the context is not itself a LifecycleOwner.
        var lifecycleOwner: LifecycleOwner? = null
        if (viewContext is LifecycleOwner) {
            lifecycleOwner = viewContext
        }
        val textChanges = inputEditText.textChanges()

        // Hides the clear button whenever the text is empty, including the text present at
        // subscription.
        val disposable = textChanges.observeOn(AndroidSchedulers.mainThread()).subscribe { searchViewBinding.clearSearch.isVisible = it.isNotEmpty() }
        disposeOnDestroy(disposable, lifecycleOwner)
        // The listener skips the text already present and only hears text left unchanged for 300
        // ms. Typing "abc" quickly gives one call with "abc". Results come back on the main
        // thread.
        val searchDisposable = inputEditText.textChanges().skipInitialValue().debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { onSearchContentChangedListener(it.toString()) }
        disposeOnDestroy(searchDisposable, lifecycleOwner)
    }

    fun setHint(value: String) {
        searchViewBinding.searchInputView.setHint(value)
    }

    fun setOnSearchContentChanged(function1: (String) -> Unit) {
        onSearchContentChangedListener = function1
    }

    fun setText(value: String) {
        searchViewBinding.searchInputView.setText(value)
    }

    /** Shows [query] in the field, the cursor at its end. */
    fun setSearchQuery(query: String) {
        setText(query)
        searchViewBinding.searchInputView.setSelection(query.length)
    }

    /** Focuses the field and opens the keyboard on it. */
    fun focusInput() {
        val input = searchViewBinding.searchInputView
        input.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.showSoftInput(input, 0)
    }

    /** Back to the empty field, as the clear button leaves it. */
    fun resetState() {
        setText("")
    }
}
