/*
 * A bottom sheet for picking a price range on a two-thumb range bar. onAttach resolves the
 * view-model factory and the parent's Callbacks. onActivityCreated then builds the view model and
 * gives it string resource ids. While rangeMin is still 0, it also reads the category's maximum
 * price from the category_price table off the main thread and hands the result, with the
 * preselected bounds, to PriceRangeConsumer. Next it binds observer objects for text, visibility
 * and seekbar state to the view lifecycle. The companion functions give those helpers access to
 * the fragment's private view model and cached views.
 */
package com.peldarex.android.ui.tab.fragment.discover

import base.app.core.common.util.ComponentResolver
import base.app.core.data.local.db.price.CategoryPriceDao
import base.app.core.data.local.db.price.MaxPriceCallable
import base.app.core.data.MaxPriceMapper
import base.app.core.data.viewmodel.ArgsViewModelFactory
import base.app.core.di.AppComponent
import base.app.feature.ViewIds
import base.app.feature.ui.discover.filter.quick.BottomSheetCallbacks
import base.app.feature.ui.discover.filter.quick.MaxTextObserver
import base.app.feature.ui.discover.filter.quick.MinTextObserver
import base.app.feature.ui.discover.filter.quick.PriceRangeConsumer
import base.app.feature.ui.discover.filter.quick.PriceRangeErrorHandler
import base.app.feature.ui.discover.filter.quick.PriceRangeViewModel
import base.app.feature.ui.discover.filter.quick.RangeChangeListener
import base.app.feature.ui.discover.filter.quick.SeekbarStateObserver
import helpers.currencyProvider
import unnamed.VisibilityObserver

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.R
import com.peldarex.elisa.util.CustomRangeBar

import java.util.HashMap
import java.util.Locale

import javax.inject.Inject

class PriceRangeQuickFilterBottomSheet : BottomSheetDialogFragment() {

  /**
   * Implemented by the parent fragment. Besides BottomSheetCallbacks, it receives the chosen
   * bounds and a currency string.
   */
  internal interface Callbacks : BottomSheetCallbacks {

    fun onPriceRangeSelected(min: Double, max: Double, currency: String)
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: PriceRangeViewModel
  private var callbacks: Callbacks? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel = if (viewModelFactory is ArgsViewModelFactory<*>) {
      ViewModelProvider(this, (viewModelFactory as ArgsViewModelFactory<*>).createFactory(this, null)).get(PriceRangeViewModel::class.java)
    } else {
      ViewModelProvider(this, viewModelFactory).get(PriceRangeViewModel::class.java)
    }

    // Resource ids, not resolved strings, are passed to the view model. They are reassigned every
    // time the view is created.
    viewModel.upToRes = R.string.up_to
    viewModel.moreThanRes = R.string.more_than
    viewModel.betweenRes = R.string.between
    viewModel.freeRes = R.string.FREE
    viewModel.anyRes = R.string.property_filter_any

    // Bundle.getDouble returns 0.0 for a missing key, so these are null only when the fragment has
    // no arguments.
    val currentMinPrice = getArguments()?.getDouble("extra_range_min")
    val currentMaxPrice = getArguments()?.getDouble("extra_range_max")
    val categoryKey = getArguments()?.getString("extra_category_key")

    // The category's maximum price is only queried while the range bound is still unset
    if (viewModel.rangeMin == 0.0f) {
      val repository = viewModel.repository
      // Without a category key, the lookup binds the constant "default_max_price_key" instead.
      val key = categoryKey ?: "default_max_price_key"
      val categoryPriceDao = repository.categoryPriceDao as CategoryPriceDao
      // The statement has one bind slot, filled by the key below. LIMIT 1 takes a single row even
      // if several match.
      val query = RoomSQLiteQuery.acquire(
          "SELECT category_price.maxPrice FROM category_price WHERE category_price.`categoryKey` = ? LIMIT 1",
          1
      )
      query.bindString(1, key)
      // RxRoom wraps the callable in a Single, and MaxPriceMapper converts its result before it
      // reaches the consumer.
      val maxPrice = RxRoom.createSingle(MaxPriceCallable(categoryPriceDao, query))
          .map(MaxPriceMapper(repository))
      // The subscription is kept in the view model's disposables. The query runs on the io
      // scheduler, and its result is delivered on the main thread.
      viewModel.disposables.add(
          maxPrice
              .subscribeOn(viewModel.schedulers.io())
              .observeOn(viewModel.schedulers.mainThread())
              .subscribe(
                  PriceRangeConsumer(viewModel, currentMinPrice, currentMaxPrice),
                  PriceRangeErrorHandler.INSTANCE
              )
      )
    }

    // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
    // recreating the view does not stack duplicates.
    viewModel.minPriceText.observe(viewLifecycleOwner, MinTextObserver(this))
    viewModel.maxPriceText.observe(viewLifecycleOwner, MaxTextObserver(this))
    // Both visibility LiveData use the same observer type, told apart by the first argument: 0 for
    // min and 1 for max.
    viewModel.minVisibility.observe(viewLifecycleOwner, VisibilityObserver(0, this))
    viewModel.maxVisibility.observe(viewLifecycleOwner, VisibilityObserver(1, this))
    viewModel.seekbarState.observe(viewLifecycleOwner, SeekbarStateObserver(this))
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    val component = ComponentResolver.componentOf(this) as AppComponent
    viewModelFactory = component.viewModelFactoryProvider.get()

    callbacks = when {
    getParentFragment() is Callbacks -> getParentFragment() as Callbacks
      else -> throw IllegalArgumentException("Parent must implement Callbacks.")
    }
  }

  companion object {

    /**
     * Returns null while the fragment has no activity. Otherwise it returns the provided
     * currency's symbol for the default locale.
     */
    internal fun getCurrencySymbol(fragment: PriceRangeQuickFilterBottomSheet): String? {
      return if (fragment.getActivity() != null) {
        fragment.getActivity()!!
            .currencyProvider()
            .currency()
            .getSymbol(Locale.getDefault())
      } else null
    }

    internal fun getViewModel(fragment: PriceRangeQuickFilterBottomSheet): PriceRangeViewModel {
      return fragment.viewModel
    }

    /**
     * The bar spans 0 to the view model's rangeMin, and its thumbs start at selectedMin and
     * selectedMax. apply is called only after all four values are set, and the change listener is
     * attached last.
     */
    internal fun initRangeBar(fragment: PriceRangeQuickFilterBottomSheet) {
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar).setMinValue(0f)
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar).setMaxValue(
          fragment.viewModel.rangeMin
      )
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar).setMinStartValue(
          fragment.viewModel.selectedMin
      )
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar).setMaxStartValue(
          fragment.viewModel.selectedMax
      )
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar).apply()
      (fragment.getCachedView(ViewIds.doubleSelectorSeekbar) as CustomRangeBar)
          .setOnRangeSeekbarChangeListener(RangeChangeListener(fragment))
    }

    internal fun setRangeText(
      fragment: PriceRangeQuickFilterBottomSheet,
      text: String?
    ) {
      // The text is stored in the view model as well as shown, so it outlives the view.
      fragment.viewModel.rangeText = text
      (fragment.getCachedView(ViewIds.rangeTextView) as TextView).text = text
    }
  }

  override fun getTheme(): Int {
    return R.style.DiscoverBottomSheetTheme
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // getDialog is called here because it may already return the dialog when the view is inflated.
    val view = inflater.inflate(R.layout.price_range_quick_filter_bottom_sheet, container, false)
    view.setBackgroundResource(R.drawable.bottom_sheet_shape)
    getDialog()?.getWindow()?.setSoftInputMode(16)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the cache prevents stale views from the old layout being returned after the view is
    // recreated.
    viewCache?.clear()
  }

  override fun onDetach() {
    super.onDetach()
    // Drops the parent reference on detach.
    callbacks = null
  }

  /////////////// VIEW CACHE SECTION /////////////////

  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Creates the map on first use and caches each lookup. It returns null when there is no view,
   * and null entries are looked up again on the next call.
   */
  private fun getCachedView(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var cachedView = viewCache!![id]
    if (cachedView == null) {
      view ?: return null
      cachedView = view!!.findViewById(id)
      viewCache!![id] = cachedView
    }
    return cachedView
  }
}
