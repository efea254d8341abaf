/*
 * Lets the user edit a car search filter held in a parcelable CarFilter and hands the edited
 * filter back to the calling screen. onCreate takes the filter from the saved state or the launch
 * intent and builds the range sliders and property pickers. The seats, doors, body type,
 * transmission, fuel and colour controls are built only when the extended-filtering setting is on,
 * and the seller-type picker only when the professional-filtering setting is on.
 * readFilterFromViews copies every built control back into the filter. It runs before the filter
 * is returned through the confirm menu item and before the filter is written to saved state, so
 * both carry what is on screen.
 */
package com.peldarex.android.cars.filtering

import com.jakewharton.rxbinding4.view.clicks
import acceptoffer.ActivityActionConsumer
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.LifecycleOwner
import app.resources5.pingSettings
import app.callbacks.CallbackDispatcher
import app.cars.filtering.FilterActivityResultHandler
import app.cars.filtering.FilterCarsAction
import app.cars.filtering.FilterRangeLabelUpdater
import app.cars.filtering.MileageViewHolder
import app.cars.filtering.ColorFilterViewHolder
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity
import com.peldarex.android.ui.search.views.MultiPickerView
import app.binding2.ColorsBinding
import app.binding2.FilterSearchBinding
import app.dispatch2.DispatchHandler
import app.inbox.EventDispatcher
import app.ui.binding3.FilterDropdownView
import app.ui.binding3.LayoutVariantBinding as RangeFilterBinding
import app.helpers.createUnsafeLazy
import selection.SelectableOption
import app.collections.CollectionUtils
import org.joda.time.DateTime
import ui.home.search.RangeHolder
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.MenuResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.nav.routes.ScreenRoute
import db.LifecycleDisposables
import androidx.activity.enableEdgeToEdge
import session.PingSessionManager
import app.payment.dropin.ScreenTracker
import app.compat.ViewUtils2
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Screen for editing a CarFilter. The filter field is the single source of truth between the view
 * holders, saved state and the returned result.
 */
class FilterCarsActivity : Hilt_FilterCarsActivity() {
    /**
     * This value is evaluated once, when the class is first loaded. The age slider's upper bound
     * therefore stays fixed for the life of the process, even if the calendar year changes while
     * the process is running.
     */
    companion object {
        @JvmField
        val currentYear: Int = DateTime.now().year
    }

    /**
     * This field is injected. It supplies the seller types, body types, transmission types and
     * fuel types that fill the pickers in onCreate.
     */
    @Inject
    lateinit var identityManager: PingSessionManager

    /**
     * The view holders below are lateinit fields and are assigned in onCreate. The seats, doors
     * and colour holders are assigned only when extended filtering is on. Reading them with the
     * flag off throws UninitializedPropertyAccessException, so every access is guarded by the same
     * setting check.
     */
    lateinit var brandAndModelViewHolder: SelectableOption
    lateinit var ageViewHolder: RangeHolder
    lateinit var distanceViewHolder: MileageViewHolder
    lateinit var seatsViewHolder: RangeHolder
    lateinit var doorsViewHolder: RangeHolder
    lateinit var colorFilterViewHolder: ColorFilterViewHolder

    /**
     * The binding is built on first access. That first access is the setContentView call in
     * onCreate, so every later use of binding sees the same inflated views.
     */
    val binding: FilterSearchBinding by createUnsafeLazy { FilterCarsAction(this, 1).invoke() as FilterSearchBinding }

    /**
     * This is the filter being edited. It starts empty and is replaced in onCreate by the saved or
     * incoming filter when one is present.
     */
    var filter = CarFilter()
    /**
     * This is the search term from the intent. When it is not empty, onCreate opens the brand and
     * model picker straight away.
     */
    var prefillString = ""
    /**
     * Set in onCreate to "mi" for GB and "km" otherwise, then passed to the mileage holder and its
     * unit label.
     */
    var distanceUnit: String = "km"

