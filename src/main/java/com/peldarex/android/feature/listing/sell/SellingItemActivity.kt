package com.peldarex.android.feature.listing.sell

import app.livedata.events.StatusResult
import app.callbacks4.TaskCallback
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import searchablelist.SearchableListViewModel
import app.support.ItemActionHelper
import app.sell.BuyNowSettingsViewModel
import app.listing.sheet.CascaderViewModel
import app.listeners3.CategorySelectionListener
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import app.error.ui.ErrorDisplayMode
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment
import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment
import com.peldarex.android.feature.listing.location.PointOfSaleFragment
import databinding.SellingItemBinding
import app.policy.DefaultPolicy
import app.policy.Policy as DeliveryState
import app.policy.FlagSet
import app.policy.LenientPolicy
import app.policy.NoOptionSelected
import app.policy.PolicyFlags
import app.policy.SelectedOptions
import app.policy.SellingOptionsViewModel
import app.policy.StrictPolicy
import app.resources5.MessageBroadcasts
import app.rx.disposeWith
import app.error.ui.HandlerRegistry
import errors.findError
import errors.handleUnhandledErrors
import app.compat.formatAsPrice
import app.compat.isNotFalse
import db.isTrue
import app.compat.orZero
import app.image.ImageLoader
import app.mapper.EntityMapper
import app.resources2.LocationProvider
import app.mapper2.RemoteEntityMapper2
import photos.PhotosCallbacks
import app.obritor.ObriTorState
import taxonomy.CategoryPropertiesViewModel
import repository.ItemRemoteRepository
import app.resources6.DrawableIds
import app.resources6.StringResources
import app.resources6.ViewIds
import app.dialog.SelectionViewModel
import app.ping.SettingsManager
import app.resources3.ScrollChangedListener
import app.resources3.ToolbarElevationController
import com.jakewharton.rxbinding4.view.clicks
import views.hideSoftInputModeOnDescendantFocusChange
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Subclasses provide the five abstract state members and four abstract hooks; onCreate reads
 * loadingState, saveState, saveResult and errorState while it runs, so the overrides must be
 * initialised before then.
 */
