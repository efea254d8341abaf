/*
 * Shows a car search filter screen and returns the chosen filter to the caller. The screen
 * inflates its layout by hand, builds a view holder for each filter section and loads a single
 * `CarFilter` from saved state or the launching intent. `onCreate` pushes that filter into the
 * views. `readFiltersFromViews` copies the views back into it before the filter is returned as a
 * result or saved. Seats, doors, body, transmission, fuel and colour appear only when
 * `allowExtendedCarFiltering` is set, and seller type only when `allowProfessionalCarFiltering` is
 * set. Every method that touches those sections checks the same flag, because their holders exist
 * only under it.
 */
package com.peldarex.elisa.cars.filtering

import Oa.g_2
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.camera.camera2.internal.p
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.BrandAndModelModuleBinding
import bindings.ColorModuleBinding
import bindings.ItemDialogBinding
import callbacks.ActivityCallback
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.ui.search.views.CarPropertySingleSelectView
import com.peldarex.android.ui.search.views.FilterMultiSelectView
import com.peldarex.android.ui.search.views.MultiPickerView
import com.peldarex.elisa.core.entity.CarProperty
import com.peldarex.elisa.listing.car.SelectCarBrandAndModelActivity
import common.ValueReader
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import events.ActionFactory
import holders.BrandAndModelViewHolder
import holders.ColorFilterViewHolder
import holders.DistanceViewHolder
import holders.FilterButtonClickConsumer
import holders.FilterCarsCallbacks
import holders.RangeViewHolder
import app.dialogs.AnalyticsTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import location.LocationPermissionState
import modules.WarningBottomSheetBinding
import navigation.BackNavigationAction
import org.joda.time.DateTime
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.DrawableResources as DrawableResIds
import app.resources10.Layout2 as IapLayoutResIds
import com.peldarex.android.R.menu as IapMenuResIds
import app.resources10.StringResources as IapStringResIds
import app.resources9.ColorResources as ProfileColorIds
import strings.ParcelUtils
import utils.ErrorDisplayUtils

/**
 * Hilt activity whose `filter` field is the only filter state. Views are edited freely and are
 * copied into `filter` only when the user confirms or when state is saved.
 */
@AndroidEntryPoint
class FilterCarsActivity : Hilt_FilterCarsActivity() {

  companion object {
    /**
     * Evaluated once, when the companion is first loaded, so it keeps that year for the rest of
     * the process. It is the upper bound of the registration-year slider, whose lower bound is
     * 1970.
     */
    val currentYear = DateTime.now().year
  }