    /**
     * Both launchers are registered while the activity is being constructed.
     * registerForActivityResult has to run before the activity is started, which is why these are
     * field initialisers and not calls made later.
     */
    val brandAndModelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterActivityResultHandler(this, 0))

    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterActivityResultHandler(this, 1))

    /**
     * Refreshes the brand and model row from filter.carModel. With no model, the row shows the
     * placeholder text in a faded colour and its value is set to an empty string. With a model, it
     * shows "brand model" in black, for example "A B" for brand A and model B.
     */
    fun updateBrandAndModel() {
        val layoutVariantBinding = this.brandAndModelViewHolder
        val carModel = this.filter.carModel
        val filterDropdownView = layoutVariantBinding.target as FilterDropdownView
        val root = filterDropdownView.root
        val unit = TimeUnit.MILLISECONDS
        val owner = root.context as? LifecycleOwner
        // throttleFirst lets through the first click in each 2000 ms window, so a quick double tap
        // starts only one action. The subscription is tied to the view's lifecycle owner on the
        // next line.
        val disposable = root.clicks().throttleFirst(2000L, unit)
            .subscribe(DispatchHandler(19, root, layoutVariantBinding))
        LifecycleDisposables.disposeWith(disposable, owner)
        val text = filterDropdownView.textView
        if (carModel == null) {
            layoutVariantBinding.value = ""
            text.text = text.context.getString(StringResources.brand_and_model)
            text.setTextColor(ContextCompat.getColor(text.context, ColorResources.shp_main_color_black_50))
        } else {
            val c = carModel.brand + " " + carModel.model
            layoutVariantBinding.value = c
            text.text = c
            text.setTextColor(ContextCompat.getColor(text.context, android.R.color.black))
        }
    }

    /**
     * Starts SelectCarBrandAndModelActivity through brandAndModelLauncher. A null term launches it
     * with no extras. A non-null term adds the prefill term, marks the model as optional and sets
     * the tracking source to "filters".
     */
    fun launchBrandAndModelPicker(prefillTerm: String?) {
        Intent().let { intent ->
            intent.setClass(this, SelectCarBrandAndModelActivity::class.java)

            if (prefillTerm != null) {
                intent.putExtra("extra_prefill_term", prefillTerm)
                intent.putExtra("extra_model_optional", true)
                intent.putExtra("extra_tracking_source", "filters")
            }
            this.brandAndModelLauncher.launch(intent)
        }
    }

    /**
     * Copies the state of every built control into filter. The mileage and age values are always
     * copied. Seats, doors, body, transmission, fuel and colours are copied only with extended
     * filtering on, and seller type only with professional filtering on, which matches the
     * controls onCreate built.
     */
    fun readFilterFromViews() {

        val distanceViewHolder = this.distanceViewHolder
        this.filter.maxMileage = distanceViewHolder.mileage
        // The label is cast to String. A holder whose label is some other CharSequence would throw
        // here, and the same holds for the age, seats and doors labels.
        this.filter.mileageString = distanceViewHolder.label as String

        val ageViewHolder = this.ageViewHolder
        this.filter.minAge = ageViewHolder.min
        this.filter.maxAge = ageViewHolder.max
        this.filter.ageString = ageViewHolder.label as String

        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
            val seatsViewHolder = this.seatsViewHolder
            this.filter.carSeatsMax = seatsViewHolder.max
            this.filter.carSeatsMin = seatsViewHolder.min
            this.filter.seatsString = seatsViewHolder.label as String

            val doorsViewHolder = this.doorsViewHolder
            this.filter.carDoorsMin = doorsViewHolder.min
            this.filter.carDoorsMax = doorsViewHolder.max
            this.filter.doorsString = doorsViewHolder.label as String
            this.filter.bodyTypes = binding.categoryFilter.selectedProperties
            this.filter.bodyTypesString = binding.categoryFilter.getSelectedNames()
            this.filter.transmissionTypes = binding.brandFilter.selectedProperties
            this.filter.transmissionTypeString = binding.brandFilter.getSelectedNames()
            this.filter.fuelEngineTypes = binding.locationFilter.selectedProperties
            this.filter.fuelEngineTypeString = binding.locationFilter.getSelectedNames()
            val layoutVariantBinding = this.colorFilterViewHolder
            this.filter.selectedColors = layoutVariantBinding.state
        }

        // The seller-type grid is scanned twice. The first pass keeps only the first selected
        // property that is not "all". The second pass joins the names of every selected property
        // that is not "all".
        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
            var carProperty: CarProperty? = null
            val carPropertyFilterBinding = binding.carPropertyInput.binding
            // This cast requires the picker's third child to be a GridLayout. Each child must be a
            // MultiPickerView tagged with a CarProperty, or the casts in the loops throw.
            val childCount = (carPropertyFilterBinding.thirdChild as GridLayout).childCount

            for (i in 0 until childCount) {
                val childAt = (carPropertyFilterBinding.thirdChild as GridLayout).getChildAt(i) as MultiPickerView
                val tag = childAt.tag as CarProperty
                // The "all" option is skipped. When only "all" is selected, or nothing is
                // selected, sellerType stays null.
                if (tag.id != "all" && childAt.isSelected) {
                    carProperty = tag
                    break
                }
            }
            this.filter.sellerType = carProperty

            val carPropertyFilterBinding2 = binding.carPropertyInput.binding
            val childCount2 = (carPropertyFilterBinding2.thirdChild as GridLayout).childCount
            var name = ""

            for (i2 in 0 until childCount2) {
                val childAt2 = (carPropertyFilterBinding2.thirdChild as GridLayout).getChildAt(i2) as MultiPickerView
                val tag2 = childAt2.tag as CarProperty

                // This destructures the tag into its first two components, used here as the id and
                // the display name.
                val (propertyId, propertyName) = tag2
                var name2 = propertyName

                if (propertyId != "all" && childAt2.isSelected) {
                    // A comma separator is added before every name except the first. With A and B
                    // selected, name goes "" to "A" to "A, B".
                    if (!TextUtils.isEmpty(name)) {
                        name2 = ", " + name2
                    }
                    name += name2
                }
            }

            this.filter.sellerTypeString = name
        }

        // A maximum at the lower bound is stored just below it, with the minimum cleared
        val maxAge = this.filter.maxAge
        // For example, a slider left at 1970 is saved as maxAge 1969 with minAge 0. onCreate maps
        // any maxAge below 1970 back to 1970..1970 when the filter is reopened.
        if (maxAge == 1970) {
            this.filter.minAge = 0
            this.filter.maxAge = maxAge - 1
        }

        // Likewise, a mileage slider at its 5000 floor is saved as maxMileage 4999 with minMileage
        // 0. onCreate raises any value below 5000 back to 5000 on the next open.
        val maxMileage = this.filter.maxMileage
        if (maxMileage == 5000) {
            this.filter.minMileage = 0
            this.filter.maxMileage = maxMileage - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()
        // State restored from the bundle takes priority over the intent. On this path
        // prefillString stays empty, so the picker is not opened again after the activity is
        // recreated.
        if (savedInstanceState != null) {
            val parcelable = BundleCompat.getParcelable(savedInstanceState, "extra_cars_filter", CarFilter::class.java)
            if (parcelable != null) {
                this.filter = parcelable
            }

        } else {
            val intent = getIntent()
            if (intent != null) {
                val parcelable2 = IntentCompat.getParcelableExtra(intent, "extra_cars_filter", CarFilter::class.java)
                // A missing extra falls back to a fresh CarFilter, and a missing prefill string
                // falls back to an empty one.
                this.filter = parcelable2 ?: CarFilter()
                val stringExtra = intent.getStringExtra("extra_cars_prefill_string")
                this.prefillString = stringExtra ?: ""
            }
        }
        this.distanceUnit = if (pingSettings().isGbCountry()) "mi" else "km"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val unit = TimeUnit.MILLISECONDS
        val applyButton = binding.applyButton
        val owner = applyButton.context as? LifecycleOwner
        val disposable = applyButton.clicks().throttleFirst(2000L, unit)
            .subscribe(ActivityActionConsumer(applyButton, 13, this))
        LifecycleDisposables.disposeWith(disposable, owner)
        val resultsCountText = binding.resultsCountText
        val owner2 = resultsCountText.context as? LifecycleOwner
        val disposable2 = resultsCountText.clicks().throttleFirst(2000L, unit)
            .subscribe(EventDispatcher(resultsCountText, 22, this))
        LifecycleDisposables.disposeWith(disposable2, owner2)
        this.brandAndModelViewHolder = SelectableOption(binding.conditionFilter.root, CallbackDispatcher(this, 27))
        val filterRangeLabelUpdater = FilterRangeLabelUpdater(this, 0)
        // The age holder covers 1970 up to currentYear. The four lines that follow set its title
        // and its icons.
        this.ageViewHolder = RangeHolder(binding.brandAndModelFilter.rootView as LinearLayout, filterRangeLabelUpdater, 1970, FilterCarsActivity.currentYear)
        ((this.ageViewHolder.binding as RangeFilterBinding).secondView as TextView).setText(this.getString(StringResources.registration_year))
        ((this.ageViewHolder.binding as RangeFilterBinding).sixthView as ImageView).setImageResource(DrawableResources.slider_icon_old_car)
        ((this.ageViewHolder.binding as RangeFilterBinding).fifthView as ImageView).setImageResource(DrawableResources.slider_icon_new_car)
        ((this.ageViewHolder.binding as RangeFilterBinding).firstView as ImageView).setImageResource(DrawableResources.filter_icon_registration_date)
        // The mileage holder is built here, but it is configured only after the filter's values
        // are normalised further down.
        this.distanceViewHolder = MileageViewHolder(binding.maxPriceInput.rootView as LinearLayout)

        // The seller-type picker is shown only with professional filtering on. It is filled from
        // the account store's seller types, with custom icons and the "other" button turned off.
        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
            val carPropertyFilter = binding.carPropertyInput
            carPropertyFilter.setVisibility(View.VISIBLE)
            carPropertyFilter.useCustomIcons = false
            carPropertyFilter.hasOtherButton = false
            val accountStore = this.identityManager.accountStore
            val list = accountStore.sellerTypes
            carPropertyFilter.setPropertiesArrayList(ArrayList(CollectionUtils.copyList(list)))
            carPropertyFilter.setLeftIcon(ContextCompat.getDrawable(this, DrawableResources.ic_seller_type))
            carPropertyFilter.setTitleText(this.getString(StringResources.seller_type))
        }

        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
            val filterRangeLabelUpdater2 = FilterRangeLabelUpdater(this, 1)
            // The seats range gets 1 and 11 as its ends, and the doors range gets 1 and 7. Both
            // start hidden in the layout and are made visible here.
            this.seatsViewHolder = RangeHolder(binding.fuelFilter.rootView as LinearLayout, filterRangeLabelUpdater2, 1, 11)
            ((this.seatsViewHolder.binding as RangeFilterBinding).rootView as LinearLayout).setVisibility(View.VISIBLE)
            ((this.seatsViewHolder.binding as RangeFilterBinding).secondView as TextView).setText(this.getString(StringResources.Seats))
            ((this.seatsViewHolder.binding as RangeFilterBinding).sixthView as ImageView).setImageResource(DrawableResources.ic_two_seats)
            ((this.seatsViewHolder.binding as RangeFilterBinding).fifthView as ImageView).setImageResource(DrawableResources.ic_four_seats)
            ((this.seatsViewHolder.binding as RangeFilterBinding).firstView as ImageView).setImageResource(DrawableResources.ic_car_seat)
            val filterRangeLabelUpdater3 = FilterRangeLabelUpdater(this, 2)
            this.doorsViewHolder = RangeHolder(binding.mileageInput.rootView as LinearLayout, filterRangeLabelUpdater3, 1, 7)
            ((this.doorsViewHolder.binding as RangeFilterBinding).rootView as LinearLayout).setVisibility(View.VISIBLE)
            ((this.doorsViewHolder.binding as RangeFilterBinding).secondView as TextView).setText(this.getString(StringResources.Doors))
            ((this.doorsViewHolder.binding as RangeFilterBinding).sixthView as ImageView).setImageResource(DrawableResources.ic_car_two_doors)
            ((this.doorsViewHolder.binding as RangeFilterBinding).fifthView as ImageView).setImageResource(DrawableResources.ic_car_four_doors)
            ((this.doorsViewHolder.binding as RangeFilterBinding).firstView as ImageView).setImageResource(DrawableResources.ic_car_door)
            // Body types use custom icons and are filled from carProperties. Transmission and fuel
            // are filled from the account store's lists.
            val carPropertyFilter2 = binding.categoryFilter
            carPropertyFilter2.setVisibility(View.VISIBLE)
            carPropertyFilter2.setUseCustomIcons(true)
            val carProperties = this.identityManager.carProperties
            carPropertyFilter2.setPropertiesArrayList(carProperties)
            carPropertyFilter2.setLeftIcon(ContextCompat.getDrawable(this, DrawableResources.ic_car_body_type))
            carPropertyFilter2.setTitleText(this.getString(StringResources.body_type))
            val carPropertyFilter3 = binding.brandFilter
            carPropertyFilter3.setVisibility(View.VISIBLE)
            carPropertyFilter3.setPropertiesArrayList(CollectionUtils.copyList(this.identityManager.accountStore.transmissionTypes))
            carPropertyFilter3.setLeftIcon(ContextCompat.getDrawable(this, DrawableResources.ic_car_transmission))
            carPropertyFilter3.setTitleText(this.getString(StringResources.transmission))
            val carPropertyFilter4 = binding.locationFilter
            carPropertyFilter4.setVisibility(View.VISIBLE)
            carPropertyFilter4.setPropertiesArrayList(CollectionUtils.copyList(this.identityManager.accountStore.fuelTypes))
            carPropertyFilter4.setLeftIcon(ContextCompat.getDrawable(this, DrawableResources.ic_fuel_drop))
            carPropertyFilter4.setTitleText(this.getString(StringResources.fuel_engine))
            this.colorFilterViewHolder = ColorFilterViewHolder(binding.sortSpinner.root, FilterCarsAction(this, 0))
            (this.colorFilterViewHolder.target as ColorsBinding).root.setVisibility(View.VISIBLE)

        }
        // The following steps push the loaded filter into the controls. They have to run after
        // every holder has been built above.
        this.updateBrandAndModel()
        // This handles the 1969 value stored by readFilterFromViews, and any other year below the
        // slider's floor. It pins both ends to 1970 so setRange receives a value inside the
        // holder's range.
        if (this.filter.maxAge < 1970) {
            this.filter.minAge = 1970
            this.filter.maxAge = 1970
        }
        this.ageViewHolder.setRange(this.filter.minAge, this.filter.maxAge)
        // A mileage below the 5000 floor, including the 4999 stored for the floor, becomes 5000
        // before it is mapped to slider progress.
        if (this.filter.maxMileage < 5000) {
            this.filter.maxMileage = 5000
        }
        val mileageViewHolder = this.distanceViewHolder
        val maxMileage2 = this.filter.maxMileage
        val distanceUnit = this.distanceUnit
        mileageViewHolder.unit = distanceUnit
        mileageViewHolder.mileage = maxMileage2
        val mileageBinding = mileageViewHolder.binding as RangeFilterBinding
        val sixthView = mileageBinding.sixthView as SeekBar
        // Progress is counted in 5000 steps starting from 5000. For example, 5000 gives 0, 100000
        // gives 19 and 205000 gives 40. Setting max to 40 afterwards clamps any larger progress
        // down to 40.
        sixthView.progress = (maxMileage2 / 5000) - 1
        (mileageBinding.sixthView as SeekBar).max = 40
        (mileageBinding.fifthView as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.slider_icon_distance_short))
        (mileageBinding.fourthView as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.slider_icon_distance_long))
        (mileageBinding.firstView as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.filter_icon_mileage))
        val string = this.getString(StringResources.km)
        val thirdView = mileageBinding.thirdView as TextView
        thirdView.text = string
        thirdView.text = distanceUnit
        // The label is refreshed after the unit and mileage are set, so it shows the current value
        // in the chosen unit.
        mileageViewHolder.updateLabel()
        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
            binding.carPropertyInput.setSelectedCarPropertyType(this.filter.sellerType)
        }

        // Extended controls are restored only under the same flag that created them, because the
        // lateinit holders exist only then. The colour label is updated after its state is set.
        if (ViewUtils2.isTrue(pingSettings().settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
            this.seatsViewHolder.setRange(this.filter.carSeatsMin, this.filter.carSeatsMax)
            this.doorsViewHolder.setRange(this.filter.carDoorsMin, this.filter.carDoorsMax)
            binding.categoryFilter.setSelectedCarPropertyTypes(this.filter.bodyTypes)
            val layoutVariantBinding2 = this.colorFilterViewHolder
            layoutVariantBinding2.state = this.filter.selectedColors
            layoutVariantBinding2.updateColourLabel()
            binding.locationFilter.setSelectedCarPropertyTypes(this.filter.fuelEngineTypes)
            binding.brandFilter.setSelectedCarPropertyTypes(this.filter.transmissionTypes)

        }
        // A non-empty prefill term sends the user straight into the brand and model picker. The
        // result then comes back through brandAndModelLauncher.
        if (this.prefillString.length > 0) {
            this.launchBrandAndModelPicker(this.prefillString)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.getMenuInflater().inflate(MenuResourceIds.menu_filter, menu)
        return true
    }

    /**
     * Home triggers the back dispatcher, which leaves without setting a result. The confirm item
     * reads the controls into filter, returns it with RESULT_OK and closes the screen. Any other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val filterSuccessId: Int
        var optionsItemSelected: Boolean
        if (menuItem.itemId == android.R.id.home) {
            this.onBackPressedDispatcher.onBackPressed()
            optionsItemSelected = true
        } else {
            filterSuccessId = ViewIds.menu_filter_success
            if (menuItem.itemId == filterSuccessId) {
                this.readFilterFromViews()
                val intent = Intent()
                intent.putExtra("extra_cars_filter", this.filter)
                // The caller reads the filter back under "extra_cars_filter".
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
                optionsItemSelected = true
            } else {
                optionsItemSelected = super.onOptionsItemSelected(menuItem)
            }
        }
        return optionsItemSelected
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The controls are read before saving, so the saved filter matches the screen and not just
        // the last confirmed state. onCreate reads it back under the same key.
        this.readFilterFromViews()
        outState.putParcelable("extra_cars_filter", this.filter)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from the brand and model picker, so each
        // return logs the screen again.
        ScreenTracker.trackScreen(this, ScreenRoute("filters/car"))
    }
}
