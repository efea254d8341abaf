/*
 * Shows one level of a cascader list with a search box and a toolbar. onCreateView binds the
 * layout, subscribes to the view model's search terms and passes the results to a consumer built
 * from this level's arguments. It also observes five LiveData streams, each with a handler given
 * this fragment. onViewCreated then sets up the adapter and the search listener, and sends item
 * clicks to the view model. The binding and the search subscription last only until onDestroyView.
 */
package com.peldarex.elisa.core.cascader

import icons.CascaderDialogHelper

import app.error.ui.HandlerRegistry

import bindings.FeedbackBinding

import adapters.CascaderAdapter

import app.profile2.DelegatingObserver as ObserverAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import com.peldarex.elisa.custom.views.search_view.SearchView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import shared.CategoryMapper
import shared.R

import cascaderui.CascaderClickHandler
import cascaderui.CascaderErrorHandler
import cascaderui.CascaderResultConsumer
import cascaderui.CascaderSearchChangeAction
import cascaderui.CascaderViewModelAction
import cascaderui.FilterableStateHandler
import cascaderui.ListableStateHandler

import suggestions.AddressSuggestionObserver

@AndroidEntryPoint
class CascaderFragment : Hilt_CascaderFragment() {

  @Inject lateinit var iconLoader: CascaderDialogHelper
  @Inject lateinit var loaderFactory: HandlerRegistry

  /**
   * The arguments must hold a CascaderType under CASCADER_TYPE, or this cast throws when first
   * read.
   */
  private val cascaderType by lazy { requireArguments().getSerializable(Key.CASCADER_TYPE.name) as CascaderType }
  private val initialTitle: String? by lazy { requireArguments().getString(Key.TITLE.name) }
  /**
   * Null marks the root level; updateToolbar picks the close icon for it and the back icon
   * otherwise.
   */
  private val parentKey: String? by lazy { requireArguments().getString(Key.PARENT_KEY.name) }
  private val isNested: Boolean by lazy { requireArguments().getBoolean(Key.NESTED.name) }
  private val initialKey: String? by lazy { requireArguments().getString(Key.KEY.name) }
  private val viewModel: CascaderViewModel by viewModels()

  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! outside that window
   * throws.
   */
  private var binding: FeedbackBinding? = null

  private lateinit var cascaderAdapter: CascaderAdapter

  /**
   * Set when the search subscription is made, so that onDestroyView can dispose it.
   */
  private var disposeSearch: (() -> Unit)? = null

  private val clickHandler = CascaderClickHandler(this, 4)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // The view is inflated against the container but not attached; the fragment manager attaches
    // the returned root.
    val view = inflater.inflate(R.layout.fragment_cascader, container, false)
    // Holds the id of the view being looked up, for the error message
    var id = R.id.noResultsBody
    val noResultsBody = ViewBindings.findChildViewById<TextView>(view, id)
    if (noResultsBody != null) {
      id = R.id.noResultsHeader
      val noResultsHeader = ViewBindings.findChildViewById<TextView>(view, id)
      if (noResultsHeader != null) {
        id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
          id = R.id.searchLayout
          val searchLayout = ViewBindings.findChildViewById<SearchView>(view, id)
          if (searchLayout != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, id)
            if (toolbar != null) {
              binding = FeedbackBinding(view as ConstraintLayout, noResultsBody, noResultsHeader, recyclerView, searchLayout, toolbar, 23)

              // With no activity, no subscription or observer is set up, but the view is still
              // returned.
              activity?.also {
                // These locals read the lazy arguments once here and hand the values to the result
                // consumer.
                val model = viewModel
                val key = parentKey
                val selectedKey = initialKey
                val type = cascaderType
                val title = initialTitle
                val searchSource = model.searchSource
                // distinctUntilChanged drops a term equal to the one just before it; for example,
                // "ab" then "ab" runs only once. Results go to CascaderResultConsumer and errors
                // go to CascaderErrorHandler.
                val disposable = searchSource.searchTerms
                    .distinctUntilChanged()
                    .b(AddressSuggestionObserver(searchSource, 18))
                    .map(CategoryMapper.INSTANCE)
                    .g(model.schedulerProvider.ui())
                    .c(CascaderViewModelAction(model, 5))
                    .subscribe(CascaderResultConsumer(title, selectedKey, model, type, key), CascaderErrorHandler.INSTANCE)
                // This subscription is kept in the view model's composite and is also disposed
                // when the view is destroyed.
                model.compositeDisposable.b(disposable)
                // Each new view makes a new subscription, and this closure disposes that view's
                // own subscription.
                disposeSearch = { disposable.dispose() }

                // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed,
                // and a recreated view registers fresh ones.
                viewModel.listableResults.observe(viewLifecycleOwner, ObserverAdapter(CascaderSearchChangeAction(this, 0), 8))
                viewModel.filterableResults.observe(viewLifecycleOwner, ObserverAdapter(CascaderSearchChangeAction(this, 1), 8))
                viewModel.searchState.observe(viewLifecycleOwner, ObserverAdapter(CascaderSearchChangeAction(this, 2), 8))
                viewModel.listableState.observe(viewLifecycleOwner, ObserverAdapter(ListableStateHandler(this), 8))
                viewModel.filterableState.observe(viewLifecycleOwner, ObserverAdapter(FilterableStateHandler(this), 8))
              }

              // The binding was just assigned above, so the assertion holds here.
              return binding!!.root
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; id then names the view that was missing.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The search subscription is disposed before the binding is cleared, so no search result
    // arrives for a view that is gone.
    disposeSearch?.invoke()
    disposeSearch = null
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Depends on the binding made in onCreateView; this runs even when no activity was found
    // there.
    binding!!.searchLayout.setHint(getString(R.string.search_for_category))
    // A null initial key becomes an empty string for the adapter.
    val adapter = CascaderAdapter(iconLoader, initialKey.orEmpty())
    // Item clicks go straight to the view model, which owns the selection.
    adapter.onItemClick = viewModel::selectCascaderItem
    cascaderAdapter = adapter
    binding!!.recyclerView.adapter = cascaderAdapter
    binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
    binding!!.searchLayout.setOnSearchContentChanged(CascaderSearchChangeAction(this, 3))
    binding!!.searchLayout.activate()
  }

  companion object {
    /**
     * Does nothing unless the host is an AppCompatActivity, and needs the fragment's view to
     * exist. A blank label, such as "" or "  ", falls back to the search_for_category string. The
     * toolbar becomes the activity's action bar, and the navigation click runs back handling,
     * which pops this level from the back stack when it was stacked.
     */
    fun updateToolbar(fragment: CascaderFragment, cascader: Cascader) {
      (fragment.activity as? AppCompatActivity)?.also { activity ->
        fragment.binding!!.toolbar.title = if (!cascader.label.isBlank()) {
          cascader.label
        } else {
          fragment.getString(R.string.search_for_category)
        }
        activity.setSupportActionBar(fragment.binding!!.toolbar)
        if (fragment.parentKey == null) {
          fragment.binding!!.toolbar.setNavigationIcon(R.drawable.ic_navigation_close)
        } else {
          fragment.binding!!.toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
        }
        fragment.binding!!.toolbar.setNavigationOnClickListener { fragment.requireActivity().onBackPressed() }
      }
    }
  }
}
