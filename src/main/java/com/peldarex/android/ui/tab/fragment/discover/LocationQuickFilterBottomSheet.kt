/*
 * Bottom sheet where the user picks a location and a distance range for a filter. It shows the
 * location's text lines, a map with a radius around the location and a seek bar over the range
 * steps. onViewCreated seeds LocationFilterViewModel from the "filter_data" argument and registers
 * fragment-result listeners and LiveData observers on four view models. It also adds a map
 * fragment and wires clicks and seek-bar changes through RxJava. onLocationSelected is the common
 * path that updates the text, the map radius and the view model. binding exists only between
 * onCreateView and onDestroyView, so every `!!` access must fall inside that window.
 */
package com.peldarex.android.ui.tab.fragment.discover

import com.jakewharton.rxbinding4.view.clicks
import app.nav.routes.ParamRoute
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.ui.binding3.DeliveryViewsBinding
import app.iap.handlers.CallbackAdapter
import app.ui.listeners.ViewClickDispatcher
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import ui.helpers.expandBottomSheetOnShow
import app.discover.ColorResources
import app.discover.IgnoringErrorConsumer
import app.discover.LocationFilterConsumer
import app.discover.LocationFilterEventHandler
import app.discover.LocationFilterViewModel
import app.discover.LocationQuickFilterListener
import app.discover.LocationSheetDefaultFactory
import app.discover.LocationSheetFactorySupplier
import app.discover.LocationSheetProviderFactory
import app.discover.LocationSheetStoreSupplier
import app.discover.LocationSheetViewModelFactory
import app.discover.MapReadyHandler
import injectors.ShpDiscoverBottomSheet_GeneratedInjector as ShpDiscoverBottomSheetEntryPoint
import ui.home.search.FilterViewModel
import app.error.ui.HandlerRegistry
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.resources2.LocationSearchViewModel
import app.location.map.MapController
import app.emailsettings.DelegatingObserver
import app.activityresult.ActivityResultHandler
import db.LifecycleDisposables as DisposableBinder
import app.dispatch2.SavedLocationsViewModel
import app.seekbar.SeekBarProgressObservable
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.dispatch.ActionDispatcher
import app.dispatch.ResponseMapper3
import app.payment.dropin.ScreenTracker

class LocationQuickFilterBottomSheet : Hilt_LocationQuickFilterBottomSheet() {
    lateinit var lazyLocationPermission: CallbackAdapter
    lateinit var handlerRegistry: HandlerRegistry
    /**
     * Set at the end of onCreateView and nulled in onDestroyView. Every access goes through `!!`,
     * which throws outside that window.
     */
    var binding: DeliveryViewsBinding? = null
    /**
     * Until this is set, onLocationSelected updates the text and view model but draws no radius.
     */
    var mapController: MapController? = null
    /** The map update for the chosen range that is posted to [handler] and not run yet. */
    var navigator: ColorResources? = null
    lateinit var entryPoint: ShpDiscoverBottomSheetEntryPoint
    /**
     * Each view model is created on first access of its Lazy, using the store, extras and factory
     * suppliers given in init.
     */
    val locationFilterViewModelLazy: Lazy<LocationFilterViewModel>
    val filterViewModelLazy: Lazy<FilterViewModel>
    val savedLocationsViewModelLazy: Lazy<SavedLocationsViewModel>
    val locationSearchViewModelLazy: Lazy<LocationSearchViewModel>
    /**
     * Starts as an empty Location() and is replaced on each onLocationSelected call.
     */
    var location: Location
    val handler: Handler
    /**
     * Holds the seek-bar subscription. The click subscriptions are bound through DisposableBinder
     * instead.
     */
    val disposables: CompositeDisposable
    val activityLauncher: ActivityResultLauncher<Intent>

