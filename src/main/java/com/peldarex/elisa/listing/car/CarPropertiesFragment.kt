/*
 * Builds a car-properties form whose views are looked up by hand in onCreateView, grouped into a
 * binding object, and connected to LiveData fields of a view model shared with the host activity.
 * onCreateView inflates the layout and checks each required child in a fixed order. Only when all
 * of them are found does it create the binding and start observing six view-model fields with the
 * view lifecycle owner. onViewCreated then sets labels, slider limits, hints and click
 * subscriptions, and builds two selection dialogs filled from the view model's lazy option lists.
 * The binding is non-null only between onCreateView and onDestroyView, so onViewCreated and
 * setBottomPadding only work inside that window.
 */
package com.peldarex.elisa.listing.car

import L2.PointOfSaleBottomSheetBinding
import L2.CheckoutBinding
import android.app.AlertDialog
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
import c7.BackAction
import c7.DialogCancel
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.listing.ui.PropertyEditableView
import com.peldarex.elisa.listing.ui.PropertyView
import com.peldarex.elisa.listing.ui.SliderView
import com.peldarex.elisa.listing.ui.UnitValueView
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import m5.LauncherCallback
import app.resources10.ViewIds
import app.resources10.Layout2 as LayoutIds
import x7.DrawableIds
import app.resources10.StringResources
import z7.FragmentListener
import z7.OptionSelectedListener
import z7.DialogClickListener
import z7.ViewClickAction
import z7.OptionsAdapter
import com.peldarex.android.ui.item.LiveDataObserver

/**
 * The Hilt entry point annotation and the generated Hilt_CarPropertiesFragment base class go
 * together; injection into this fragment relies on both.
 */
@AndroidEntryPoint
class CarPropertiesFragment : Hilt_CarPropertiesFragment() {

