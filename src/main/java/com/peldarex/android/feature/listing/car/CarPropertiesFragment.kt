/*
 * Builds and drives a car-properties form whose views live in the host activity's shared
 * CarListingViewModel scope. onCreateView resolves every child view by ID, throwing at once with
 * the missing resource name, and packs them into a CarPropertiesBinding. That binding stays
 * readable only until onDestroyView clears it. Six ViewModel LiveData streams are observed against
 * the view lifecycle, each through its own numbered CarPropertiesCallback. onViewCreated then sets
 * default states, slider ranges, year and mileage handlers, and two pick-list dialogs. Every click
 * handler goes through throttledClicks, which drops repeat taps within two seconds and ties the
 * subscription to the view lifecycle owner.
 */
package com.peldarex.android.feature.listing.car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.factory.CarListingViewModel
import app.factory.CarPropertiesCallback
import app.factory.CarPropertiesClickListener
import app.factory.CarPropertyAdapter
import app.listing.UnitEntry
import com.peldarex.android.core.common.entity.CarProperty
import app.factory.DialogShowListener
import carlisting.PropertyItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.listing.ui.PropertyEditableView
import com.peldarex.android.feature.listing.ui.PropertyView
import com.peldarex.android.feature.listing.ui.SliderView
import com.peldarex.android.feature.listing.ui.UnitValueView
import common.ResultCallback
import databinding.CarPropertiesBinding
import app.ui.binding3.MultiLayoutBinding
import app.location.pointofsale.DismissClickListener
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit
import db.LifecycleDisposables
import app.helpcenter.FunctionObserver
import providers.ValueProvider
import app.resources6.DrawableIds
import app.resources6.LayoutRes
import app.resources6.StringResources
import app.resources6.ViewIds
import com.jakewharton.rxbinding4.view.clicks