  /**
   * Launchers are registered as field initializers because AndroidX requires registration before
   * the activity reaches STARTED. Results from the brand and model picker are handled by
   * `FilterCarsCallbacks`.
   */
  val brandAndModelLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterCarsCallbacks(this, 3))

  /**
   * Registered at construction time for the same reason as the launcher above.
   */
  val extraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterCarsCallbacks(this, 4))

  /**
   * Injected by Hilt during `super.onCreate`. It supplies the seller, body, transmission and fuel
   * property lists, so those lists are only read after that call.
   */
  @Inject
  lateinit var identityManager: AnalyticsTracker

  /**
   * Read only from the intent on a fresh start. After recreation it stays empty, so the picker is
   * not relaunched.
   */
  var prefillString = ""
  /**
   * Overwritten in `onCreate` and then shown in the distance module's unit view.
   */
  var distanceUnit: String = "km"

  /**
   * Replaced in `onCreate` by a parcelled filter when one is found; otherwise the default instance
   * is kept.
   */
  var filter: CarFilter = CarFilter()

  /**
   * Assigned in `onCreate` before any holder is built, because every holder is created from one of
   * its modules.
   */
  lateinit var binding: ItemDialogBinding

  lateinit var brandAndModelViewHolder: BrandAndModelViewHolder
  lateinit var ageViewHolder: RangeViewHolder
  lateinit var distanceViewHolder: DistanceViewHolder
  /**
   * `seatsViewHolder`, `doorsViewHolder` and `colorFilterViewHolder` are initialized only under
   * `allowExtendedCarFiltering`. Reading them without that flag throws
   * `UninitializedPropertyAccessException`.
   */
  lateinit var seatsViewHolder: RangeViewHolder
  lateinit var doorsViewHolder: RangeViewHolder
  lateinit var colorFilterViewHolder: ColorFilterViewHolder

  /**
   * Shows either a placeholder title or the selected brand and model, and wires the module's click
   * stream. Each call adds a new subscription bound to the root's lifecycle owner; `owner` is null
   * when the context is not a `LifecycleOwner`. A model with brandName "A" and modelName "B" gives
   * the title "A B" in black. A null model clears `selectedText` and shows the placeholder at 50%
   * black.
   */
  fun updateBrandAndModelView() {
    val holder = brandAndModelViewHolder
    val carModel = filter.carModel
    val holderBinding = holder.binding
    val root: View = holderBinding.root
    val owner = root.context as? LifecycleOwner
    // `throttleFirst` lets the first click through and drops any further clicks within the next
    // 2000 ms, so the picker cannot be opened twice by a double tap.
    val disposable = root.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(LocationPermissionState(14, root, holder))
    LifecycleDisposables.bindToLifecycle(disposable, owner)
    val titleText = holderBinding.titleText
    if (carModel == null) {
      holder.selectedText = ""
      titleText.text = titleText.context.getString(IapStringResIds.brand_and_model)
      titleText.setTextColor(ContextCompat.getColor(titleText.context, ProfileColorIds.shp_main_color_black_50))
    } else {
      holder.selectedText = carModel.brandName + " " + carModel.modelName
      titleText.text = holder.selectedText
      titleText.setTextColor(ContextCompat.getColor(titleText.context, android.R.color.black))
    }
  }

  /**
   * With a non-null term, the picker gets the term, a flag marking the model as optional, and the
   * source "filters". With null, it starts with no extras. The picker's result comes back through
   * `brandAndModelLauncher`.
   */
  fun launchBrandAndModelPicker(prefillTerm: String?) {
    val intent = Intent(this, SelectCarBrandAndModelActivity::class.java)
    if (prefillTerm != null) {
      intent.putExtra("extra_prefill_term", prefillTerm)
      intent.putExtra("extra_model_optional", true)
      intent.putExtra("extra_tracking_source", "filters")
    }
    brandAndModelLauncher.launch(intent)
  }

  /**
   * Copies every visible section into `filter`, then rewrites the lowest slider positions into
   * open ranges. It runs both on confirm and on save, so the filter that is returned and the one
   * that is restored take the same form.
   */
  fun readFiltersFromViews() {
    filter.maxMileage = distanceViewHolder.selectedDistance
    filter.mileageString = distanceViewHolder.distanceText
    filter.minAge = ageViewHolder.selectedMin
    filter.maxAge = ageViewHolder.selectedMax
    filter.ageString = ageViewHolder.rangeText
    // This gate must match the one in `onCreate`, because the holders read inside it are only
    // initialized under the same flag.
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
      filter.carSeatsMax = seatsViewHolder.selectedMax
      filter.carSeatsMin = seatsViewHolder.selectedMin
      filter.seatsString = seatsViewHolder.rangeText
      filter.carDoorsMin = doorsViewHolder.selectedMin
      filter.carDoorsMax = doorsViewHolder.selectedMax
      filter.doorsString = doorsViewHolder.rangeText
      filter.bodyTypes = (binding.carBodyTypeModule as FilterMultiSelectView).getSelectedProperties()
      filter.bodyTypesString = (binding.carBodyTypeModule as FilterMultiSelectView).getSelectedPropertiesText()
      filter.transmissionTypes = (binding.carTransmissionTypeModule as FilterMultiSelectView).getSelectedProperties()
      filter.transmissionTypeString = (binding.carTransmissionTypeModule as FilterMultiSelectView).getSelectedPropertiesText()
      filter.fuelEngineTypes = (binding.carFuelEngineModule as FilterMultiSelectView).getSelectedProperties()
      filter.fuelEngineTypeString = (binding.carFuelEngineModule as FilterMultiSelectView).getSelectedPropertiesText()
      filter.selectedColors = colorFilterViewHolder.selectedColors
    }
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
      // Seller type is read straight from the grid children. Each child is a `MultiPickerView`
      // tagged with its `CarProperty`, and the "all" entry is never stored.
      val registrationNameBinding = (binding.carSellerTypeModule as CarPropertySingleSelectView).binding
      val gridLayout = registrationNameBinding.grid as GridLayout
      var carProperty: CarProperty? = null
      var i = 0
      val n = gridLayout.childCount
      // `carProperty` is reset at the top of every pass, so it is null if the loop runs out.
      // Children [all, private (selected), dealer] give "private"; if only "all" is selected, the
      // result is null.
      while (true) {
        carProperty = null
        if (i >= n) {
          break
        }
        val view = gridLayout.getChildAt(i) as MultiPickerView
        val carProperty2 = view.tag as CarProperty
        if (carProperty2.id != "all" && view.isSelected()) {
          carProperty = carProperty2
          break
        }
        i++
      }
      filter.sellerType = carProperty
      var str = ""
      // Builds the display text from every selected non-"all" child, not just the first. After the
      // first name, each name is passed through `ParcelUtils.concat` with ", " before it is
      // combined into `str`.
      for (i2 in 0 until n) {
        val view2 = gridLayout.getChildAt(i2) as MultiPickerView
        val carProperty3 = view2.tag as CarProperty
        if (carProperty3.id != "all" && view2.isSelected()) {
          var name = carProperty3.name
          if (!TextUtils.isEmpty(str)) {
            name = ParcelUtils.concat(", ", name)
          }
          str = p.k(str, name)
        }
      }
      filter.sellerTypeString = str
    }
    // The lowest slider position is stored as an open range below that limit.
    if (filter.maxAge == 1970) {
      // A slider maximum of 1970 becomes minAge 0 and maxAge 1969. `onCreate` turns any maxAge
      // below 1970 back into 1970–1970, so this encoding survives a save and restore.
      filter.minAge = 0
      filter.maxAge = filter.maxAge - 1
    }
    // Same rule for mileage: a maximum of 5000 is stored as minMileage 0 and maxMileage 4999.
    // `onCreate` raises anything below 5000 back to 5000.
    if (filter.maxMileage == 5000) {
      filter.minMileage = 0
      filter.maxMileage = filter.maxMileage - 1
    }
  }

  /**
   * Builds the error for a required child that was not found, naming it by resource name.
   * `getResourceName` itself throws `Resources.NotFoundException` for an unknown ID.
   */
  private fun missingViewException(view: View, id: Int): NullPointerException =
    NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

  /**
   * The order matters: bind views, then restore `filter`, then build holders, then push `filter`
   * into them, and only then launch the optional picker.
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Inflated with no parent; the root is later cast to `RelativeLayout`, and any other root type
    // throws `ClassCastException`.
    val view = getLayoutInflater().inflate(IapLayoutResIds.activity_filter_cars, null, false)
    // Each required child is looked up by ID; a missing one aborts `onCreate` with the error from
    // `missingViewException`.
    val applyButtonView = ViewBindings.findChildViewById<Button>(view, BillboardViewIds.applyButton)
      ?: throw missingViewException(view, BillboardViewIds.applyButton)
    val carAgeModule = WarningBottomSheetBinding.bindRange(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carAgeModule)
        ?: throw missingViewException(view, BillboardViewIds.carAgeModule))
    val carBodyTypeModule = ViewBindings.findChildViewById<FilterMultiSelectView>(view, BillboardViewIds.carBodyTypeModule)
      ?: throw missingViewException(view, BillboardViewIds.carBodyTypeModule)
    val carBrandAndModelModule = BrandAndModelModuleBinding.bind(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carBrandAndModelModule)
        ?: throw missingViewException(view, BillboardViewIds.carBrandAndModelModule))
    val carColorModule = ColorModuleBinding.bind(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carColorModule)
        ?: throw missingViewException(view, BillboardViewIds.carColorModule))
    val carDistanceModule = WarningBottomSheetBinding.bindDistance(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carDistanceModule)
        ?: throw missingViewException(view, BillboardViewIds.carDistanceModule))
    val carDoorsModule = WarningBottomSheetBinding.bindRange(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carDoorsModule)
        ?: throw missingViewException(view, BillboardViewIds.carDoorsModule))
    val carFuelEngineModule = ViewBindings.findChildViewById<FilterMultiSelectView>(view, BillboardViewIds.carFuelEngineModule)
      ?: throw missingViewException(view, BillboardViewIds.carFuelEngineModule)
    val carSeatsModule = WarningBottomSheetBinding.bindRange(
      ViewBindings.findChildViewById<View>(view, BillboardViewIds.carSeatsModule)
        ?: throw missingViewException(view, BillboardViewIds.carSeatsModule))
    val carSellerType = ViewBindings.findChildViewById<CarPropertySingleSelectView>(view, BillboardViewIds.carSellerTypeModule)
      ?: throw missingViewException(view, BillboardViewIds.carSellerTypeModule)
    val carTransmissionTypeModule = ViewBindings.findChildViewById<FilterMultiSelectView>(view, BillboardViewIds.carTransmissionTypeModule)
      ?: throw missingViewException(view, BillboardViewIds.carTransmissionTypeModule)
    val clearFiltersButton = ViewBindings.findChildViewById<TextView>(view, BillboardViewIds.clearFiltersButton)
      ?: throw missingViewException(view, BillboardViewIds.clearFiltersButton)
    val shadow = ViewBindings.findChildViewById<View>(view, BillboardViewIds.shadow)
      ?: throw missingViewException(view, BillboardViewIds.shadow)
    val rootLayout = view as RelativeLayout
    // The arguments must follow the binding constructor's parameter order, because several of them
    // share the same type.
    this.binding = ItemDialogBinding(rootLayout, applyButtonView, carAgeModule, carBodyTypeModule, carBrandAndModelModule, carColorModule, carDistanceModule, carDoorsModule, carFuelEngineModule, carSeatsModule, carSellerType, carTransmissionTypeModule, clearFiltersButton, shadow)
    setContentView(rootLayout)

    g_2.W0(this)
    // On recreation the saved filter wins and the intent is ignored. If the bundle holds no
    // filter, the default instance stays in place.
    if (bundle != null) {
      val parcelable = BundleCompat.getParcelable(bundle, "extra_cars_filter", CarFilter::class.java)
      if (parcelable != null) {
        filter = parcelable
      }
    } else {
      val intent = getIntent()
      if (intent != null) {
        // A missing intent extra falls back to a new `CarFilter`. A missing prefill extra leaves
        // `prefillString` empty.
        var roomAd = IntentCompat.getParcelableExtra(intent, "extra_cars_filter", CarFilter::class.java)

        if (roomAd == null) {
          roomAd = CarFilter()
        }
        filter = roomAd
        prefillString = intent.getStringExtra("extra_cars_prefill_string") ?: ""
      }
    }
    // Replaces the "km" default before the distance module is configured below.
    distanceUnit = com.bumptech.glide.b.D(this).b()

    // Setup Toolbar.
    val supportActionBar: ActionBar? = getSupportActionBar()
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true)
    }

    // Setup subviews.
    val applyButton = binding.applyButton as Button
    val applyOwner = applyButton.context as? LifecycleOwner
    val applyDisposable = applyButton.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(FilterButtonClickConsumer(applyButton, this, 0))
    LifecycleDisposables.bindToLifecycle(applyDisposable, applyOwner)
    val clearFilters = binding.clearFiltersButton as TextView
    val clearOwner = clearFilters.context as? LifecycleOwner
    val clearDisposable = org.bouncycastle.asn1.cryptopro.a.c(clearFilters, 2000L, TimeUnit.MILLISECONDS)
      .subscribe(FilterButtonClickConsumer(clearFilters, this, 1))
    LifecycleDisposables.bindToLifecycle(clearDisposable, clearOwner)
    // Must exist before `updateBrandAndModelView` runs later in this method.
    brandAndModelViewHolder = BrandAndModelViewHolder((binding.carBrandAndModelModule as BrandAndModelModuleBinding).root, ActivityCallback(this, 21))
    // The registration-year slider spans 1970 to the year held in `currentYear`.
    ageViewHolder = RangeViewHolder((binding.carAgeModule as WarningBottomSheetBinding).getRoot(), FilterCarsCallbacks(this, 1), 1970, currentYear)
    (ageViewHolder.binding.titleView as TextView).text = getString(IapStringResIds.registration_year)
    (ageViewHolder.binding.startView as ImageView).setImageResource(DrawableResIds.slider_icon_old_car)
    (ageViewHolder.binding.endIcon as ImageView).setImageResource(DrawableResIds.slider_icon_new_car)
    (ageViewHolder.binding.moduleIcon as ImageView).setImageResource(DrawableResIds.filter_icon_registration_date)
    distanceViewHolder = DistanceViewHolder((binding.carDistanceModule as WarningBottomSheetBinding).getRoot())
    // Seller-type options are loaded only when professional filtering is allowed, matching the
    // gate in `readFiltersFromViews`.
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setVisibility(View.VISIBLE)
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setUseCustomIcons(false)
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setHasOtherButton(false)
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setPropertiesArrayList(ArrayList(ValueReader.read(identityManager.carProperties.sellerTypes) as Collection<CarProperty>))
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setLeftIcon(ContextCompat.getDrawable(this, DrawableResIds.ic_seller_type))
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setTitleText(getString(IapStringResIds.seller_type))
    }
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
      // The seats range is 1 to 11 and the doors range is 1 to 7. Both modules are made visible
      // only here.
      seatsViewHolder = RangeViewHolder((binding.carSeatsModule as WarningBottomSheetBinding).getRoot(), FilterCarsCallbacks(this, 2), 1, 11)
      seatsViewHolder.binding.getRoot().setVisibility(View.VISIBLE)
      (seatsViewHolder.binding.titleView as TextView).text = getString(IapStringResIds.Seats)
      (seatsViewHolder.binding.startView as ImageView).setImageResource(DrawableResIds.ic_two_seats)
      (seatsViewHolder.binding.endIcon as ImageView).setImageResource(DrawableResIds.ic_four_seats)
      (seatsViewHolder.binding.moduleIcon as ImageView).setImageResource(DrawableResIds.ic_car_seat)
      doorsViewHolder = RangeViewHolder((binding.carDoorsModule as WarningBottomSheetBinding).getRoot(), FilterCarsCallbacks(this, 0), 1, 7)
      doorsViewHolder.binding.getRoot().setVisibility(View.VISIBLE)
      (doorsViewHolder.binding.titleView as TextView).text = getString(IapStringResIds.Doors)
      (doorsViewHolder.binding.startView as ImageView).setImageResource(DrawableResIds.ic_car_two_doors)
      (doorsViewHolder.binding.endIcon as ImageView).setImageResource(DrawableResIds.ic_car_four_doors)
      (doorsViewHolder.binding.moduleIcon as ImageView).setImageResource(DrawableResIds.ic_car_door)
      (binding.carBodyTypeModule as FilterMultiSelectView).setVisibility(View.VISIBLE)
      (binding.carBodyTypeModule as FilterMultiSelectView).setUseCustomIcons(true)
      (binding.carBodyTypeModule as FilterMultiSelectView).setPropertiesArrayList(identityManager.bodyTypes)
      (binding.carBodyTypeModule as FilterMultiSelectView).setLeftIcon(ContextCompat.getDrawable(this, DrawableResIds.ic_car_body_type))
      (binding.carBodyTypeModule as FilterMultiSelectView).setTitleText(getString(IapStringResIds.body_type))
      (binding.carTransmissionTypeModule as FilterMultiSelectView).setVisibility(View.VISIBLE)
      (binding.carTransmissionTypeModule as FilterMultiSelectView).setPropertiesArrayList(ValueReader.read(identityManager.carProperties.transmissionTypes))
      (binding.carTransmissionTypeModule as FilterMultiSelectView).setLeftIcon(ContextCompat.getDrawable(this, DrawableResIds.ic_car_transmission))
      (binding.carTransmissionTypeModule as FilterMultiSelectView).setTitleText(getString(IapStringResIds.transmission))
      (binding.carFuelEngineModule as FilterMultiSelectView).setVisibility(View.VISIBLE)
      (binding.carFuelEngineModule as FilterMultiSelectView).setPropertiesArrayList(ValueReader.read(identityManager.carProperties.fuelEngineTypes))
      (binding.carFuelEngineModule as FilterMultiSelectView).setLeftIcon(ContextCompat.getDrawable(this, DrawableResIds.ic_fuel_drop))
      (binding.carFuelEngineModule as FilterMultiSelectView).setTitleText(getString(IapStringResIds.fuel_engine))
      val colorModule: ColorModuleBinding = binding.carColorModule as ColorModuleBinding
      // Last of the holders gated by the extended flag; its selection is filled in further down.
      colorFilterViewHolder = ColorFilterViewHolder(colorModule.root, BackNavigationAction(this, 17))
      colorFilterViewHolder.binding.root.setVisibility(View.VISIBLE)
    }
    updateBrandAndModelView()
    // Undoes the open-range encoding: a stored maxAge of 1969 becomes 1970–1970, the lowest slider
    // position.
    if (filter.maxAge < 1970) {
      filter.minAge = 1970
      filter.maxAge = 1970
    }
    ageViewHolder.setRange(filter.minAge, filter.maxAge)
    // A stored maxMileage of 4999 becomes 5000. The progress is then (mileage / 5000) − 1, so 5000
    // gives 0 and 100000 gives 19. Progress is set before max is set to 40, and `setMax` then
    // clamps any progress above 40.
    if (filter.maxMileage < 5000) {
      filter.maxMileage = 5000
    }
    val mileageValue: Int = filter.maxMileage
    distanceViewHolder.unit = distanceUnit
    distanceViewHolder.selectedDistance = mileageValue
    (distanceViewHolder.binding.startView as SeekBar).progress = (mileageValue / 5000) - 1
    (distanceViewHolder.binding.startView as SeekBar).max = 40
    (distanceViewHolder.binding.endIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.slider_icon_distance_short))
    (distanceViewHolder.binding.moduleIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.slider_icon_distance_long))
    (distanceViewHolder.binding.mileageIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(this, DrawableResIds.filter_icon_mileage))
    (distanceViewHolder.binding.unitView as TextView).text = getString(IapStringResIds.km)
    (distanceViewHolder.binding.unitView as TextView).text = distanceUnit
    // Runs after the unit and distance are set, so the module displays them.
    distanceViewHolder.refresh()
    // Applies the saved seller type under the same flag that configured the view.
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowProfessionalCarFiltering)) {
      (binding.carSellerTypeModule as CarPropertySingleSelectView).setSelectedCarPropertyType(filter.sellerType)
    }
    // Pushes saved values into the extended holders, which were initialized above under the same
    // flag.
    if (LifecycleDisposables.isTrue(ErrorDisplayUtils.from(this).settingsProvider.combinedSettings?.allowExtendedCarFiltering)) {
      seatsViewHolder.setRange(filter.carSeatsMin, filter.carSeatsMax)
      doorsViewHolder.setRange(filter.carDoorsMin, filter.carDoorsMax)
      (binding.carBodyTypeModule as FilterMultiSelectView).setSelectedCarPropertyTypes(filter.bodyTypes)
      colorFilterViewHolder.selectedColors = filter.selectedColors
      colorFilterViewHolder.refresh()
      (binding.carFuelEngineModule as FilterMultiSelectView).setSelectedCarPropertyTypes(filter.fuelEngineTypes)
      (binding.carTransmissionTypeModule as FilterMultiSelectView).setSelectedCarPropertyTypes(filter.transmissionTypes)
    }
    // Opens the picker immediately with the prefill term; this only happens on a fresh start.
    if (prefillString.isNotEmpty()) {
      launchBrandAndModelPicker(prefillString)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    getMenuInflater().inflate(IapMenuResIds.menu_filter, menu)
    return true
  }

  /**
   * Home goes through the back dispatcher, so no result is set. The confirm item reads the views,
   * returns the filter with -1 (`Activity.RESULT_OK`) and finishes. Any other item goes to the
   * superclass.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    var z = true
    when (item.getItemId()) {
      android.R.id.home -> getOnBackPressedDispatcher().onBackPressed()
      BillboardViewIds.menu_filter_success -> {
        readFiltersFromViews()
        val intent = Intent()
        intent.putExtra("extra_cars_filter", filter)
        setResult(-1, intent)
        finish()
      }
      else -> z = super.onOptionsItemSelected(item)
    }
    return z
  }

  /**
   * Reads the views first so that in-progress slider and picker changes survive recreation. The
   * saved filter is stored already in open-range form.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    readFiltersFromViews()
    outState.putParcelable("extra_cars_filter", filter)
  }

  /**
   * Runs on every start, so the registration repeats each time the activity returns to the
   * foreground.
   */
  override fun onStart() {
    super.onStart()
    LifecycleDisposables.register(this, ActionFactory(1))
  }
}
