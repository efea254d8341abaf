/*
 * Shows a map and a bottom sheet where the user picks, labels and confirms a location, with
 * LocationViewModel holding the state. onCreate picks the starting data from the intent extras in
 * one of three ways. When coming from search, it publishes a passed-in starting location.
 * Otherwise it loads a saved location by id. If neither is available, it calls ping. The
 * currentLocationState observer then drives the screen: a non-null location is stored in latLong,
 * shown in the sheet by showLocation and followed by a new map fragment, while null switches to
 * showNotFoundState. onMapReady, the camera listener and MapTimerTask share googleMap, latLong and
 * mapTimer with the activity to centre the map and clear the confirm button's loading state.
 */
package com.peldarex.android.location.chooselocation

import C0.ParcelUtils as ViewClicks
import app.error.ui.HandlerRegistry
import app.error.ui.ErrorDisplayMode as ErrorSeverity
import app.resources10.Dimen as Dimens
import app.resources10.DrawableResources as Drawables
import app.resources10.ViewIds as Ids
import app.resources10.StringResources
import app.location.suggestion.LocationSuggestionAdapter
import b3.ChooseYourLocationBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.location.LocationViewModel
import com.peldarex.elisa.core.entity.settings.Location
import com.peldarex.elisa.core.entity.settings.LocationPreset
import com.peldarex.elisa.core.error.PeldarexError
import db.LifecycleDisposables
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import state.IapStoreState
import app.livedata.events.LoadState
import decorations.SpacingItemDecoration
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class ChooseYourLocationActivity : Hilt_ChooseYourLocationActivity(), OnMapReadyCallback {

    /**
     * Used only by handleErrors, which looks up one handler per error code.
     */
    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later view
     * lookup goes through this same instance.
     */
    private val binding: ChooseYourLocationBinding by lazy {
        ChooseYourLocationBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped view model from viewModels(), so its state outlives configuration changes of
     * this activity.
     */
    private val viewModel: LocationViewModel by viewModels()

    /**
     * Stays null until onMapReady; the camera idle listener reads it with safe calls.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Must be set before onMapReady reads it, or the lateinit access throws; the location observer
     * assigns it before adding the map fragment, and camera idle later overwrites it with the
     * camera target.
     */
    private lateinit var latLong: LatLng

    private lateinit var viewAdapter: LocationSuggestionAdapter

    /**
     * Not private so the camera listener can cancel it; onMapReady replaces it with a fresh Timer
     * each time.
     */
    var mapTimer: Timer? = null

    companion object {

        /**
         * Reads the "extra_from_searching" flag; when the intent has no extras, isTrue receives
         * null instead of a Boolean.
         */
        fun isFromSearching(intent: Intent): Boolean =
            LifecycleDisposables.isTrue(intent.extras?.getBoolean("extra_from_searching"))
    }

    /**
     * Handed to the suggestion adapter so that tapping a suggestion forwards that Location to
     * selectLocation.
     */
    private val itemCallback: (Location) -> Unit = { location ->
        viewModel.selectLocation(location)
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Passes the whole current text, or null, to setLabel on every edit; the other two
        // callbacks do nothing.
        override fun afterTextChanged(s: Editable?) {
            viewModel.setLabel(s?.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // From search: a parcelable starting location is published as-is, and only when it is
        // missing does the view model ping.
        if (isFromSearching(intent)) {
            val model = viewModel
            val startingLocation = intent.extras?.let {
                // BundleCompat gives the typed getParcelable on every API level.
                BundleCompat.getParcelable(it, "extra_starting_location", Location::class.java)
            }
            if (startingLocation != null) {
                // Posts SUCCESS directly with the passed location, skipping any loading state.
                model.mutableLocationState.postValue(IapStoreState(LoadState.SUCCESS, startingLocation))
            } else {
                model.ping()
            }
        } else {
            // An absent or empty saved id falls back to ping, the same as a missing starting
            // location.
            intent.extras?.getString("extra_saved_location_id").orEmpty().let {
                if (it.isEmpty())
                    viewModel.ping()
                else {
                    val model = viewModel
                    // Re-reads the same extra, so this equals the non-empty value checked above.
                    val savedLocationId = intent.extras?.getString("extra_saved_location_id").orEmpty()
                    // Load the saved location and publish it through the view model
                    val repository = model.savedLocationRepository
                    // The saved entity is mapped through toLocation, and LOADING is posted when
                    // the chain is subscribed; success posts SUCCESS with the mapped location,
                    // while any error falls back to ping so the screen still gets a location.
                    val single = repository.locationService.getSavedLocation(savedLocationId)
                    val disposable = SingleDoOnSubscribe(SingleMap(single) { saved -> repository.toLocation(saved) }) {
                        model.mutableLocationState.postValue(IapStoreState(LoadState.LOADING, null))
                    }.f(model.schedulerProvider.applySchedulers())
                        .subscribe(
                            { location -> model.mutableLocationState.postValue(IapStoreState(LoadState.SUCCESS, location)) },
                            { model.ping() }
                        )
                    model.compositeDisposable.b(disposable)
                }
            }
        }

        // All five streams drive the one confirm-button spinner directly, so whichever emitted
        // last decides whether it shows loading.
        with(viewModel) {
            locationState.observe(this@ChooseYourLocationActivity) {
                setLoading(it)
            }
            pingState.observe(this@ChooseYourLocationActivity) {
                setLoading(it)
            }
            geocodeState.observe(this@ChooseYourLocationActivity) {
                setLoading(it)
            }
            searchState.observe(this@ChooseYourLocationActivity) {
                setLoading(it)
            }
            presetConfigState.observe(this@ChooseYourLocationActivity) {
                setLoading(it)
            }
            currentLocationState.observe(this@ChooseYourLocationActivity) { location ->
                if (location != null) {
                    // latLong is assigned before addMapFragment because the new fragment's
                    // onMapReady reads it; each non-null emission replaces the map fragment again.
                    latLong = LatLng(location.latitude, location.longitude)
                    showLocation(location)
                    addMapFragment()
                } else {
                    showNotFoundState()
                }
            }
        }

        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Pads the root by the system bar insets and returns them unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        viewAdapter = LocationSuggestionAdapter(itemCallback)
        with(binding.bottomSheetContent.choosePageLocationList) {
            // Declares that item changes do not resize the list itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addItemDecoration(SpacingItemDecoration(context, Dimens.spacing_2x))
        }

        // bind click listeners
        val backArrow = binding.backArrow
        // Shared by every throttled click subscription below; each one uses a 2000 ms value, and
        // its disposable goes to addToLifecycle with the view's context cast to LifecycleOwner, or
        // null if that cast fails.
        val unit = TimeUnit.MILLISECONDS
        val backArrowOwner = backArrow.context as? LifecycleOwner
        val backArrowDisposable = ViewClicks.throttledClicks(backArrow, 2000L, unit).subscribe {
            finish()
        }
        LifecycleDisposables.addToLifecycle(backArrowDisposable, backArrowOwner)

        // Opened from settings: the sheet title reads "edit location" instead of its default text.
        if (LifecycleDisposables.isTrue(intent.extras?.getBoolean("extra_from_settings"))) {
            binding.bottomSheetContent.title.text = getString(StringResources.edit_location)
        }

        if (isFromSearching(intent))
            binding.confirmButton.setText(getString(StringResources.Update))

        // setup bottom sheet
        binding.bottomSheetContent.bottomSheetContainer.setBackgroundResource(Drawables.bottom_sheet_shape)
        // From here on, every change to the category selector, including setText in showLocation,
        // reaches setLabel.
        binding.bottomSheetContent.categorySelector.addTextChangedListener(textWatcher)

        binding.bottomSheetContent.searchLocation.setHint(getString(StringResources.choose_your_location_hint))

        val infoIcon = binding.bottomSheetContent.infoIcon
        val infoIconOwner = infoIcon.context as? LifecycleOwner
        val infoIconDisposable = ViewClicks.throttledClicks(infoIcon, 2000L, unit).subscribe {
            WhyWeNeedLocationInfoBottomSheet().show(supportFragmentManager, null)
        }
        LifecycleDisposables.addToLifecycle(infoIconDisposable, infoIconOwner)

        val pencilIcon = binding.bottomSheetContent.pencilIcon
        val pencilIconOwner = pencilIcon.context as? LifecycleOwner
        val pencilIconDisposable = ViewClicks.throttledClicks(pencilIcon, 2000L, unit).subscribe {
            // The pencil button fully expands the sheet so the location fields can be edited.
            BottomSheetBehavior.from(binding.chooseLocationBottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
        LifecycleDisposables.addToLifecycle(pencilIconDisposable, pencilIconOwner)

        val labelHome = binding.bottomSheetContent.labelHome
        val labelHomeOwner = labelHome.context as? LifecycleOwner
        val labelHomeDisposable = ViewClicks.throttledClicks(labelHome, 2000L, unit).subscribe {
            // The four label chips each select one fixed LocationPreset: HOME, WORK, PARTNER and
            // OTHER.
            viewModel.selectPreset(LocationPreset.HOME)
        }
        LifecycleDisposables.addToLifecycle(labelHomeDisposable, labelHomeOwner)

        val labelWork = binding.bottomSheetContent.labelWork
        val labelWorkOwner = labelWork.context as? LifecycleOwner
        val labelWorkDisposable = ViewClicks.throttledClicks(labelWork, 2000L, unit).subscribe {
            viewModel.selectPreset(LocationPreset.WORK)
        }
        LifecycleDisposables.addToLifecycle(labelWorkDisposable, labelWorkOwner)

        val labelPartner = binding.bottomSheetContent.labelPartner
        val labelPartnerOwner = labelPartner.context as? LifecycleOwner
        val labelPartnerDisposable = ViewClicks.throttledClicks(labelPartner, 2000L, unit).subscribe {
            viewModel.selectPreset(LocationPreset.PARTNER)
        }
        LifecycleDisposables.addToLifecycle(labelPartnerDisposable, labelPartnerOwner)

        val labelOther = binding.bottomSheetContent.labelOther
        val labelOtherOwner = labelOther.context as? LifecycleOwner
        val labelOtherDisposable = ViewClicks.throttledClicks(labelOther, 2000L, unit).subscribe {
            viewModel.selectPreset(LocationPreset.OTHER)
        }
        LifecycleDisposables.addToLifecycle(labelOtherDisposable, labelOtherOwner)

        val confirmButton = binding.confirmButton
        val confirmButtonOwner = confirmButton.context as? LifecycleOwner
        // Confirm hands the current selection to the view model via setLocation.
        val confirmButtonDisposable = org.bouncycastle.asn1.cryptopro.a.d(confirmButton, 2000L, unit).subscribe {
            viewModel.setLocation()
        }
        LifecycleDisposables.addToLifecycle(confirmButtonDisposable, confirmButtonOwner)

        // A non-empty query starts a view model search; clearing the text calls the supplied reset
        // callback instead.
        binding.bottomSheetContent.searchLocation.setOnSearchContentChanged { text, resetCallback ->
            if (text.isNotEmpty())
                viewModel.search(text)
            else
                resetCallback()
        }
        binding.bottomSheetContent.searchLocation.bindSearchStreams()

        BottomSheetBehavior.from(binding.chooseLocationBottomSheet).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the collapsed state triggers this call; sliding and every other state are
                // ignored.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    com.android.billingclient.api.O_2.f0(this@ChooseYourLocationActivity, currentFocus)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Centres the map on latLong at zoom 16.5, registers camera listeners, and then starts a
     * 3-second timer whose task clears the loading state unless camera movement cancels it first.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(latLong, 16.5f)
        )
        // Two separate listener instances of the same class are registered, one for each event;
        // both hold this activity.
        googleMap.setOnCameraMoveStartedListener(MyOnCameraMovingStartedListener(this))
        googleMap.setOnCameraIdleListener(MyOnCameraMovingStartedListener(this))

        // Cancels the timer from an earlier map, since each new location builds a new fragment and
        // calls onMapReady again.
        mapTimer?.cancel()
        val time = Timer()
        mapTimer = time
        // TimeUnit turns 3 seconds into the 3000 ms delay that Timer.schedule expects.
        time.schedule(MapTimerTask(this), TimeUnit.SECONDS.toMillis(3))
    }

    /**
     * Replaces whatever occupies the map container with a new SupportMapFragment and asks it for
     * the map, which arrives later through onMapReady.
     */
    private fun addMapFragment() {
        SupportMapFragment.newInstance()
            .also {
                supportFragmentManager
                    .beginTransaction()
                    .replace(Ids.map, it)
                    .commit()
                it.getMapAsync(this)
            }
    }

    /**
     * Every loading signal in the screen ends here as the confirm button's loading state.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.confirmButton.setLoading(isLoading)
    }

    /**
     * Works in two passes. First, each non-silent error goes to the handler for its code. Second,
     * silent errors not yet reported are shown as a message. For example, given A non-silent, B
     * silent and unreported, and C silent and reported, A is handled, B is shown and C is skipped.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        // First handle non-silent errors
        errors.forEach {
            if (it.severity != ErrorSeverity.Silent) {
                errorHandlerFactory.getHandler(it.code).handle(it, this)
            }
        }
        // Show silent errors that were not reported yet
        errors.filter { !it.reported }
            .forEach { errorModel ->
                if (errorModel.severity == ErrorSeverity.Silent) {
                    ErrorDisplayUtils.showMessage(
                        this,
                        errorModel.resolveMessage(this)
                    )
                }
            }
    }

    /**
     * Resets the sheet for a missing location: suggestions cleared, sheet collapsed, "could not
     * find" texts at base size, magnifying-lens icon, confirm disabled and the default peek
     * height.
     */
    private fun showNotFoundState() {
        com.android.billingclient.api.O_2.f0(this, currentFocus)
        // notifyDataSetChanged is needed because replacing items alone is not shown to notify the
        // list.
        viewAdapter.items = emptyList()
        viewAdapter.notifyDataSetChanged()
        BottomSheetBehavior.from(binding.chooseLocationBottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        with(binding) {
            com.bumptech.glide.b.Y(bottomSheetContent.title, false)
            com.bumptech.glide.b.Y(bottomSheetContent.infoIcon, false)
            com.bumptech.glide.b.Y(bottomSheetContent.searchLocation, false)
            com.bumptech.glide.b.Y(bottomSheetContent.noResultsHeader, false)
            com.bumptech.glide.b.Y(bottomSheetContent.noResultsBody, false)
            com.bumptech.glide.b.Y(bottomSheetContent.locationHeader, false)
            com.bumptech.glide.b.Y(divider, true)
            com.bumptech.glide.b.Y(confirmButton, true)
            com.bumptech.glide.b.Y(bottomSheetContent.pinIcon, true)
            com.bumptech.glide.b.Y(bottomSheetContent.pencilIcon, true)
            com.bumptech.glide.b.Y(bottomSheetContent.addLabelInformation, false)
            com.bumptech.glide.b.Y(bottomSheetContent.locationSuggestionInformation, true)
            // The size is already converted to pixels, so it is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            bottomSheetContent.choosePageErrorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(Dimens.textSizeBase).toFloat())
            bottomSheetContent.choosePageErrorTitle.text = getString(StringResources.could_not_find_location_title)
            bottomSheetContent.choosePageErrorInfo.text = getString(StringResources.could_not_find_location_header)
            bottomSheetContent.pencilIcon.setImageDrawable(ContextCompat.getDrawable(this@ChooseYourLocationActivity, Drawables.ic_magnifying_lens_24))
            // Nothing can be confirmed without a location.
            confirmButton.isEnabled = false
        }
        BottomSheetBehavior.from(binding.chooseLocationBottomSheet).setPeekHeight(
            resources.getDimension(Dimens.location_peek_default).toInt()
        )
    }

    /**
     * Fills the collapsed sheet with the chosen location: its primary and secondary lines at the
     * larger text size, the pencil icon and its label, and a peek height picked from where the
     * screen was opened and the preset.
     */
    fun showLocation(location: Location) {
        com.android.billingclient.api.O_2.f0(this, currentFocus)
        viewAdapter.items = emptyList()
        viewAdapter.notifyDataSetChanged()
        BottomSheetBehavior.from(binding.chooseLocationBottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        with(binding) {
            com.bumptech.glide.b.Y(bottomSheetContent.title, false)
            com.bumptech.glide.b.Y(bottomSheetContent.infoIcon, false)
            com.bumptech.glide.b.Y(bottomSheetContent.searchLocation, false)
            com.bumptech.glide.b.Y(bottomSheetContent.noResultsHeader, false)
            com.bumptech.glide.b.Y(bottomSheetContent.noResultsBody, false)
            com.bumptech.glide.b.Y(bottomSheetContent.locationHeader, false)
            com.bumptech.glide.b.Y(divider, true)
            com.bumptech.glide.b.Y(confirmButton, true)
            com.bumptech.glide.b.Y(bottomSheetContent.pinIcon, true)
            com.bumptech.glide.b.Y(bottomSheetContent.pencilIcon, true)
            // The add-label hint is shown only when the screen was not opened from search.
            com.bumptech.glide.b.Y(bottomSheetContent.addLabelInformation, !isFromSearching(intent))
            com.bumptech.glide.b.Y(bottomSheetContent.locationSuggestionInformation, true)
            bottomSheetContent.choosePageErrorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(Dimens.textSizeM10).toFloat())
            bottomSheetContent.choosePageErrorTitle.text = location.primaryLine
            bottomSheetContent.choosePageErrorInfo.text = location.secondaryLine
            bottomSheetContent.pencilIcon.setImageDrawable(ContextCompat.getDrawable(this@ChooseYourLocationActivity, Drawables.ic_pencil_24))
            // Enabled only while the view model holds a non-null current location.
            confirmButton.isEnabled = viewModel.currentLocationState.value != null
            // Writing the label here also fires textWatcher, which sends that same label back to
            // setLabel.
            bottomSheetContent.categorySelector.setText(location.label)
        }
        // The peek height depends on how the screen was opened. From search it uses the default
        // height. Otherwise an OTHER preset with a non-blank label gets the preset_other height,
        // and anything else gets the with_type height. For example, OTHER with the label "  "
        // counts as blank and gets with_type.
        BottomSheetBehavior.from(binding.chooseLocationBottomSheet).setPeekHeight(
            if (isFromSearching(intent))
                resources.getDimension(Dimens.location_peek_default).toInt()
            else if (location.preset == LocationPreset.OTHER &&
                !location.label.isNullOrBlank()
            ) {
                resources.getDimension(Dimens.location_peek_with_preset_other).toInt()
            } else {
                resources.getDimension(Dimens.location_peek_with_type).toInt()
            }
        )
    }

    /**
     * Timer runs this on its own background thread, so it switches to the UI thread before
     * clearing the loading state.
     */
    internal class MapTimerTask(private val activity: ChooseYourLocationActivity) : TimerTask() {
        override fun run() {
            activity.run {
                runOnUiThread {
                    setLoading(false)
                }
            }
        }
    }

    /**
     * Movement start cancels the pending timer so its task does not run; idle copies the camera's
     * target into latLong.
     */
    private class MyOnCameraMovingStartedListener(private val activity: ChooseYourLocationActivity) :
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener {

        override fun onCameraMoveStarted(reason: Int) {
            activity.mapTimer?.cancel()
        }

        override fun onCameraIdle() {
            // If the map or its camera target is null, latLong keeps its previous value.
            activity.googleMap?.cameraPosition?.target?.let { activity.latLong = it }
        }
    }
}
