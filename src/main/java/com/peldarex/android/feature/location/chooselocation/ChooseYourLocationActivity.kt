/*
 * Runs a location picker. It first decides where the starting location comes from, then reacts to
 * the view model's LiveData by switching the bottom sheet between a suggestion list, a
 * chosen-location card and a not-found card. Clicks and text edits are forwarded to the view
 * model. The main button sets saving before asking the view model to save, so the next successful
 * location result closes the screen instead of redrawing it. A coordinate result adds a map
 * fragment; once the map is ready, the camera is centred and a hint task is scheduled for three
 * seconds later.
 */
package com.peldarex.android.feature.location.chooselocation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.location.suggestion.CameraAndInsetsListener
import app.location.suggestion.LocationSuggestionAdapter
import app.location.suggestion.SheetCallback
import app.location.suggestion.ShowHintTask
import app.databinding.ContentBinding
import app.callbacks.ViewBindingFactory
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.LocationPreset
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import kotlinx.coroutines.launch
import com.peldarex.android.R.dimen as LocationDimens
import com.peldarex.android.R.drawable as LocationDrawables
import com.peldarex.android.R.id as LocationIds
import app.resources2.LocationSearchViewModel
import com.peldarex.android.R.string as LocationStrings
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import db.LifecycleDisposables.bindToLifecycle
import com.jakewharton.rxbinding4.view.clicks
import app.resources5.MessageBroadcasts
import decorations.SpacingItemDecoration
import app.compat.ViewUtils2.hideKeyboard
import app.compat.ViewUtils2.isTrue
import app.util.CommonUtils.Companion.setVisibleOrGone
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Timer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ChooseYourLocationActivity : Hilt_ChooseYourLocationActivity(), OnMapReadyCallback {
    val viewModel: LocationSearchViewModel by viewModels()
    /**
     * Assigned by the latLngResultView observer just before addMapFragment, which is the only path
     * here to onMapReady, so it is set before the camera reads it.
     */
    private lateinit var latLong: LatLng
    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * Built on first use, which is the setContentView call in onCreate.
     */
    internal val binding: ContentBinding by lazy { ViewBindingFactory(this, 16).invoke() as ContentBinding }
    private var googleMap: GoogleMap? = null
    /**
     * Holds the hint timer from onMapReady so that a later map-ready call can cancel the earlier
     * one.
     */
    internal var timer: Timer? = null
    /** Set while the picked location is being saved; its success ends the screen. */
    internal var saving = false

    /**
     * Assigned in onCreate after the observers are registered; LiveData delivers to those
     * observers only once the activity has started, which is after this assignment.
     */
    lateinit var viewAdapter: LocationSuggestionAdapter private set
    private val onItemClick: (Location) -> Unit = { suggestion ->
        viewModel.selectSuggestion(suggestion)
    }
    private val locationTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // Sends the whole label text on every edit, not only the changed range.
        override fun afterTextChanged(s: Editable?) {
            viewModel.updateLabel(s.toString())
        }
    }

    /**
     * Errors not marked Silent go to the handler registered for their code. Silent errors are
     * shown as a toast only when they are not retryable, so a Silent retryable error shows nothing
     * here.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.filter { it.type != ErrorDisplayMode.Silent }.forEach {
            errorHandlerFactory.getHandler(it.code).handle(it, this)
        }

        errors.filterNot { it.retryable }.filter { it.type == ErrorDisplayMode.Silent }.forEach {
            MessageBroadcasts.showMessageToast(this, it.getDisplayMessage(this))
        }
    }

    fun setLoading(isLoading: Boolean) {
        binding.shparkleButton.setLoading(isLoading)
    }

    /**
     * Uses the same sheet layout as showLocation, but with a fixed not-found message, the
     * magnifier icon, the info row hidden, the base text size, the default peek height and the
     * main button disabled.
     */
    fun showCouldNotFindLocation() {
        hideKeyboard(currentFocus)
        viewAdapter.items = emptyList<Location>()
        viewAdapter.notifyDataSetChanged()
        // Collapses the sheet and clears the suggestions so that the card shown below replaces the
        // search list.
        BottomSheetBehavior.from(binding.coordinatorLayout).state = BottomSheetBehavior.STATE_COLLAPSED
        setVisibleOrGone(binding.includedLayout.title, false)
        setVisibleOrGone(binding.includedLayout.presetCard, false)
        setVisibleOrGone(binding.includedLayout.searchLocation, false)
        setVisibleOrGone(binding.includedLayout.emptyStateRow, false)
        setVisibleOrGone(binding.includedLayout.textRow, false)
        setVisibleOrGone(binding.includedLayout.shortcutRow, false)
        setVisibleOrGone(binding.locationOverlay, true)
        setVisibleOrGone(binding.shparkleButton, true)
        setVisibleOrGone(binding.includedLayout.notFoundGroup, true)
        setVisibleOrGone(binding.includedLayout.iconView, true)
        setVisibleOrGone(binding.includedLayout.infoLayout, false)
        setVisibleOrGone(binding.includedLayout.clearButton, true)
        binding.includedLayout.primaryLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(LocationDimens.textSizeBase).toFloat())
        binding.includedLayout.primaryLine.text = getString(LocationStrings.could_not_find_location_title)
        binding.includedLayout.secondaryLine.text = getString(LocationStrings.could_not_find_location_header)
        binding.includedLayout.iconView.setImageDrawable(ContextCompat.getDrawable(this@ChooseYourLocationActivity, LocationDrawables.ic_magnifying_lens_24))
        binding.shparkleButton.isEnabled = false
        BottomSheetBehavior.from(binding.coordinatorLayout).peekHeight = resources.getDimension(LocationDimens.location_peek_default).toInt()
    }

    /**
     * Replaces whatever is in the map container, so each coordinate result gives a new fragment
     * and a new onMapReady call.
     */
    fun addMapFragment() {
        val supportMapFragment = SupportMapFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(LocationIds.map, supportMapFragment)
        transaction.commit()
        supportMapFragment.getMapAsync(this)
    }

    fun showLocation(location: Location) {
        hideKeyboard(currentFocus)
        viewAdapter.items = emptyList<Location>()
        viewAdapter.notifyDataSetChanged()
        BottomSheetBehavior.from(binding.coordinatorLayout).state = BottomSheetBehavior.STATE_COLLAPSED
        setVisibleOrGone(binding.includedLayout.title, false)
        setVisibleOrGone(binding.includedLayout.presetCard, false)
        setVisibleOrGone(binding.includedLayout.searchLocation, false)
        setVisibleOrGone(binding.includedLayout.emptyStateRow, false)
        setVisibleOrGone(binding.includedLayout.textRow, false)
        setVisibleOrGone(binding.includedLayout.shortcutRow, false)
        setVisibleOrGone(binding.locationOverlay, true)
        setVisibleOrGone(binding.shparkleButton, true)
        setVisibleOrGone(binding.includedLayout.notFoundGroup, true)
        setVisibleOrGone(binding.includedLayout.iconView, true)
        // The info row appears only when the screen was not opened from searching.
        setVisibleOrGone(binding.includedLayout.infoLayout, !isFromSearching(intent))
        setVisibleOrGone(binding.includedLayout.clearButton, true)
        binding.includedLayout.primaryLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(LocationDimens.textSizeM10).toFloat())
        binding.includedLayout.primaryLine.text = location.primaryLine
        binding.includedLayout.secondaryLine.text = location.secondaryLine
        binding.includedLayout.iconView.setImageDrawable(ContextCompat.getDrawable(this@ChooseYourLocationActivity, LocationDrawables.ic_pencil_24))
        // Enabled from the view model's current selection rather than from the location shown; the
        // selectedLocation observer keeps the button in step after this.
        binding.shparkleButton.isEnabled = viewModel.selectedLocation.value != null
        binding.includedLayout.labelView.setText(location.label)
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.coordinatorLayout)
        // Peek height: a screen opened from searching uses the default height. Otherwise, an OTHER
        // preset with a non-blank label, such as OTHER labelled "Gym", uses the preset-other
        // height. An OTHER preset with a blank or null label, and every other preset, use the type
        // height.
        val dimension = if (isFromSearching(intent)) {
            resources.getDimension(LocationDimens.location_peek_default)
        } else if (LocationPreset.OTHER === location.preset) {
            val label = location.label
            if (!label.isNullOrBlank()) {
                resources.getDimension(LocationDimens.location_peek_with_preset_other)
            } else {
                resources.getDimension(LocationDimens.location_peek_with_type)
            }
        } else {
            resources.getDimension(LocationDimens.location_peek_with_type)
        }
        bottomSheetBehavior.peekHeight = dimension.toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // There are two start paths. From searching, a starting location in the extras is posted
        // at once as a success, and without one the current location is loaded. Otherwise, a saved
        // location id is fetched, or the current location is loaded when the id is null or empty.
        val isFromLocationSearching = isFromSearching(intent)
        if (isFromLocationSearching) {
            var savedLocation: Location? = null
            val bundle = intent.extras
            if (bundle != null) {
                savedLocation = BundleCompat.getParcelable(bundle, "extra_starting_location", Location::class.java)
            }

            savedLocation?.let {
                viewModel.postLocationResult(StatusResult(LoadState.SUCCESS, savedLocation))
            } ?: viewModel.loadCurrentLocation()
        } else {
            val bundle = intent.extras
            val extraSavedLocationId = bundle?.getString("extra_saved_location_id")

            if (extraSavedLocationId.isNullOrEmpty()) {
                viewModel.loadCurrentLocation()
            } else {
                // Posting LOADING first turns the spinner on before the fetch coroutine runs.
                viewModel.postLocationResult(StatusResult(LoadState.LOADING, null))
                viewModel.viewModelScope.launch {
                    viewModel.fetchSavedLocation(extraSavedLocationId)
                }
            }
        }
        viewModel.locationResult.observe(this) { result ->
            when (result.status) {
                LoadState.LOADING -> setLoading(true)
                LoadState.SUCCESS -> {
                    setLoading(false)
                    // A saved location closes the screen: from settings it just closes, otherwise it
                    // goes back to the opener under "shp.chosen.location.address".
                    if (saving && result.data != null) {
                        if (!isTrue(intent.extras?.getBoolean("extra_from_settings"))) {
                            setResult(RESULT_OK, Intent().putExtra("shp.chosen.location.address", result.data))
                        }
                        finish()
                    } else {
                        // Reached when not saving, or when saving with null data. A location
                        // redraws the card, and null shows the not-found card; in the second case
                        // saving stays true.
                        result.data?.let { showLocation(it) } ?: showCouldNotFindLocation()
                    }
                }
                else -> {
                    // Any status other than LOADING and SUCCESS counts as a failure. Resetting
                    // saving here makes the next success redraw the screen instead of finishing
                    // it.
                    saving = false
                    setLoading(false)
                    showErrors(result.errors.orEmpty())
                }
            }
        }
        // Null data clears the list; notifyDataSetChanged redraws every row.
        viewModel.queryResult.observe(this) { suggestions ->
            viewAdapter.items = suggestions.data.orEmpty()
            viewAdapter.notifyDataSetChanged()
        }
        viewModel.presetLocationView.observe(this) { location ->
            showLocation(location)
        }
        // latLong must be assigned before addMapFragment because onMapReady reads it.
        viewModel.latLngResultView.observe(this) { latLng ->
            latLong = latLng
            addMapFragment()
        }
        viewModel.presetConfigView.observe(this) { isPresetAvailable ->
            setVisibleOrGone(binding.includedLayout.presetCard, isPresetAvailable)
        }
        viewModel.selectedLocation.observe(this) { selectedLocation ->
            binding.shparkleButton.isEnabled = selectedLocation != null
        }
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.rootView,
            CameraAndInsetsListener(
                this
            )
        )
        viewAdapter = LocationSuggestionAdapter(onItemClick)
        binding.includedLayout.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addItemDecoration(SpacingItemDecoration(context, LocationDimens.spacing_2x))
        }
        // Every click stream below is throttled to one click per 2 seconds
        val backButton = binding.imageView
        val backButtonDisposable = backButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
        // Each click subscription is handed to bindToLifecycle with the view's context as the
        // owner when that context is a LifecycleOwner, and with null otherwise.
        bindToLifecycle(backButtonDisposable, backButton.context as? LifecycleOwner)
        if (isTrue(intent.extras?.getBoolean("extra_from_settings"))) {
            binding.includedLayout.title.text = getString(LocationStrings.edit_location)
        }
        if (isFromSearching(intent)) {
            binding.shparkleButton.setText(getString(LocationStrings.Update))
        }
        binding.includedLayout.labelView.addTextChangedListener(locationTextWatcher)
        binding.includedLayout.searchLocation.setHint(getString(LocationStrings.choose_your_location_hint))
        val presetCard = binding.includedLayout.presetCard
        val presetCardDisposable = presetCard.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onPresetCardClicked() }
        bindToLifecycle(presetCardDisposable, presetCard.context as? LifecycleOwner)
        val iconView = binding.includedLayout.iconView
        val iconViewDisposable = iconView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onEditLocationClicked() }
        bindToLifecycle(iconViewDisposable, iconView.context as? LifecycleOwner)
        val editButton = binding.includedLayout.editButton
        val editButtonDisposable = editButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onEditLocationClicked() }
        bindToLifecycle(editButtonDisposable, editButton.context as? LifecycleOwner)
        val closeButton = binding.includedLayout.closeButton
        val closeButtonDisposable = closeButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onCloseClicked() }
        bindToLifecycle(closeButtonDisposable, closeButton.context as? LifecycleOwner)
        val confirmButton = binding.includedLayout.confirmButton
        val confirmButtonDisposable = confirmButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onConfirmClicked() }
        bindToLifecycle(confirmButtonDisposable, confirmButton.context as? LifecycleOwner)
        val doneButton = binding.includedLayout.doneButton
        val doneButtonDisposable = doneButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onDoneClicked() }
        bindToLifecycle(doneButtonDisposable, doneButton.context as? LifecycleOwner)
        val shparkleButton = binding.shparkleButton
        val shparkleButtonDisposable = shparkleButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Set before saving so that the success delivered to the locationResult observer
                // finishes the screen.
                saving = true
                viewModel.saveLocation()
            }
        bindToLifecycle(shparkleButtonDisposable, shparkleButton.context as? LifecycleOwner)
        // Each change to the search field's content starts a query, and the results arrive through
        // queryResult.
        binding.includedLayout.searchLocation.setOnSearchContentChanged {
            viewModel.searchQuery(it)
        }
        binding.includedLayout.searchLocation.resetState()
        BottomSheetBehavior.from(binding.coordinatorLayout).addBottomSheetCallback(SheetCallback(this))
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Zooms to 16.5 around the coordinates received from latLngResultView.
        val cameraUpdateFactory = CameraUpdateFactory.newLatLngZoom(latLong, 16.5f)
        map.animateCamera(cameraUpdateFactory)
        map.setOnCameraMoveStartedListener(CameraAndInsetsListener(this))
        map.setOnCameraIdleListener(CameraAndInsetsListener(this))
        // Cancelling the previous timer keeps at most one hint pending when the map becomes ready
        // again.
        timer?.cancel()
        val newTimer = Timer()
        timer = newTimer
        // Registers the timer's cancel with the activity's lifecycle through bindToLifecycle.
        bindToLifecycle(Disposable.fromAction(newTimer::cancel), this)
        // Runs ShowHintTask once, 3000 ms after the map is ready, on the timer's own background
        // thread.
        newTimer.schedule(
            ShowHintTask(
                this, 0
            ), TimeUnit.SECONDS.toMillis(3)
        )
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_VALUE = 0

        /**
         * Opens the chooser; with [fromMap] it starts from [location] (or the current location when
         * that is null), the way onCreate reads extra_from_searching and extra_starting_location.
         */
        fun createIntent(context: android.content.Context, fromMap: Boolean = false, location: Location? = null): Intent =
            Intent(context, ChooseYourLocationActivity::class.java).putExtras(
                androidx.core.os.bundleOf("extra_from_searching" to fromMap, "extra_starting_location" to location)
            )

        /**
         * getBoolean returns false when the extra is absent; when the intent has no extras, isTrue
         * receives null.
         */
        fun isFromSearching(intent: Intent): Boolean {
            return isTrue(intent.extras?.getBoolean("extra_from_searching"))
        }
    }
}