    init {
        locationFilterViewModelLazy = createViewModelLazy(
            LocationFilterViewModel::class, LocationSheetStoreSupplier(this, 2) as () -> ViewModelStore,
            LocationSheetStoreSupplier(this, 3) as () -> CreationExtras, LocationSheetDefaultFactory(this) as () -> ViewModelProvider.Factory
        )
        filterViewModelLazy = createViewModelLazy(
            FilterViewModel::class, LocationSheetStoreSupplier(this, 4) as () -> ViewModelStore,
            LocationSheetStoreSupplier(this, 5) as () -> CreationExtras, LocationSheetProviderFactory(this) as () -> ViewModelProvider.Factory
        )
        savedLocationsViewModelLazy = createViewModelLazy(
            SavedLocationsViewModel::class, LocationSheetStoreSupplier(this, 6) as () -> ViewModelStore,
            LocationSheetStoreSupplier(this, 7) as () -> CreationExtras, LocationSheetFactorySupplier(this) as () -> ViewModelProvider.Factory
        )
        locationSearchViewModelLazy = createViewModelLazy(
            LocationSearchViewModel::class, LocationSheetStoreSupplier(this, 0) as () -> ViewModelStore,
            LocationSheetStoreSupplier(this, 1) as () -> CreationExtras, LocationSheetViewModelFactory(this) as () -> ViewModelProvider.Factory
        )
        location = Location()
        handler = Handler(Looper.getMainLooper())
        disposables = CompositeDisposable()
        // Registered during construction because the Activity Result API requires registration
        // before the fragment is created; registering later throws.
        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 8)
        )
        activityLauncher = launcher
    }

    fun locationFilterViewModel(): LocationFilterViewModel {
        // The first call creates the view model; every later call returns that same instance.
        return locationFilterViewModelLazy.value
    }

    /**
     * Precondition: the view must exist, or binding!! throws.
     */
    fun onLocationSelected(location: Location) {
        this.location = location
        val binding = this.binding!!
        val primaryLine = location.primaryLine
        (binding.primaryLine as TextView).text = primaryLine
        val binding2 = this.binding!!
        (binding2.secondaryLine as TextView).text = location.secondaryLine
        // Converts 160dp to pixels. For example, at density 2.0 that gives 320px.
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160.0f, resources.displayMetrics).toInt()
        val mapController = this.mapController
        if (mapController != null) {
            // Centres the radius on this.location, which was assigned at the top of this method,
            // so it matches the text just shown.
            mapController.showRadius(
                0.1f, pixels,
                LatLng(this.location.coordinate.latitude, this.location.coordinate.longitude), true
            )
        }
        val viewModel = locationFilterViewModel()
        // Publishes the new location as a success state and resets intervalSelection to
        // initialRange, so picking a location discards a range the user moved. The
        // intervalSelection observer registered in onViewCreated then runs.
        viewModel.locationLiveData.value = StatusResult(LoadState.SUCCESS, location, null, 4)
        viewModel.intervalSelection.value = viewModel.initialRange.value
    }

    /**
     * Looks up every required child in turn and keeps id pointing at the most recent lookup. If
     * one is missing, the exception names exactly that id. For example, a missing pencilIcon
     * leaves id = ViewIds.pencilIcon. dragHandle, locationFilterTitle,
     * locationSuggestionInformation, mapHolder, pinIcon and titleContainer must exist even though
     * they are not passed to the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(Layout2.location_quick_filter_bottom_sheet, container, false)
        var id = ViewIds.applyButton
        val button = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (button != null) {
            id = ViewIds.clearButton
            val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (clearButton != null) {
                id = ViewIds.dragHandle
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
                    id = ViewIds.everywhereTextView
                    val everywhereTextView = ViewBindings.findChildViewById<TextView>(view, id)
                    if (everywhereTextView != null) {
                        id = ViewIds.locationFilterTitle
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = ViewIds.locationSuggestionInformation
                            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                id = ViewIds.mapHolder
                                if (ViewBindings.findChildViewById<MaterialCardView>(view, id) != null) {
                                    id = ViewIds.pencilIcon
                                    val pencilIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                                    if (pencilIcon != null) {
                                        id = ViewIds.pinIcon
                                        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                            id = ViewIds.primaryLine
                                            val primaryLine = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (primaryLine != null) {
                                                id = ViewIds.rangeSeekBar
                                                val rangeSeekBar = ViewBindings.findChildViewById<SeekBar>(view, id)
                                                if (rangeSeekBar != null) {
                                                    id = ViewIds.secondaryLine
                                                    val secondaryLine =
                                                        ViewBindings.findChildViewById<TextView>(view, id)
                                                    if (secondaryLine != null) {
                                                        id = ViewIds.titleContainer
                                                        if (ViewBindings.findChildViewById<ConstraintLayout>(
                                                                view, id
                                                            ) != null
                                                        ) {
                                                            // The layout root must be a CoordinatorLayout,
                                                            // otherwise this cast throws.
                                                            val layout = view as CoordinatorLayout
                                                            binding = DeliveryViewsBinding(
                                                                layout, button, clearButton, everywhereTextView,
                                                                pencilIcon, primaryLine, rangeSeekBar,
                                                                secondaryLine, 6
                                                            )
                                                            return layout
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Disposables are cleared with each view in onDestroyView and disposed for good here.
     */
    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the container disposes anything added to it at once, so this is done only
        // here at the end of the fragment's life.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable for the next view's subscriptions.
        disposables.clear()
        // Drops view references so the destroyed view tree can be freed.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding!!
        val viewModel = locationFilterViewModel()
        val rangeSteps: SparseIntArray = viewModel.intervalMap
        val value = viewModel.intervalSelection.value as Int?
        val indexOfValue = rangeSteps.indexOfValue(value ?: -1)
        (binding.rangeSeekBar as SeekBar).progress = indexOfValue
    }

    override fun onStart() {
        super.onStart()
        val arguments: BaseBundle? = this.arguments
        if (arguments != null) {
            // Tracking happens on every start, and only when the arguments carry a
            // "tracking_source" string.
            val string = arguments.getString("tracking_source")
            if (string != null) {
                ScreenTracker.trackScreen(this, ParamRoute(string, 4))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners receive results set on the parent fragment manager and are removed when
        // this view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_key_location", viewLifecycleOwner, LocationQuickFilterListener(this, 1)
        )
        parentFragmentManager.setFragmentResultListener(
            "request_key_coordinates", viewLifecycleOwner, LocationQuickFilterListener(this, 2)
        )
        val viewModel = locationFilterViewModel()
        val arguments = this.arguments
        // Missing arguments or a missing filter_data fall back to an empty PeldarexFilterData.
        val filterData = arguments?.let {
            BundleCompat.getParcelable(it, "filter_data", PeldarexFilterData::class.java)
        } ?: PeldarexFilterData()
        val locationData = viewModel.locationLiveData
        val value = locationData.value
        // Seeds are written only when empty, so values already in the view model, which outlives
        // the view, survive view recreation.
        if (value == null) {
            val selectedLocation = filterData.selectedLocation
            locationData.value = StatusResult(LoadState.SUCCESS, selectedLocation, null, 4)
        }
        val range = viewModel.intervalSelection
        if (range.value == null) {
            // intervalSelection and initialRange both start from maxRange. initialRange is what
            // onLocationSelected later resets the selection to.
            range.value = filterData.maxRange
        }
        val initialRange = viewModel.initialRange
        if (initialRange.value == null) {
            initialRange.value = filterData.maxRange
        }
        val rangeData = locationFilterViewModel().intervalSelection
        val rangeHandler = LocationFilterEventHandler(this, 0)
        rangeData.observe(viewLifecycleOwner, DelegatingObserver(rangeHandler, 16))
        val initialRangeData = locationFilterViewModel().initialRange
        val initialRangeHandler = LocationFilterEventHandler(this, 1)
        initialRangeData.observe(viewLifecycleOwner, DelegatingObserver(initialRangeHandler, 16))
        val savedLocations = savedLocationsViewModelLazy.value.state
        val savedLocationsHandler = LocationFilterEventHandler(this, 2)
        savedLocations.observe(viewLifecycleOwner, DelegatingObserver(savedLocationsHandler, 16))
        val searchLazy = locationSearchViewModelLazy
        val suggestionLocation = searchLazy.value.selectedLocation
        val suggestionHandler = LocationFilterEventHandler(this, 3)
        suggestionLocation.observe(viewLifecycleOwner, DelegatingObserver(suggestionHandler, 16))
        val resolvedLocation = searchLazy.value.latLngResult
        val resolvedHandler = LocationFilterEventHandler(this, 4)
        // Like the observers above, this one is tied to the view lifecycle.
        resolvedLocation.observe(viewLifecycleOwner, DelegatingObserver(resolvedHandler, 16))
        // The clear button is shown and given a click listener only when the shared filter already
        // has a selected location. Otherwise it keeps its layout visibility.
        if (filterViewModelLazy.value.filterData.selectedLocation != null) {
            val binding = this.binding!!
            (binding.clearButton as TextView).visibility = View.VISIBLE
            val binding2 = this.binding!!
            val clickDispatcher = ViewClickDispatcher(this, 8)
            (binding2.clearButton as TextView).setOnClickListener(clickDispatcher)
        }
        val binding = this.binding!!
        val pencilIcon: View = binding.pencilIcon as ImageView
        val unit = TimeUnit.MILLISECONDS
        val context = pencilIcon.context
        // Safe cast: the owner is null when the view's context is not a LifecycleOwner, and that
        // null is passed to DisposableBinder.
        val pencilOwner = context as? LifecycleOwner
        // throttleFirst lets the first tap through and drops any others within 2000 ms. For
        // example, taps at 0, 500 and 2100 ms deliver those at 0 and 2100.
        val disposable: Disposable = pencilIcon.clicks().throttleFirst(2000L, unit)
            .subscribe(LocationFilterConsumer(pencilIcon, this, 1))
        DisposableBinder.bind(disposable, pencilOwner)
        // Without an activity no map is added. An existing "map_fragment" is reused rather than
        // creating a second one.
        if (activity != null) {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val fragment = (childFragmentManager.findFragmentByTag("map_fragment") as SupportMapFragment?)
                ?: SupportMapFragment.newInstance()
            // An already added map is only shown. Otherwise it is placed into mapHolder under its
            // tag so later lookups find it.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.replace(ViewIds.mapHolder, fragment, "map_fragment")
            }
            transaction.commit()
            // Called for both reused and new map fragments, so the map callback runs again for
            // each new view.
            fragment.getMapAsync(MapReadyHandler(this, 0))
        }
        val binding2 = this.binding!!
        val rangeViewModel = locationFilterViewModel()
        val rangeSteps: SparseIntArray = rangeViewModel.intervalMap
        val rangeValue = rangeViewModel.intervalSelection.value as Int?
        val indexOfValue = rangeSteps.indexOfValue(rangeValue ?: -1)
        (binding2.rangeSeekBar as SeekBar).progress = indexOfValue
        val binding3 = this.binding!!
        val rangeSeekBar = binding3.rangeSeekBar as SeekBar
        // skip(1) drops the first emission. debounce passes a value only after 250 ms without a
        // newer one: emissions at 0, 100 and 200 ms deliver only the last, at about 450 ms.
        // debounce delivers on RxJava's computation scheduler, so observeOn moves delivery back to
        // the main thread.
        val seekBarDisposable = SeekBarProgressObservable(rangeSeekBar).skip(1L).map(ActionDispatcher(this, 21))
            .debounce(250L, unit).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseMapper3(this, 25), IgnoringErrorConsumer.handlerOne)
        // Added to disposables so it is cleared in onDestroyView along with the view.
        disposables.add(seekBarDisposable)
        val binding4 = this.binding!!
        val string = getString(StringResources.apply)
        (binding4.applyButton as ShparkleButton).setText(string)
        val binding5 = this.binding!!
        val applyButton: View = binding5.applyButton as ShparkleButton
        val applyContext = applyButton.context
        val applyOwner = applyContext as? LifecycleOwner
        // Uses the same 2000 ms throttle as the pencil icon. Rapid taps on apply within that
        // window count once.
        val applyDisposable: Disposable = applyButton.clicks().throttleFirst(2000L, unit)
            .subscribe(LocationFilterConsumer(applyButton, this, 0))
        DisposableBinder.bind(applyDisposable, applyOwner)
    }
}