class CarPropertiesFragment : Hilt_CarPropertiesFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws NullPointerException, e.g. from a callback that outlives the view.
     */
    private var _binding: CarPropertiesBinding? = null
    val binding
        get() = _binding!!

    /**
     * activityViewModels scopes the ViewModel to the host activity, so it outlives this fragment's
     * view and is shared with other fragments of that activity.
     */
    internal val viewModel by activityViewModels<CarListingViewModel>()

    /**
     * registerForActivityResult must run before the fragment reaches the CREATED state, which a
     * property initializer guarantees.
     */
    internal val resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultCallback(this, 25)
    )

    internal val selectionCallback = CarPropertiesCallback(this, 0)

    internal val actionProvider = ValueProvider(this, 27)

    internal val updateCallback = CarPropertiesCallback(this, 1)

    /**
     * bottomPadding is a dimension resource ID, not pixels; getDimensionPixelSize converts it, and
     * left, top and right padding are reset to 0.
     */
    public fun setBottomPadding(bottomPadding: Int) {
        binding.licencePlateHolder.root.setPadding(0, 0, 0, resources.getDimensionPixelSize(bottomPadding))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the FragmentManager attaches the returned view itself; the
        // container only supplies layout params.
        val view = inflater.inflate(LayoutRes.fragment_car_properties, container, false)
        val bodyType = ViewBindings.findChildViewById<PropertyView>(view, ViewIds.bodyTypeView)
                ?: throw missingViewException(view, ViewIds.bodyTypeView)
        val brandAndModel = ViewBindings.findChildViewById<PropertyView>(view, ViewIds.brandAndModelView)
                ?: throw missingViewException(view, ViewIds.brandAndModelView)
        val carPropertiesHolder = ViewBindings.findChildViewById<LinearLayout>(view, ViewIds.carPropertiesHolder)
                ?: throw missingViewException(view, ViewIds.carPropertiesHolder)
        val colour = ViewBindings.findChildViewById<PropertyView>(view, ViewIds.colourView)
                ?: throw missingViewException(view, ViewIds.colourView)
        val doorsSlider = ViewBindings.findChildViewById<SliderView>(view, ViewIds.doorsSlider)
                ?: throw missingViewException(view, ViewIds.doorsSlider)
        val fuelEngine = ViewBindings.findChildViewById<PropertyView>(view, ViewIds.fuelEngineView)
                ?: throw missingViewException(view, ViewIds.fuelEngineView)
        // The plate button and error text are searched inside the holder rather than the root,
        // since they are nested in it.
        val licencePlateHolderView = ViewBindings.findChildViewById<View>(view, ViewIds.licencePlateHolder)
                ?: throw missingViewException(view, ViewIds.licencePlateHolder)
        val licencePlateButton =
                ViewBindings.findChildViewById<ShparkleButton>(licencePlateHolderView, ViewIds.licencePlateButton)
                        ?: throw missingViewException(licencePlateHolderView, ViewIds.licencePlateButton)
        val licencePlateErrorTextView =
                ViewBindings.findChildViewById<TextView>(licencePlateHolderView, ViewIds.licencePlateErrorTextView)
                        ?: throw missingViewException(licencePlateHolderView, ViewIds.licencePlateErrorTextView)
        // The cast throws ClassCastException if the holder in the layout is not a LinearLayout.
        val licencePlateHolder = MultiLayoutBinding(
                licencePlateHolderView as LinearLayout,
                licencePlateButton,
                licencePlateErrorTextView,
                21
        )
        val mileage = ViewBindings.findChildViewById<UnitValueView>(view, ViewIds.mileageView)
                ?: throw missingViewException(view, ViewIds.mileageView)
        val seatsSlider = ViewBindings.findChildViewById<SliderView>(view, ViewIds.seatsSlider)
                ?: throw missingViewException(view, ViewIds.seatsSlider)
        val transmission = ViewBindings.findChildViewById<PropertyView>(view, ViewIds.transmissionView)
                ?: throw missingViewException(view, ViewIds.transmissionView)
        val year = ViewBindings.findChildViewById<PropertyEditableView>(view, ViewIds.yearView)
                ?: throw missingViewException(view, ViewIds.yearView)
        _binding = CarPropertiesBinding(
                view as LinearLayout,
                bodyType,
                brandAndModel,
                carPropertiesHolder,
                colour,
                doorsSlider,
                fuelEngine,
                licencePlateHolder,
                mileage,
                seatsSlider,
                transmission,
                year
        )

        // Observing with viewLifecycleOwner removes these observers at onDestroyView, so a
        // fragment kept on the back stack does not stack up duplicates when its view is recreated.
        viewModel.details.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 2), 24))
        viewModel.brands.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 3), 24))
        viewModel.plateStatus.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 4), 24))
        viewModel.isLookupEnabled.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 5), 24))
        viewModel.licencePlateStatus.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 6), 24))
        viewModel.propertyOptions.observe(viewLifecycleOwner, FunctionObserver(CarPropertiesCallback(this, 7), 24))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be collected while the fragment instance
        // itself may stay alive on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // firstView is the licencePlateButton passed as the second argument when the
            // MultiLayoutBinding was built.
            val licencePlateButton = licencePlateHolder.firstView
            licencePlateButton.throttledClicks(
                    CarPropertiesClickListener(licencePlateButton, this@CarPropertiesFragment, 0)
            )
            brandAndModel.setDefaultState(StringResources.brand_and_model, DrawableIds.ic_arrow_down)
            brandAndModel.throttledClicks(CarPropertiesClickListener(brandAndModel, this@CarPropertiesFragment, 1))
            brandAndModel.isClickable = true
            bodyType.setDefaultState(StringResources.body_type, DrawableIds.ic_arrow_down)
            fuelEngine.setDefaultState(StringResources.fuel_engine, DrawableIds.ic_arrow_down)
            transmission.setDefaultState(StringResources.transmission, DrawableIds.ic_arrow_down)
            colour.setDefaultState(StringResources.color, DrawableIds.ic_arrow_down)
            colour.setDefaultState(StringResources.color, DrawableIds.ic_arrow_down)
            colour.throttledClicks(CarPropertiesClickListener(colour, this@CarPropertiesFragment, 2))
            colour.isClickable = true
            // Setup seats view
            val seatsTitle = getString(StringResources.Seats)
            // Seats run 0 to 10, and position 0 is shown as "-" through the custom format map, so
            // an unset value reads differently from a number.
            seatsSlider.setPropertyName(seatsTitle)
            seatsSlider.setSliderMax(10)
            val seatsFormats = mapOf(Pair(0, "-"))
            seatsSlider.setCustomFormats(seatsFormats)
            seatsSlider.onProgressChanged = CarPropertiesCallback(this@CarPropertiesFragment, 8)

            // Setup doors view
            val doorsTitle = getString(StringResources.Doors)
            doorsSlider.setPropertyName(doorsTitle)
            // Doors use the same scheme with a maximum of 7; position 0 shows "-".
            doorsSlider.setSliderMax(7)
            val doorsFormats = mapOf(Pair(0, "-"))
            doorsSlider.setCustomFormats(doorsFormats)
            doorsSlider.onProgressChanged = CarPropertiesCallback(this@CarPropertiesFragment, 9)

            // Setup year view
            val yearTitle = getString(StringResources.Year)
            year.setHint(yearTitle)
            // The hint is set before setDefaultState, and only then is the change handler
            // attached, so the setup itself does not go through the handler.
            year.setDefaultState()
            year.onValueChanged = CarPropertiesCallback(this@CarPropertiesFragment, 10)

            // Setup mileage view
            mileage.setDefaultState()
            mileage.hint = getString(StringResources.kilometers)
            mileage.unitSelectionTitle = getString(StringResources.mileage_unit_selection_title)
            mileage.units = viewModel.propertyItemsLazy.value as List<UnitEntry>
            mileage.onUnitSelected = CarPropertiesCallback(this@CarPropertiesFragment, 11)
            mileage.onValueChanged = CarPropertiesCallback(this@CarPropertiesFragment, 12)

            val transmissionAdapter = CarPropertyAdapter(root.context, viewModel.brandsLazy.value as List<CarProperty>)

            // Each dialog is created once per view creation and reused on every click; picking an
            // item goes to PropertyItemClickListener with this fragment and an index, and Cancel
            // goes to a DismissClickListener.
            val transmissionDialog = MaterialAlertDialogBuilder(root.context).apply {
                setTitle(getString(StringResources.choose_transmission_type))
                setAdapter(transmissionAdapter, PropertyItemClickListener(this@CarPropertiesFragment, 0))
                setNegativeButton(StringResources.Cancel, DismissClickListener(16))
            }.create()

            // The view is made clickable only after the throttled click handler that shows the
            // dialog is attached.
            transmission.throttledClicks(DialogShowListener(transmission, transmissionDialog, 2))
            transmission.isClickable = true

            val fuelEngineAdapter = CarPropertyAdapter(root.context, viewModel.modelsLazy.value as List<CarProperty>)
            val fuelEngineDialog = MaterialAlertDialogBuilder(root.context).apply {
                setTitle(getString(StringResources.choose_fuel_engine_type))
                setAdapter(fuelEngineAdapter, PropertyItemClickListener(this@CarPropertiesFragment, 1))
                setNegativeButton(StringResources.Cancel, DismissClickListener(18))
            }.create()

            // Same pattern as transmission: one prebuilt dialog, shown through DialogShowListener
            // on each throttled click.
            fuelEngine.throttledClicks(DialogShowListener(fuelEngine, fuelEngineDialog, 1))
            fuelEngine.isClickable = true
        }
    }

    // Handles clicks at most once every two seconds; the subscription is tied to the view's lifecycle owner
    private fun View.throttledClicks(onClick: Consumer<Any>) {
        // The subscription is tied to the fragment's view lifecycle.
        val owner: LifecycleOwner = viewLifecycleOwner
        // throttleFirst passes the first click and drops any others in the next 2000 ms; taps at
        // 0, 500 and 2100 ms reach onClick at 0 and 2100 only.
        val disposable = clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe(onClick)
        LifecycleDisposables.bind(disposable, owner)
    }

    /**
     * The exception is returned rather than thrown so callers can write "?: throw";
     * getResourceName itself throws Resources.NotFoundException for an unknown ID.
     */
    private fun missingViewException(parent: View, id: Int): NullPointerException {
        val resourceName = parent.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }
}