    /**
     * Holds the views of the current view hierarchy. It is set at the end of onCreateView and
     * cleared in onDestroyView, so any use with !! outside that window throws.
     */
    var binding: PointOfSaleBottomSheetBinding? = null

    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity,
     * and the instance survives this fragment's view being destroyed and rebuilt.
     */
    val viewModel: CarPropertiesViewModel by activityViewModels()

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment is created. LauncherCallback receives this fragment and the
     * integer 15.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LauncherCallback(this, 15)
    )

    /**
     * Listener objects kept as fields. The same FragmentListener class is built with this fragment
     * and a different integer (here 1, and 0 for seatsListener).
     */
    val fuelEngineListener = FragmentListener(this, 1)
    val transmissionListener = BackAction(this, 4)
    val seatsListener = FragmentListener(this, 0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        val view = inflater.inflate(LayoutIds.fragment_car_properties, container, false)
        // id is reassigned before each outer lookup, so when a lookup returns null it still holds
        // that view's ID for the error message after the block.
        var id = ViewIds.bodyTypeView
        // Looks up every bound view; a missing one ends in the NullPointerException below
        run findViews@{
            val bodyTypeView = ViewBindings.findChildViewById<PropertyView>(view, id)
            if (bodyTypeView != null) {
                id = ViewIds.brandAndModelView
                val brandAndModelView = ViewBindings.findChildViewById<PropertyView>(view, id)
                if (brandAndModelView != null) {
                    id = ViewIds.carPropertiesHolder
                    val carPropertiesHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (carPropertiesHolder != null) {
                        id = ViewIds.colourView
                        val colourView = ViewBindings.findChildViewById<PropertyView>(view, id)
                        if (colourView != null) {
                            id = ViewIds.doorsSlider
                            val doorsSlider = ViewBindings.findChildViewById<SliderView>(view, id)
                            if (doorsSlider != null) {
                                id = ViewIds.fuelEngineView
                                val fuelEngineView = ViewBindings.findChildViewById<PropertyView>(view, id)
                                if (fuelEngineView != null) {
                                    id = ViewIds.licencePlateHolder
                                    val licencePlateHolder = ViewBindings.findChildViewById<View>(view, id)
                                    if (licencePlateHolder != null) {
                                        // Lookups inside the licence-plate holder use holderId
                                        // instead of id. A failure there is reported by the throw
                                        // inside the holder branch, which uses the holder's
                                        // resources.
                                        var holderId = ViewIds.licencePlateButton
                                        val licencePlateButton =
                                            ViewBindings.findChildViewById<ShparkleButton>(licencePlateHolder, holderId)
                                        if (licencePlateButton != null) {
                                            holderId = ViewIds.licencePlateErrorTextView
                                            val licencePlateErrorTextView =
                                                ViewBindings.findChildViewById<TextView>(licencePlateHolder, holderId)
                                            if (licencePlateErrorTextView != null) {
                                                // Groups the holder, its button and its error text
                                                // into a nested binding. The holder is cast to
                                                // LinearLayout, so any other view type there throws
                                                // ClassCastException.
                                                val licencePlateHolderBinding = CheckoutBinding(
                                                    25,
                                                    licencePlateHolder as LinearLayout,
                                                    licencePlateButton,
                                                    licencePlateErrorTextView
                                                )
                                                id = ViewIds.mileageView
                                                val mileageView = ViewBindings.findChildViewById<UnitValueView>(view, id)
                                                if (mileageView != null) {
                                                    id = ViewIds.seatsSlider
                                                    val seatsSlider = ViewBindings.findChildViewById<SliderView>(view, id)
                                                    if (seatsSlider != null) {
                                                        id = ViewIds.transmissionView
                                                        val transmissionView =
                                                            ViewBindings.findChildViewById<PropertyView>(view, id)
                                                        if (transmissionView != null) {
                                                            id = ViewIds.yearView
                                                            val yearView =
                                                                ViewBindings.findChildViewById<PropertyEditableView>(view, id)
                                                            if (yearView != null) {
                                                                // Reached only when every lookup above succeeded.
                                                                // The inflated root is cast to LinearLayout, so the
                                                                // layout's top element must be one.
                                                                binding = PointOfSaleBottomSheetBinding(
                                                                    view as LinearLayout,
                                                                    bodyTypeView,
                                                                    brandAndModelView,
                                                                    carPropertiesHolder,
                                                                    colourView,
                                                                    doorsSlider,
                                                                    fuelEngineView,
                                                                    licencePlateHolderBinding,
                                                                    mileageView,
                                                                    seatsSlider,
                                                                    transmissionView,
                                                                    yearView
                                                                )
                                                                // The observers use the view lifecycle owner, so
                                                                // they are removed when the view is destroyed. A
                                                                // recreated view registers new observers without old
                                                                // ones piling up on the activity-scoped view model.
                                                                viewModel.transferCarDetailsState.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 2), 18))
                                                                viewModel.isLoadingState.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 3), 18))
                                                                viewModel.resultObservable.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 4), 18))
                                                                viewModel.isLicenceLookupState.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 5), 18))
                                                                viewModel.licenceVerifiedState.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 6), 18))
                                                                viewModel.errorState.observe(getViewLifecycleOwner(), LiveDataObserver(FragmentListener(this, 7), 18))
                                                                // Returns the same root that was inflated, now held
                                                                // by the binding.
                                                                return binding!!.root
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when any lookup from mileageView to
                                                // yearView fails. It leaves the run block, so the
                                                // throw below reports id, which still names the
                                                // missing view.
                                                return@findViews
                                            }
                                        }
                                        // Reached when the licence button or error text is
                                        // missing. For example, if the button is null, holderId is
                                        // still licencePlateButton and its resource name is
                                        // reported.
                                        val resourceName = licencePlateHolder.resources.getResourceName(holderId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when an outer lookup fails. For example, a null colourView leaves id equal to
        // ViewIds.colourView, so the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment object itself can outlive
        // its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding by this point; !! throws if it has not.
        val binding = binding!!
        // Each click subscription is tied to the lifecycle of the view's context cast to
        // LifecycleOwner. If the context is not a LifecycleOwner, the cast passes null.
        with((binding.licencePlateHolder).licencePlateButton) {
            LifecycleDisposables.bindToLifecycle(
                (org.bouncycastle.asn1.cryptopro.a.d(this, 2000, TimeUnit.MILLISECONDS).subscribe(ViewClickAction(this, this@CarPropertiesFragment, 0))),
                context as? LifecycleOwner
            )
        }
        // Each property view starts in its default state with a label string and the down-arrow
        // drawable.
        binding.brandAndModelView.setDefaultState(StringResources.brand_and_model, DrawableIds.select_category_arrow_down)
        with(binding.brandAndModelView) {
            // ViewClickAction gets the view, this fragment and an integer: 0 for the licence
            // button, 1 here, and 2 for the colour view.
            LifecycleDisposables.bindToLifecycle(
                c2.a(this).i(2000, TimeUnit.MILLISECONDS).subscribe(ViewClickAction(this, this@CarPropertiesFragment, 1)),
                context as? LifecycleOwner
            )
            isClickable = true
        }
        binding.bodyTypeView.setDefaultState(StringResources.body_type, DrawableIds.select_category_arrow_down)
        binding.fuelEngineView.setDefaultState(StringResources.fuel_engine, DrawableIds.select_category_arrow_down)
        binding.transmissionView.setDefaultState(StringResources.transmission, DrawableIds.select_category_arrow_down)
        binding.colourView.setDefaultState(StringResources.color, DrawableIds.select_category_arrow_down)
        binding.colourView.setDefaultState(StringResources.color, DrawableIds.select_category_arrow_down)
        with(binding.colourView) {
            LifecycleDisposables.bindToLifecycle(
                c2.a(this).i(2000, TimeUnit.MILLISECONDS).subscribe(ViewClickAction(this, this@CarPropertiesFragment, 2)),
                context as? LifecycleOwner
            )
            isClickable = true
        }
        binding.seatsSlider.apply {
            // The seats slider has a maximum of 10, and the custom format shows "-" for position 0
            // instead of the number.
            setPropertyName(getString(StringResources.Seats))
            setSliderMax(10)
            setCustomFormats(mapOf(0 to "-"))
            setOnProgressChanged(FragmentListener(this@CarPropertiesFragment, 8))
        }
        binding.doorsSlider.apply {
            setPropertyName(getString(StringResources.Doors))
            // The doors slider follows the same pattern as seats, with a maximum of 7 and "-"
            // shown for 0.
            setSliderMax(7)
            setCustomFormats(mapOf(0 to "-"))
            setOnProgressChanged(FragmentListener(this@CarPropertiesFragment, 9))
        }
        binding.yearView.apply {
            setHint(getString(StringResources.Year))
            setDefaultState()
            // Year and mileage changes go to FragmentListener instances with distinct integers 10,
            // 11 and 12, continuing the numbering used by the sliders (8, 9).
            setOnValueChanged(FragmentListener(this@CarPropertiesFragment, 10))
        }
        binding.mileageView.apply {
            setDefaultState()
            setHint(getString(StringResources.kilometers))
            setUnitSelectionTitle(getString(StringResources.mileage_unit_selection_title))
            // Reading .value computes the view model's lazy mileage unit list here if it has not
            // been computed yet.
            setUnits(viewModel.mileageUnits.value)
            setOnUnitSelected(FragmentListener(this@CarPropertiesFragment, 11))
            setOnValueChanged(FragmentListener(this@CarPropertiesFragment, 12))
        }
        // The transmission dialog is built once per view creation and reused for every tap. Its
        // items come from the view model's lazy transmission list, computed on first access.
        val arrayAdapter = OptionsAdapter(binding.root.context, viewModel.transmissionTypes.value)
        val dialog = AlertDialog.Builder(activity)
            .setTitle(getString(StringResources.choose_transmission_type))
            .setAdapter(arrayAdapter, OptionSelectedListener(this, 1))
            .setNegativeButton(StringResources.Cancel, DialogCancel(3))
            .create()
        // The transmission view's click subscription holds the prebuilt dialog through
        // DialogClickListener, built with integer 2 (1 for the fuel engine view).
        with(binding.transmissionView) {
            LifecycleDisposables.bindToLifecycle(
                c2.a(this).i(2000, TimeUnit.MILLISECONDS)
                    .subscribe(DialogClickListener(this, dialog, 2)),
                context as? LifecycleOwner
            )
            isClickable = true
        }
        // Same pattern as transmission, but with the fuel engine list and different integers:
        // OptionSelectedListener 0 instead of 1, and DialogCancel 2 instead of 3.
        val arrayAdapter2 = OptionsAdapter(binding.root.context, viewModel.fuelEngineTypes.value)
        val dialog2 = AlertDialog.Builder(activity)
            .setTitle(getString(StringResources.choose_fuel_engine_type))
            .setAdapter(arrayAdapter2, OptionSelectedListener(this, 0))
            .setNegativeButton(StringResources.Cancel, DialogCancel(2))
            .create()
        with(binding.fuelEngineView) {
            LifecycleDisposables.bindToLifecycle(
                c2.a(this).i(2000, TimeUnit.MILLISECONDS)
                    .subscribe(DialogClickListener(this, dialog2, 1)),
                context as? LifecycleOwner
            )
            isClickable = true
        }
    }

    /**
     * i is a dimension resource ID converted to pixels, not a pixel count. Left, top and right
     * padding are reset to 0. Throws if called while the binding is null.
     */
    fun setBottomPadding(i: Int) {
        binding!!.licencePlateHolder.root.setPadding(0, 0, 0, resources.getDimensionPixelSize(i))
    }
}
