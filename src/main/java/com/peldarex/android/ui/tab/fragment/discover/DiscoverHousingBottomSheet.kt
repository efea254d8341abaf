/*
 * A bottom sheet that lets the user choose a minimum housing area and a minimum room count with
 * two sliders, then passes the choice to its parent fragment. onAttach resolves the view-model
 * factory and the parent's Callbacks. Only after that does onActivityCreated build the view model,
 * set up both sliders, preselect them from the arguments, and show the clear button when the view
 * model already holds a positive value. Any click passed to onClick that has a view forwards apply
 * or clear to the parent and then dismisses the sheet. Views are found through a per-instance
 * cache that is emptied in onDestroyView.
 */
package com.peldarex.android.ui.tab.fragment.discover

import injection.Injectors
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import di.AppComponent
import com.peldarex.android.R.id as ViewIds
import base.app.feature.ui.discover.filter.quick.HousingViewModel
import unnamed.HousingProgressListener

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.MainCtaButton
import com.peldarex.android.R
import com.peldarex.elisa.listing.ui.SliderView

import java.util.HashMap

import javax.inject.Inject

class DiscoverHousingBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

  /**
   * Implemented by the parent fragment. onApply receives the view model's values, or -1 for any
   * value the view model has not set.
   */
  internal interface Callbacks {
    fun onApply(minimumHousingArea: Int, minimumNumberOfRooms: Int)
    fun onClear()
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: HousingViewModel

  private var callbacks: Callbacks? = null
  /**
   * -1 is the fallback when there are no arguments at all, or when the view model's LiveData holds
   * no value.
   */
  private val minimumArea: Int = -1
  private val minimumNumberOfRooms: Int = -1

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // The provider is scoped to this fragment. An ArgsViewModelFactory first derives a
    // fragment-bound factory, created with null as its second argument, and any other injected
    // factory is used as is.
    viewModel = if (viewModelFactory is ArgsViewModelFactory) {
      ViewModelProvider(this, (viewModelFactory as ArgsViewModelFactory).create(this, null)).get(HousingViewModel::class.java)
    } else {
      ViewModelProvider(this, viewModelFactory).get(HousingViewModel::class.java)
    }

    (getCachedView(ViewIds.applyButton) as MainCtaButton).setText(getResources().getString(R.string.Apply))
    (getCachedView(ViewIds.applyButton) as MainCtaButton).setOnClickListener(this)

    val housingAreaSlider = getCachedView(ViewIds.housingAreaSlider) as SliderView
    // The area label follows the view model's unit system, so the same slider range reads as
    // square feet or square metres.
    val propertyName = if (viewModel.units.isImperial()) {
      getString(R.string.property_filter_square_feet)
    } else {
      getString(R.string.property_filter_square_meter)
    }

    housingAreaSlider.setPropertyName(propertyName)
    // The area slider runs from 0 to 250, and its position 0 is shown with the "any" string
    // instead of a number.
    housingAreaSlider.setSliderMax(250)
    housingAreaSlider.setCustomProgressString(getString(R.string.property_filter_or_more))
    housingAreaSlider.setCustomFormats(
        mapOf(Pair(0, getString(R.string.property_filter_any)))
    )
    // Both sliders use the same listener type, told apart by the first constructor argument: 0
    // here and 1 for rooms.
    housingAreaSlider.setOnProgressChanged(HousingProgressListener(0, this))

    val roomNumberSlider = getCachedView(ViewIds.housingRoomsSlider) as SliderView
    roomNumberSlider.setPropertyName(getString(R.string.property_filter_number_rooms))
    // The rooms slider tops out at 10, which is shown together with the "or more" string.
    roomNumberSlider.setSliderMax(10)
    roomNumberSlider.setCustomProgressString(getString(R.string.property_filter_or_more))
    roomNumberSlider.setCustomFormats(
        mapOf(Pair(0, getString(R.string.property_filter_any)))
    )
    roomNumberSlider.setOnProgressChanged(HousingProgressListener(1, this))

    // Bundle.getInt returns 0 for a missing key. So with arguments present but no preselection the
    // slider starts at 0 ("any"), and only null arguments give -1.
    housingAreaSlider.setSliderProgress((
        getArguments()?.getInt("preselected_housing_minimum_area") ?: minimumArea)
    )
    roomNumberSlider.setSliderProgress((
        getArguments()?.getInt("preselected_housing_minimum_rooms") ?: minimumNumberOfRooms)
    )

    // The !! operators throw if either LiveData has no value yet when the view is set up.
    val shouldShowClearButton = viewModel.housingArea.value!! > 0
        || viewModel.housingRooms.value!! > 0
    if (shouldShowClearButton) {
      (getCachedView(ViewIds.clearButton) as TextView).visibility = View.VISIBLE
      (getCachedView(ViewIds.clearButton) as TextView).setOnClickListener(this)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // onAttach runs before onActivityCreated, so the factory is always assigned before the view
    // model is built from it.
    val component = Injectors.appComponent(this) as AppComponent
    viewModelFactory = component.viewModelFactoryProvider.get()

    // The sheet must be shown from a fragment that implements Callbacks. Hosting it directly in an
    // activity throws here.
    callbacks = when {
      getParentFragment() is Callbacks -> getParentFragment() as Callbacks
      else -> throw IllegalArgumentException("Parent must implement Callbacks.")
    }
  }

  override fun onClick(v: View?) {
    v ?: return
    when (v.id) {
      R.id.applyButton -> {
        // These locals shadow the fields, which serve only as the -1 fallback.
        val minimumArea = viewModel.housingArea.value ?: minimumArea
        val minimumNumberOfRooms = viewModel.housingRooms.value ?: minimumNumberOfRooms
        callbacks?.onApply(minimumArea, minimumNumberOfRooms)
      }
      R.id.clearButton -> {
        callbacks?.onClear()
      }
    }
    // dismiss runs for any clicked view that is not null, not only for apply and clear.
    this.dismiss()
  }

  override fun getTheme(): Int {
    return R.style.DiscoverBottomSheetTheme
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.discover_housing_bottom_sheet, container, false)
    view.setBackgroundResource(R.drawable.bottom_sheet_shape)
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the cache stops getCachedView from returning views that belong to the destroyed
    // layout when the view is recreated.
    viewCache?.clear()
  }

  override fun onDetach() {
    super.onDetach()
    // Drops the parent reference so no callback reaches a fragment the sheet is no longer attached
    // to.
    callbacks = null
  }

  /////////////// VIEW CACHE SECTION /////////////////

  private var viewCache: HashMap<Int, View?>? = null

  /**
   * Lazily creates the map and looks each id up once. It returns null while there is no view, and
   * a cached null is looked up again on the next call.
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
