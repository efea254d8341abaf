/*
 * Wraps an inflated layout holding a clear icon and a text input, and reports the input's text to
 * a replaceable SearchContentListener. At first a plain text watcher forwards every change.
 * bindSearchStreams removes that watcher and subscribes two Rx streams instead: texts of zero or
 * one character arrive at once, and longer texts arrive only after 300 ms without typing.
 */
package com.peldarex.elisa.custom.views.search_view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import db.defaultScope
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import listeners.SearchContentListener
import app.resources10.Layout2 as LayoutRes
import app.resources10.ViewIds as ProfileSectionIds
import searchcallbacks.SearchContentListeners
import viewbindings.CheckoutBinding

class SearchView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {

    private val binding: CheckoutBinding
    /**
     * This field stays non-null until setOnSearchContentChanged replaces it. The watcher and the
     * streams read it on each change, so a new listener takes effect without rebinding.
     */
    private var searchContentListener: SearchContentListener = SearchContentListeners.EMPTY
    /**
     * It is kept only so bindSearchStreams can remove it, and it is null once removed.
     */
    private var textWatcher: TextWatcher? = null

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val inflatedView = layoutInflater.inflate(LayoutRes.view_search, this, false)
        addView(inflatedView)

        // This holds the id being looked up, so the exception below names the first view not
        // found. For example, if only the clear icon exists, it names searchInputView.
        var missingId = ProfileSectionIds.clearSearch
        val clearSearch = ViewBindings.findChildViewById<ImageView>(inflatedView, missingId)
        val searchInput = if (clearSearch != null) {
            missingId = ProfileSectionIds.searchInputView
            ViewBindings.findChildViewById<TextInputEditText>(inflatedView, missingId)
        } else {
            null
        }
        if (clearSearch == null || searchInput == null) {
            throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(missingId)
            )
        }

        binding = CheckoutBinding(18, inflatedView as ConstraintLayout, clearSearch, searchInput)

        // doOnTextChanged returns the watcher it adds, and that watcher is stored here for later
        // removal.
        textWatcher = searchInput.doOnTextChanged { text, _, _, _ ->
            searchContentListener.onSearchContentChanged(text)
        }

        // Setting empty text fires the text listeners, so the empty query is reported like any
        // other change.
        clearSearch.setOnClickListener {
            (binding.searchInput as TextInputEditText).setText("")
        }
    }

    /**
     * Each call subscribes two more streams, so repeated calls deliver each change once per call.
     */
    fun bindSearchStreams() {
        // remove the initial text watcher, the streams below replace it
        textWatcher?.let {
            (binding.searchInput as TextInputEditText).removeTextChangedListener(it)
            textWatcher = null
        }

        // This may be null when the context is not a LifecycleOwner, and it is passed to
        // defaultScope unchanged. The first stream emits the current text on subscription and
        // forwards only lengths 0 or 1. The second skips that initial value and forwards longer
        // texts after a 300 ms pause. Typing "a" is reported at once, "ab" waits, and clearing
        // back to "" is reported at once.
        val lifecycleOwner = context as? LifecycleOwner
        (binding.searchInput as TextInputEditText)
            .textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> if (text.length <= 1) searchContentListener.onSearchContentChanged(text) }
            .defaultScope(lifecycleOwner)

        (binding.searchInput as TextInputEditText).textChanges().skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> if (text.length > 1) searchContentListener.onSearchContentChanged(text) }
            .defaultScope(lifecycleOwner)
    }

    fun setOnSearchContentChanged(listener: SearchContentListener) {
        this.searchContentListener = listener
    }

    fun setHint(value: String) {
        (binding.searchInput as TextInputEditText).hint = value
    }

    fun setText(value: String) {
        (binding.searchInput as TextInputEditText).setText(value)
    }
}