abstract class SellingItemActivity : Hilt_SellingItemActivity(),
    CategorySelectionListener,
    ItemRemoteRepository,
    PhotosCallbacks {

    @Inject
    lateinit var analytics: TaskCallback

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    @Inject
    lateinit var navigator: RemoteEntityMapper2

    @Inject
    lateinit var sellNavigator: RemoteEntityMapper2

    @Inject
    lateinit var itemRepository: EntityMapper

    @Inject
    lateinit var searchableBrandsListSource: ItemActionHelper

    @Inject
    lateinit var locationManager: LocationProvider

    @Inject
    lateinit var pingSettings: SettingsManager

    /**
     * Inflated on first access, which happens in onCreate's setContentView; every view reference
     * and categoryTextSize go through this one instance.
     */
    val binding by lazy { SellingItemBinding.inflate(layoutInflater) }

    private val itemViewModel by viewModels<SelectionViewModel>()
    private val brandsViewModel by viewModels<SearchableListViewModel>()
    private val priceViewModel by viewModels<ObriTorState>()
    private val locationViewModel by viewModels<CascaderViewModel>()
    private val categoryViewModel by viewModels<BuyNowSettingsViewModel>()
    // The buy now and delivery settings of the form, handed to the subclasses' view models.
    internal val settingsViewModel: BuyNowSettingsViewModel get() = categoryViewModel
    val sellingOptionsViewModel by viewModels<SellingOptionsViewModel>()
    val propertiesViewModel by viewModels<CategoryPropertiesViewModel>()

    /**
     * The id of the item being edited, from the "ItemId" extra that the edit screen is started
     * with; a missing or empty one means a new listing, not an edit.
     */
    private val isEditModeValue by lazy { intent.getStringExtra("ItemId") ?: "" }

    /**
     * Lazy, so the category view's text size is read only after the binding exists; it is used as
     * the icon size for the category image in onCategorySelected and updateCategory.
     */
    private val categoryTextSize by lazy { binding.categoryView.textSize.toInt() }

    /**
     * On RESULT_OK the launched screen's data is passed back as this activity's own result and the
     * form closes; any other code leaves the form open.
     */
    val primaryResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK, result.data)
                finish()
            }
        }

    /**
     * On RESULT_OK the form closes without setting a result of its own, so the caller sees
     * whatever result was set earlier, or the default cancel.
     */
    val secondaryResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    /** The delivery options picked last (app.callbacks4.TaskCallback kind 14 keeps it); null until there is one. */
    var selectedOptionState: DeliveryState? = null
        private set

    /**
     * The only writer of selectedOptionState, because its setter is private.
     */
    fun updateSelectedOption(state: DeliveryState) {
        selectedOptionState = state
    }

    /**
     * Opens the delivery options screen. On RESULT_OK its choice replaces the stored selection's
     * options (or, with none yet, starts one under the category's maximum) and becomes the shown
     * state; other result codes change nothing.
     */
    val deliveryOptionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Picks the base to update: a stored SelectedOptions if there is one; otherwise, while
            // the view model shows NoOptionSelected, a fresh changeable selection that carries
            // only that state's maxDeliveryPrice and the view model's currency; any other state
            // leaves it null, so the result is dropped.
            val selected = selectedOptionState as? SelectedOptions ?: (sellingOptionsViewModel.optionStateLive.value as? NoOptionSelected)?.let {
                SelectedOptions(true, app.policy.DeliveryInformationSelected(com.peldarex.android.core.common.entity.item.SellingOptions(maxDeliveryPrice = it.maxDeliveryPrice), sellingOptionsViewModel.currency, null), false)
            }
            if (result.resultCode == RESULT_OK && data != null && selected != null) {
                val information = selected.deliveryInformationSelected
                // copy keeps every other selling option and overwrites three of them. Missing
                // extras give false, false and a null price; a price string of "4.50" becomes
                // 4.50, and a non-numeric one becomes null.
                val options = information.sellingOptions.copy(
                    collection = data.getBooleanExtra("extra_collection_enabled", false),
                    transaction = data.getBooleanExtra("extra_delivery_enabled", false),
                    shippingPrice = data.getStringExtra("extra_delivery_price")?.toBigDecimalOrNull(),
                )
                // canChange is taken from the base selection, so a fresh base yields a changeable
                // state.
                val state = SelectedOptions(selected.canChange, information.copy(sellingOptions = options), false)
                updateSelectedOption(state)
                // The stored copy and the view model receive the same state object.
                sellingOptionsViewModel.optionState.value = state
            }
        }

    /**
     * One loader, shared by both category methods for the category icon.
     */
    private val imageLoader = ImageLoader(3)

    val isEditMode: Boolean
        get() {
            // True for any non-empty "ItemId" extra; a missing extra falls back to "", which means
            // a new listing.
            return isEditModeValue.length > 0
        }

    abstract val loadingState: LiveData<Boolean>

    abstract val state: DeliveryState

    abstract val saveState: MutableLiveData<Boolean>

    abstract val errorState: MutableLiveData<List<PeldarexError>>

    abstract val saveResult: LiveData<StatusResult<Item>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only the edit screen gets a back icon; it is set before setSupportActionBar takes the
        // toolbar over.
        if (isEditMode) {
            binding.toolbar.setNavigationIcon(DrawableIds.ic_navigation_back)
        }
        setSupportActionBar(binding.toolbar)

        val actionBar = ToolbarElevationController(binding.toolbar, supportActionBar)
        // When the action bar is shown or hidden, the options menu is invalidated so it is rebuilt
        // for the new state.
        actionBar.addOnActionBarVisibility {
            invalidateOptionsMenu()
        }
        val scrollView = binding.scrollView
        actionBar.setElevationEnabled(true)
        // The listener feeds the scroll view's position to the controller, so the toolbar
        // elevation can follow scrolling.
        scrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollChangedListener(0, scrollView, actionBar)
        )

        hideSoftInputModeOnDescendantFocusChange(this)
        // Moves focus to the root view so the form opens without focus in one of its input fields.
        binding.root.requestFocus()

        // Touches the injected analytics; no event is sent from here
        analytics.let { isEditMode }

        binding.itemDetailsView.setTitle(
            MessageBroadcasts.getUiDict(this).get("item_detail.property_container_label", "")
        )
        binding.itemDetailsView.setOnItemSelected {
            binding.root.requestFocus()
        }

        // Titles are capped at 45 characters.
        binding.titleView.setTitleMaxLength(45)

        // Any change to the category's options rebuilds the options menu.
        categoryViewModel.optionsState.observe(this) {
            invalidateOptionsMenu()
        }
        // The category's description limit, of which the description's counter shows what is left.
        categoryViewModel.optionsStateSource.observe(this) { binding.descriptionView.setDescriptionMaxLength(it) }

        // Only new listings get the title hint; with no dictionary entry the hint is empty.
        if (!isEditMode) {
            binding.titleView.setTitleHint(
                MessageBroadcasts.getUiDict(this).get("sell_title") ?: ""
            )
        }

        val sellButton = binding.sellButton
        val sellButtonOwner = sellButton.context as? LifecycleOwner
        // throttleFirst runs the first tap in each 2-second window and drops the rest; taps at 0
        // s, 0.5 s and 2.1 s save twice, at 0 s and 2.1 s. The subscription is tied to the button
        // context's lifecycle.
        sellButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onSaveClicked() }
            .disposeWith(sellButtonOwner)

        // The edit screen gets its own price fragment. commitAllowingStateLoss does not throw if
        // the state has already been saved, but the transaction can then be lost on restore.
        val priceFragment = if (isEditMode) {
            EditItemNewPriceFragment()
        } else ItemNewPriceFragment()
        supportFragmentManager.beginTransaction().run {
            replace(ViewIds.priceCurrencyHolder, priceFragment)
            commitAllowingStateLoss()
        }

        // Only new listings get a point of sale, seeded with the current location; without one,
        // the bundle carries null.
        if (!isEditMode) {
            val currentLocation = locationManager.getCurrentLocation()
                ?.run { PeldarexGeoPosition(latitude, longitude) }

            supportFragmentManager.beginTransaction().run {
                replace(
                    ViewIds.pointOfSaleHolder,
                    PointOfSaleFragment().apply {
                        arguments = bundleOf("selected_location" to currentLocation)
                    }
                )
                commitAllowingStateLoss()
            }
        }

        // Hidden at first, and shown only while locationViewModel reports true; null or false hide
        // it.
        binding.cascaderView.setToggleVisible(false)

        locationViewModel.toggleSelected.observe(this) {
            binding.cascaderView.setToggleVisible(it == true)
        }

        // The search source is assigned before the brands are observed, so the list has a source
        // to query.
        brandsViewModel.searchSource = searchableBrandsListSource
        brandsViewModel.brands.observe(this) {
            binding.itemDetailsView.setBrands(it)
        }

        // Any success from the item view model clears the category type error.
        itemViewModel.successLiveData.observe(this) {
            binding.categoryTypeView.setErrorText(null)
        }

        propertiesViewModel.items.observe(this) {
            binding.itemDetailsView.setContent(it)
        }

        // The details section is visible only when hasProperties is true; null hides it.
        propertiesViewModel.hasProperties.observe(this) {
            binding.itemDetailsView.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        // Runs after the views are wired, so subclass overrides that call super can rely on them.
        observeViewModels(savedInstanceState)

        val deliveryContainer = binding.deliveryContainer
        val deliveryOwner = deliveryContainer.context as? LifecycleOwner
        // Uses the same 2-second throttle as the sell button and passes the subclass's current
        // state, not selectedOptionState, to onStateChanged.
        deliveryContainer.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onStateChanged(state) }
            .disposeWith(deliveryOwner)

        // Edit mode always reads as edit. Otherwise the label is "Continue" only when
        // listingSubscription is true; missing settings give the sell text.
        binding.sellButton.setText(if (isEditMode) {
            getString(StringResources.edit_button_text)
        } else {
            if (pingSettings.settingsProvider.combinedSettings?.listingSubscription.isTrue()) {
                getString(StringResources.Continue)
            } else {
                getString(StringResources.sell_button_text)
            }
        })
    }

    abstract fun onItemLoaded(item: Item)

    abstract fun onStateChanged(state: DeliveryState)

    abstract fun onSaveClicked()

    abstract fun openItemStore(action: PeldarexAction)

    /**
     * Open so subclasses can add observers; overrides should call super, because the save,
     * loading, result and error wiring lives here.
     */
    open fun observeViewModels(savedInstanceState: Bundle?) {
        saveState.observe(this) {
            binding.sellButton.setLoading(it == true)
        }

        observeCategory()

        // Only a false or null value hides the loading UI; true changes nothing here.
        loadingState.observe(this) {
            if (it != true) {
                hideLoading()
            }
        }

        saveResult.observe(this) {
            onSaveResult(it)
        }

        // A refused listing's errors go to their fields (showErrors) and to the screen's handlers.
        errorState.observe(this) {
            showErrors(it)
        }

        // Any price input change re-renders the delivery summary from the abstract state.
        priceViewModel.inputState.observe(this) {
            showState(state)
        }
    }

    /**
     * A null category is ignored. The selection sheet is dismissed if it is showing, the section
     * matching the category is switched, and the category is applied right away. It is applied
     * once more when the icon-load callback fires, a callback that uses nothing it is handed.
     */
    override fun onCategorySelected(category: Category?) {
        category ?: return

        (supportFragmentManager.findFragmentByTag("tag_category_selection_fragment")
                as? CategorySelectionBottomSheet)
            ?.dismiss()

        imageLoader.load(
            binding.categoryView,
            category.getImageAsset(false),
            categoryTextSize
        ) {
            categoryViewModel.applyCategory(category)
        }

        when {
            category.isCarsCategory() -> showCarProperties()
            category.isAHousingCategory() -> showHousingProperties(category)
            else -> {
                binding.categoryBottomShadow.visibility = View.VISIBLE
                removeCarProperties()
            }
        }

        categoryViewModel.applyCategory(category)
    }

    /**
     * Shows the form's category (the edit screen's loaded item, the sell form's pick): its name,
     * its icon and its car or housing section, as a pick does (the sell form shows those two from
     * its view model's car and housing categories). It does not call onCategorySelected, whose
     * overrides hand the category to the view model, whose category state calls this again.
     */
    open fun updateCategory(category: Category?) {
        category ?: return
        binding.categoryView.setLeftText(category.name)
        imageLoader.load(binding.categoryView, category.getImageAsset(false), categoryTextSize) { binding.categoryView.setStartIcon(it) }
        when {
            // This branch must come first: for new listings, car and housing categories leave the
            // sections as they are, and only the edit screen switches them here.
            !isEditMode && (category.isCarsCategory() || category.isAHousingCategory()) -> Unit
            category.isCarsCategory() -> showCarProperties()
            category.isAHousingCategory() -> showHousingProperties(category)
            else -> {
                binding.categoryBottomShadow.visibility = View.VISIBLE
                removeCarProperties()
            }
        }
    }

    /**
     * Hands a category set from outside the selection sheet (the edit screen's loaded item) to the
     * category view model; null is ignored.
     */
    internal fun applyCategory(category: Category?) {
        category?.let { categoryViewModel.applyCategory(it) }
    }

    /**
     * Removes any car fragment first, so a housing category never keeps the car section, then
     * swaps which shadow is shown.
     */
    open fun showHousingProperties(category: Category) {
        removeCarProperties()
        binding.fragmentContainerBottomShadow.visibility = View.VISIBLE
        binding.categoryBottomShadow.visibility = View.GONE
    }

    /**
     * The tag lets removeCarProperties find the fragment later. A plain commit throws
     * IllegalStateException if it runs after the activity's state has been saved.
     */
    open fun showCarProperties() {
        supportFragmentManager.beginTransaction().run {
            replace(
                ViewIds.carPropertiesHolder,
                CarPropertiesFragment().apply {
                    arguments = bundleOf("arg_suggestion_context" to "")
                },
                "CarPropertiesFragment"
            )
            commit()
        }

        binding.carPropertiesHolder.visibility = View.VISIBLE
        binding.fragmentContainerBottomShadow.visibility = View.VISIBLE
        binding.categoryBottomShadow.visibility = View.GONE
    }

    /**
     * Views change only when a tagged car fragment is found; otherwise the holder and shadow stay
     * as they are, and callers set categoryBottomShadow themselves.
     */
    fun removeCarProperties() {
        val fragment = supportFragmentManager.findFragmentByTag("CarPropertiesFragment")
                as? CarPropertiesFragment

        if (fragment != null) {
            supportFragmentManager.beginTransaction().run {
                remove(fragment)
                commit()
            }

            binding.carPropertiesHolder.visibility = View.GONE
            binding.fragmentContainerBottomShadow.visibility = View.GONE
        }
    }

    /**
     * Each category the selling options view model emits is handled as a pick; subclasses can
     * override this to route it elsewhere.
     */
    open fun observeCategory() {
        sellingOptionsViewModel.selectedCategory.observe(this) {
            onCategorySelected(it)
        }
    }

    /**
     * Clears the button spinner and the full-screen overlay together.
     */
    fun hideLoading() {
        binding.sellButton.setLoading(false)
        binding.loadingOverlay.visibility = View.GONE
    }

    abstract fun showLoadingError()

    abstract fun showErrorDialog(title: String?, message: String?, showOk: Boolean)

    abstract fun handleError(error: PeldarexError)

    /**
     * Order matters. Field errors are shown and marked handled first. Unhandled, non-silent errors
     * with codes 11140 to 11142 then open dialogs. Every error, handled or not, then goes either
     * to showLoadingError (code 204) or to handleError, and then to the properties view model.
     * Code 2039 goes to the delivery line, and whatever is still unhandled goes to the shared
     * handler. For example, a title error plus a code 11141 error sets the title message, opens a
     * dialog with OK, passes both to handleError, and leaves nothing for the shared handler.
     */
    open fun showErrors(errors: List<PeldarexError>) {
        findError("title", errors)?.let {
            binding.titleView.setTitleError(it.getDisplayMessage(this))
            it.handled = true
        }

        findError("description", errors)?.let {
            binding.descriptionView.setDescriptionError(it.getDisplayMessage(this))
            it.handled = true
        }

        findError("category", errors)?.let {
            binding.categoryView.setErrorText(it.getDisplayMessage(this))
            it.handled = true
        }

        findError("category_type", errors)?.let {
            binding.categoryTypeView.setErrorText(it.getDisplayMessage(this))
            it.handled = true
        }

        errors
            .filter {
                !it.handled && it.type != ErrorDisplayMode.Silent
            }
            .forEach {
                // Codes other than these three fall through unchanged and stay unhandled for the
                // later steps.
                when (it.code) {
                    11140 -> {
                        showErrorDialog(null, null, false)
                        it.handled = true
                    }
                    11141,
                    11142 -> {
                        showErrorDialog(it.title, it.message, true)
                        it.handled = true
                    }
                }
            }

        errors.forEach {
            if (it.code == 204) {
                showLoadingError()
                it.handled = true
            } else {
                handleError(it)
            }
        }

        propertiesViewModel.applyErrors(errors)

        // These errors are marked handled after handleError and applyErrors have already received
        // them, so only the final shared handler skips them.
        errors.filter { it.code == 2039 }
            .forEach {
                it.handled = true
                binding.deliveryInfoView.setErrorMessage(it.message)
            }

        handleUnhandledErrors(this, errors, errorHandlerFactory)
    }

    /**
     * The three singleton policies map to fixed flag sets, NoOptionSelected maps to RELAXED, a
     * selection builds its flags from canChange, and anything else gives null.
     */
    fun showState(state: DeliveryState) {
        val visibilities: PolicyFlags? =
            when {
                state == StrictPolicy.INSTANCE -> FlagSet.STRICT
                state == LenientPolicy.INSTANCE -> FlagSet.LENIENT
                state == DefaultPolicy.INSTANCE -> FlagSet.DEFAULT
                state is NoOptionSelected -> FlagSet.RELAXED
                state is SelectedOptions -> {
                    FlagSet(
                        true,
                        state.canChange
                    )
                }
                else -> null
            }

        // Null, or an unrecognised state, hides the container. Selected options always show it;
        // other states show it only when both flags are true.
        binding.deliveryContainer.visibility =
            if (state is SelectedOptions || (visibilities?.nullable.isTrue() && visibilities?.cacheable.isTrue())) View.VISIBLE else View.GONE

        // Collection stays selected only while the chosen category allows it
        if (state is SelectedOptions) {
            val options = state.deliveryInformationSelected.sellingOptions
            val collectable = sellingOptionsViewModel.category?.sellingOptions?.collectable?.enabled
            // The change is written into the state's own options object, so whoever holds that
            // state sees collection switched off too.
            options.collection = collectable.isNotFalse() && options.collection
        }

        val message = when (state) {
            is DefaultPolicy -> ""
            is SelectedOptions -> {
                val selected = state.deliveryInformationSelected
                val option = selected.sellingOptions
                val transaction = option.transaction
                val isCollectionAvailable = option.collection
                val price = option.shippingPrice.orZero()

                // Traces: a zero price with delivery and no collection shows free delivery, and
                // with collection added it shows collection plus free delivery. A price of 5
                // without collection shows the priced delivery, and so does a zero price with
                // neither delivery nor collection. Collection without delivery shows "Collection",
                // and a price of 5 with both shows collection plus the priced delivery.
                when {
                    price <= BigDecimal.ZERO && transaction && !isCollectionAvailable -> {
                        getString(StringResources.Free_delivery)
                    }
                    price <= BigDecimal.ZERO && transaction && isCollectionAvailable -> {
                        getString(StringResources.Collection_n_Free_delivery)
                    }
                    isCollectionAvailable.not() -> {
                        val localized = price.formatAsPrice(selected.currency?.currencyCode)
                        getString(StringResources.price_delivery, localized)
                    }
                    transaction.not() -> getString(StringResources.Collection)
                    else -> {
                        val localized = price.formatAsPrice(selected.currency?.currencyCode)
                        getString(StringResources.Collection_n_price_delivery, localized)
                    }
                }
            }
            is LenientPolicy, is StrictPolicy -> getString(StringResources.Collection)
            is NoOptionSelected -> getString(StringResources.Choose_delivery_options)
            else -> null
        }

        binding.deliveryInfoView.setMessage(message ?: "")
    }

    /**
     * The loading UI is hidden on every result, whether or not it carries data.
     */
    open fun onSaveResult(result: StatusResult<Item>) {
        hideLoading()
        val item = result.data
        val actions = item?.actions ?: emptyList()

        // A store action takes precedence over the loaded item. If actions exist but none matches
        // OPEN_ITEM_STORE (case-insensitively), the item is loaded as without actions. With
        // null data, only hideLoading runs.
        if (actions.isNotEmpty()) {
            val storeActionId = ActionId.OPEN_ITEM_STORE.id()
            // Only the first matching action is opened; openItemStore then replaces onItemLoaded
            // for this result.
            val action = actions.firstOrNull {
                it.id.equals(storeActionId, ignoreCase = true)
            }
            if (action != null) {
                openItemStore(action)
                return
            }
        }

        if (item != null) {
            onItemLoaded(item)
        }
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_INT = 0

        const val NONE = 0
    }
}
