/*
 * A toolbar that hosts an AppCompat SearchView, restyles the view's inner plate and text field
 * when it is built, and exposes the text field so callers can attach editor actions and set the
 * query. Every constructor inflates the layout and then calls setupSearchView, so searchEditText
 * is initialised once construction finishes.
 */
package com.peldarex.android.ui.search.views

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.appbar.MaterialToolbar
import app.ui.binding4.LayoutViewBinding
import app.resources10.ColorResources
import app.resources10.FontResIds

class PeldarexSearchToolbar : MaterialToolbar {
    private val binding: LayoutViewBinding

    private lateinit var searchPlate: View
    /**
     * Assigned in setupSearchView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchEditText: EditText

    constructor(context: Context) : super(context) {
        binding = LayoutViewBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        setupSearchView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutViewBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        setupSearchView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutViewBinding.inflateSearchToolbar(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        setupSearchView()
    }

    fun setupSearchView() {
        val searchView: SearchView = binding.child as SearchView
        // These ids belong to AppCompat's SearchView layout, which is why the androidx.appcompat.R
        // import is used here instead of the app's own R.
        searchPlate = searchView.findViewById(R.id.search_plate)
        searchEditText = searchView.findViewById(R.id.search_src_text)
        // A transparent plate removes the default background drawn under the query text.
        searchPlate.setBackgroundResource(android.R.color.transparent)

        searchEditText.setTextColor(ContextCompat.getColor(searchView.context, ColorResources.dark_green_200))
        searchEditText.setHintTextColor(ContextCompat.getColor(searchView.context, ColorResources.dark_green_100))
        searchEditText.typeface = ResourcesCompat.getFont(searchView.context, FontResIds.mabry_regular)
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        // Assigning filters replaces any existing ones, and typed input beyond 44 characters is
        // dropped.
        searchEditText.filters = arrayOf(InputFilter.LengthFilter(44))
    }

    fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        searchEditText.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Passing false for submit sets the text without firing the query-submit listener.
     */
    fun setSearchQuery(query: String) {
        (binding.child as SearchView).setQuery(query, false)
    }
}
