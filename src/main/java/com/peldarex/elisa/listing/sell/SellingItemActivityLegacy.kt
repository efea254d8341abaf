/*
 * Drives the screen for creating or editing a listed item. It inflates the listing layout, wires
 * child fragments, view models and bottom sheets, and leaves saving, navigation and data sources
 * to subclasses through abstract members. Edit mode is on when the "ItemId" intent extra is
 * non-empty; it changes the toolbar icon, the price fragment, the location section and the button
 * text. onCreate must run before anything touches binding, and it ends by calling observeState.
 * Category picks from the property view, the brand and list pickers and item-details events all go
 * through onCategorySelected. Delivery state from several view models goes through
 * updateDeliveryOptions.
 */
package com.peldarex.elisa.listing.sell

import analytics.ListingAnalytics
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import brands.SearchableBrandsListSource
import brands.SearchableBrandsViewModel
import com.peldarex.elisa.core.disposeOnDestroy
import com.peldarex.elisa.core.entity.Category
import com.peldarex.elisa.core.entity.CollectEmailConfiguration
import com.peldarex.elisa.core.entity.PeldarexAction
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.entity.item.SellingOptions
import com.peldarex.elisa.core.entity.ping.Property
import com.peldarex.elisa.core.entity.settings.ShippingSettings
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.error.ThrowableMapper
import com.peldarex.elisa.custom.views.obriTorBottomSheet.ObriTorTypeBottomSheetViewModel
import com.peldarex.elisa.custom.views.select_list.SelectListViewModel
import com.peldarex.elisa.listing.buyer_options.SellingOptionComponentViewModel
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.listing.category.CategorySelectionBottomSheet
import com.peldarex.android.feature.listing.collectemail.CollectEmailActivity
import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment
import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment
import com.peldarex.android.feature.listing.photos.PhotosFragment
import com.peldarex.android.feature.listing.postageprice.EditShippingPriceBottomSheet
import com.peldarex.elisa.listing.sell.item_details.CategoryItemDetailsViewModel
import databinding.ListingBinding
import image.IconLoader
import kotlin.jvm.internal.i_2
import listing.R
import navigation.Navigator
import price.PriceUtils
import state.IapStoreState
import app.livedata.events.LoadState
import sellingoptions.SellingOptionsCardState
import sellingoptions.SellingOptionsViewState
import state.DataState
import taxonomydata.TaxonomyPropertyData
import taxonomyoption.TaxonomyPropertyOption
import toolbar.ToolbarController
import toolbar.ToolbarShadowScrollListener
import app.resources5.MessageBroadcasts as DialogUtils
import util.ProfileAccountMapper
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The entry point for item sale process.
 */
abstract class SellingItemActivityLegacy : Hilt_SellingItemActivityLegacy(),
    CategorySelectionBottomSheet.Listener,
    EditShippingPriceBottomSheet.Listener, PhotosFragment.Listener {

    /**
     * Used in this class only to track the screen opening in onCreate.
     */
    @Inject
    lateinit var analytics: ListingAnalytics

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ListingBinding

    /**
     * Passed to ThrowableMapper.showErrors as the last step of handleErrors.
     */
    @Inject
    lateinit var errorHandlerFactory: Navigator

    /**
     * Handed to searchableBrandsViewModel.listSource on every onCreate.
     */
    @Inject
    lateinit var searchableBrandsListSource: SearchableBrandsListSource

    protected val selectListViewModel: SelectListViewModel by viewModels()
    protected val searchableBrandsViewModel: SearchableBrandsViewModel by viewModels()
    /**
     * Its result is observed in observeState and forwarded unchanged to onSellingOptionChanged.
     */
    private val obriTorViewModel: ObriTorTypeBottomSheetViewModel by viewModels()
    private val imageLoader = IconLoader()
    /**
     * Receives each selected category, and its sellingOptionState is rendered by
     * updateDeliveryOptions through the observer set in onCreate.
     */
    private val secureDeliveryViewModel: SecureDeliveryViewModel by viewModels()

    /**
     * Selling options
     */
    val sellingOptionViewModel: SellingOptionComponentViewModel by viewModels()

    /**
     * Fills itemPropertiesView with its itemDetails, sends detailsEvent categories back into
     * onCategorySelected, and receives every error list from handleErrors.
     */
    private val categoryItemDetailsViewModel: CategoryItemDetailsViewModel by viewModels()

    /**
     * A missing extra becomes an empty string, which isEditMode reads as create mode. Being lazy,
     * the intent is read on first use, which is the isEditMode check in onCreate.
     */
    private val itemId by lazy {
        intent.getStringExtra("ItemId") ?: ""
    }
    /**
     * Lazy so resources are read only once the activity exists, on the first category selection.
     */
    private val categoryIconSize by lazy {
        resources.getDimensionPixelSize(R.dimen.category_icon_size)
    }

    /**
     * Nullable injected field; nothing in this class reads it.
     */
    @JvmField
    @Inject
    var taxonomyPropertyDataSource: ProfileAccountMapper<TaxonomyProperty, TaxonomyPropertyData>? = null

    @JvmField
    @Inject
    var taxonomyPropertyOptionSource: ProfileAccountMapper<TaxonomyProperty, TaxonomyPropertyOption>? =
        null

    /**
     * Observes the result live data related to the sell method.
     */
    open fun observeState(savedInstanceState: Bundle?) {
        // Null results are ignored. LOADING shows the button spinner and overlay, SUCCESS goes to
        // handleItemResult, ERROR clears loading before routing the errors, and any other state
        // does nothing.
        getResultLiveData().observe(this) { result ->
            if (result == null) return@observe
            when (result.loadState) {
                LoadState.LOADING -> {
                    binding.saveButton.setLoading(true)
                    binding.overlayView.visibility =
                        View.VISIBLE
                }
                LoadState.SUCCESS ->
                    handleItemResult(result)
                LoadState.ERROR -> {
                    hideLoading()
                    handleErrors(result.errors)
                }
                else -> Unit
            }
        }

        observeSellingOptions()

        // Only the errors of each property result are used here; the data is not read.
        getPropertiesLiveData().observe(this) { categoryPropertyResult ->
            categoryPropertyResult.errors?.let { errors ->
                handleErrors(errors)
            }
        }

        // The emitted settings are not read; each emission only re-renders the card from the
        // subclass's current sellingOptionState, and does nothing while that is null.
        shippingSettingsLiveData.observe(this) { _ ->
            sellingOptionState?.let { updateDeliveryOptions(it) }
        }

        obriTorViewModel.result.observe(this) {
            onSellingOptionChanged(it)
        }
    }

    /**
     * Replaces whatever is in carPropertiesHolder with a fresh fragment under the tag that
     * removeCarProperties looks up. It then shows the holder and its bottom shadow and hides the
     * category shadow.
     */
    open fun showCarProperties() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.carPropertiesHolder,
                CarPropertiesFragment().apply {
                    arguments = bundleOf("arg_suggestion_context" to "")
                },
                "CarPropertiesFragment"
            )
            .commit()
        binding.carPropertiesHolder.visibility = View.VISIBLE
        binding.fragmentContainerBottomShadow.visibility = View.VISIBLE
        binding.categoryBottomShadow.visibility = View.GONE
    }

    /**
     * Read by the shipping-settings observer and the delivery card chain; null makes both skip
     * their work.
     */
    abstract val sellingOptionState: SellingOptionComponentViewModel.State?

    fun startCollectEmail(
        messageChooseSafe: String?,
        emailSuggestion: String?,
        showEditEmailDialog: Boolean
    ) {
        // Builds the configuration from the given message and suggestion, which are nulls when
        // called for code 11140, plus the edit-dialog flag. The configuration is passed under
        // EXTRA_CONFIGURATION.
        val collectEmailConfig = CollectEmailConfiguration(
            messageChooseSafe,
            emailSuggestion,
            null,
            false,
            showEditEmailDialog,
            true
        )

        // Request code of the collect email screen
        startActivityForResult(
            Intent(this, CollectEmailActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "EXTRA_CONFIGURATION" to collectEmailConfig
                    )
                )
            },
            4583
        )
    }

    /**
     * Removes any car properties fragment first, which can hide fragmentContainerBottomShadow.
     * Setting that shadow VISIBLE afterwards is what leaves it shown.
     */
    open fun showCategoryBottomShadow(category: Category) {
        removeCarProperties()
        binding.fragmentContainerBottomShadow.visibility = View.VISIBLE
        binding.categoryBottomShadow.visibility = View.GONE
    }

    /**
     * A list with an OPEN_ITEM_STORE action opens that action; otherwise openItem runs when data is
     * non-null.
     */
    open fun handleItemResult(result: IapStoreState<Item>) {
        // Loading is cleared first, so every outcome, including no navigation at all, leaves the
        // button idle.
        hideLoading()

        // Null data gives an empty list and also skips openItem, so a success with null data only
        // hides loading.
        val actions = result.data?.actions ?: emptyList()

        // If item has action button for navigating to the item store - go to item store
        if (actions.isNotEmpty()) {
            val storeActionType = PeldarexAction.Type.OPEN_ITEM_STORE.value
            // Matches the type against the store action's value ignoring case, and the first match
            // wins; with two matching actions only the first is opened.
            val action = actions.find {
                it.type.equals(
                    storeActionType,
                    ignoreCase = true
                )
            }
            if (action != null) {
                // Returning here keeps openItem from also running after the store action.
                openAction(action)
                return
            }
        }

        // If item doesn't have a store action button - go to item detail
        result.data?.let { openItem(it) }
    }

    abstract fun openItem(item: Item)

    abstract fun handleNotFound()

    abstract fun openAction(action: PeldarexAction)

    /**
     * A null category is ignored entirely, so the sheet stays open and nothing changes.
     */
    override fun onCategorySelected(category: Category?) {
        if (category == null) return

        // as? yields null when no fragment has that tag or it is another type, and dismissal is
        // then skipped.
        val bottomSheet =
            supportFragmentManager.findFragmentByTag("tag_category_selection_fragment") as? CategorySelectionBottomSheet
        bottomSheet?.dismiss()

        // The category name and arrow are applied only inside the loader's callback, together with
        // the drawable.
        imageLoader.loadIcon(
            binding.selectCategoryView,
            category.getIconAsset(false),
            categoryIconSize,
            { drawable ->
                with(binding.selectCategoryView) {
                    setDefaultState(
                        -1,
                        R.drawable.select_category_arrow_down,
                        category.name
                    )
                    setStartIcon(drawable)
                }
            }
        )
        // Checked in order: id "am_4w" shows car properties even if the category has item details.
        // Other categories with item details get the details shadows. All the rest show the
        // category shadow and drop any car fragment.
        if ("am_4w" == category.id) {
            showCarProperties()
        } else if (category.hasItemDetails()) {
            showCategoryBottomShadow(category)
        } else {
            binding.categoryBottomShadow.visibility = View.VISIBLE
            removeCarProperties()
        }
        // Runs after the UI update; the resulting delivery state returns through the
        // sellingOptionState observer registered in onCreate.
        secureDeliveryViewModel.onCategorySelected(category)
    }

    fun getItemDetailsViewModel(): CategoryItemDetailsViewModel {
        return categoryItemDetailsViewModel
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // This branch and the 1032 branch both end in onSaveSuccess or hideLoading; this one
            // accepts result code 1201 rather than RESULT_OK.
            1031 -> {
                if (resultCode == 1201) {
                    onSaveSuccess()
                } else {
                    hideLoading()
                }
            }
            1032 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onSaveSuccess()
                } else {
                    hideLoading()
                }
            }
            // Result of the delivery options screen
            12345 -> {
                // A cancelled result or missing data leaves the delivery state untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val collectionEnabled =
                        data.getBooleanExtra("extra_collection_enabled", false)
                    val deliveryEnabled =
                        data.getBooleanExtra("extra_delivery_enabled", false)
                    // The extra is cast straight to BigDecimal.
                    val deliveryPrice =
                        data.getSerializableExtra("extra_delivery_price") as BigDecimal
                    // The fourth value is the current category's delivery price, or zero via
                    // PriceUtils.orZero when the category or its price is absent.
                    val sellingOptions = SellingOptions(
                        collectionEnabled,
                        deliveryEnabled,
                        deliveryPrice,
                        PriceUtils.orZero(getCategoryLiveData().value?.deliveryPrice?.price)
                    )

                    val optionViewState = SellingOptionsViewState(
                        sellingOptions,
                        sellingOptionViewModel.getCurrency(),
                        null
                    )
                    // The same Selected state goes both to the subclass and to the card renderer.
                    val state = SellingOptionComponentViewModel.State.Selected(true, optionViewState, false)
                    onSellingOptionChanged(state)
                    updateDeliveryOptions(state)
                }
            }
        }
    }

    /**
     * Order matters: binding is inflated and set as content before any view is touched, and the
     * observers are registered before observeState runs.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListingBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val toolbarView = findViewById<Toolbar>(R.id.toolbar)
        // This is the first read of isEditMode, which triggers the lazy itemId lookup.
        if (isEditMode) {
            toolbarView.setNavigationIcon(R.drawable.ic_toolbar_back_girls_grey)
        }
        setSupportActionBar(toolbarView)

        val toolbarController = ToolbarController(toolbarView, supportActionBar)
        toolbarController.setNavigationClickListener { onBackPressed() }

        with(binding.scrollView) {
            toolbarController.setScrollShadowEnabled(true)
            // The listener gets the scroll view and the controller, so toolbar shadow changes
            // follow scrolling.
            viewTreeObserver.addOnScrollChangedListener(
                ToolbarShadowScrollListener(this, toolbarController)
            )
        }

        i_2.c0(this)
        binding.root.requestFocus()

        analytics.trackScreenOpened()

        binding.itemPropertiesView.run {
            // The label comes from the UI dictionary, falling back to an empty string when the key
            // is missing.
            setTitle(
                DialogUtils.getUiDict(this@SellingItemActivityLegacy)
                    .getOrDefault("item_detail.property_container_label", "")
            )
            // Items chosen in the properties view take the same path as the other category
            // pickers.
            setOnItemSelected {
                onCategorySelected(it)
            }
        }
        binding.titleDescriptionView.setTitleMaxLength(45)

        // Registered before observeState, so secure-delivery state reaches updateDeliveryOptions
        // alongside the selling-option view model's state.
        secureDeliveryViewModel.sellingOptionState.observe(this) {
            updateDeliveryOptions(it)
        }
        // The hint is set only when creating and is empty if the dictionary lacks the key.
        if (!isEditMode) {
            binding.titleDescriptionView.setTitleHint(
                DialogUtils.getUiDict(this).get("sell_title") ?: ""
            )
        }
        with(binding.saveButton) {
            v1.a.a(this)
                .n(2000L, TimeUnit.MILLISECONDS)
                .j { onSaveSuccess() }
                .disposeOnDestroy(context as? LifecycleOwner)
        }
        // Edit and create modes use different price fragments. The commit allows state loss, so it
        // does not throw if state is already saved.
        val fragment: Fragment = if (isEditMode) {
            EditItemNewPriceFragment()
        } else {
            ItemNewPriceFragment()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.priceCurrencyHolder, fragment)
            .commitAllowingStateLoss()

        // The location top shadow, holder and bottom shadow are shown only in edit mode.
        binding.locationTopShadow.visibility =
            if (isEditMode) View.VISIBLE else View.GONE
        binding.locationUpdateHolder.root.visibility =
            if (isEditMode) View.VISIBLE else View.GONE
        binding.locationBottomShadow.visibility =
            if (isEditMode) View.VISIBLE else View.GONE
        binding.categoryOptionsView.setToggleVisible(false)

        searchableBrandsViewModel.listSource = searchableBrandsListSource
        with(searchableBrandsViewModel) {
            // Brand picks are passed to onCategorySelected like any other category choice.
            selectedBrand.observe(
                this@SellingItemActivityLegacy
            ) {
                onCategorySelected(it)
            }
        }
        selectListViewModel.selectedItem.observe(
            this
        ) {
            onCategorySelected(it)
        }
        with(categoryItemDetailsViewModel) {
            itemDetails.observe(
                this@SellingItemActivityLegacy
            ) { properties ->
                binding.itemPropertiesView.setItems(properties)
            }
            detailsEvent.observe(
                this@SellingItemActivityLegacy
            ) { category ->
                onCategorySelected(category)
            }
        }

        // Called once per onCreate, recreation included. The base implementation does not read
        // savedInstanceState.
        observeState(savedInstanceState)
        with(binding.deliveryOptionsCard) {
            v1.a.a(this)
                .n(2000L, TimeUnit.MILLISECONDS)
                .j { sellingOptionState?.let { onSellingOptionChanged(it) } }
                .disposeOnDestroy(context as? LifecycleOwner)
        }

        // The label follows the mode: edit text when an item id is present, sell text otherwise.
        binding.saveButton.setText(
            if (isEditMode) {
                getString(R.string.edit_button_text)
            } else {
                getString(R.string.sell_button_text)
            }
        )
    }

    abstract val shippingSettingsLiveData: LiveData<ShippingSettings>

    open fun handleErrors(errors: List<PeldarexError>) {
        // Field errors come first: title and description scroll to the title/description view,
        // while category and category_type scroll to the category selector.
        ThrowableMapper.handleFieldErrors(
            this, errors, "title"
        ) {
            binding.scrollView.smoothScrollTo(0, binding.titleDescriptionView.top)
        }
        ThrowableMapper.handleFieldErrors(
            this, errors, "description"
        ) {
            binding.scrollView.smoothScrollTo(0, binding.titleDescriptionView.top)
        }
        ThrowableMapper.handleFieldErrors(
            this, errors, "category"
        ) {
            binding.scrollView.smoothScrollTo(0, binding.selectCategoryView.top)
        }
        ThrowableMapper.handleFieldErrors(
            this, errors, "category_type"
        ) {
            binding.scrollView.smoothScrollTo(0, binding.selectCategoryView.top)
        }
        // Only unhandled non-field errors are checked. Code 11140 opens collect email with no
        // prefill, while 11141 and 11142 pass the error title and message and request the edit
        // dialog.
        errors.filter { e -> e.isHandled.not() && e.isFieldError().not() }.forEach { e: PeldarexError ->
            when (e.code) {
                11140 -> {
                    startCollectEmail(null, null, false)
                    e.isHandled = true
                }
                11141, 11142 -> {
                    startCollectEmail(e.errorTitle, e.errorMessage, true)
                    e.isHandled = true
                }
            }
        }
        // Every error, including those just marked handled, reaches this loop. Code 204 goes to
        // handleNotFound and all others to handleError, so an 11141 error starts collect email and
        // is still passed to handleError.
        errors.forEach { e ->
            if (e.code == 204) {
                handleNotFound()
                e.isHandled = true
            } else {
                handleError(e)
            }
        }

        // The details view model gets the full list, whatever was marked above.
        getItemDetailsViewModel().onErrors(errors)

        // Code 2039 is marked handled and its message is shown under the delivery options view.
        errors.filter { e -> e.code == 2039 }.forEach { e ->
            e.isHandled = true
            binding.deliveryOptionsView.setErrorMessage(e.errorMessage)
        }

        // Runs last, with every error and its handled flags as set above.
        ThrowableMapper.showErrors(
            this, errors, errorHandlerFactory
        )
    }

    abstract fun handleError(t: PeldarexError)

    /**
     * Maps the view-model state to a card state. The card is visible only when that state is both
     * available and visible.
     */
    fun updateDeliveryOptions(state: SellingOptionComponentViewModel.State) {
        val options = when (state) {
            is SellingOptionComponentViewModel.State.Collection -> SellingOptionsCardState.Collection
            is SellingOptionComponentViewModel.State.CollectionOnly -> SellingOptionsCardState.CollectionOnly
            is SellingOptionComponentViewModel.State.Hidden -> SellingOptionsCardState.Hidden
            is SellingOptionComponentViewModel.State.Selected -> {
                SellingOptionsCardState.Selected(state.isEnabled)
            }
            is SellingOptionComponentViewModel.State.Empty -> SellingOptionsCardState.Empty
        }

        binding.deliveryOptionsCard.visibility = if (options.isAvailable && options.isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // For Selected, the collection flag is overwritten in place on the state's options object.
        // It stays true only if it was true and i_2.W on the category's collection-enabled flag is
        // true, so any holder of the same state sees the change.
        if (state is SellingOptionComponentViewModel.State.Selected) {
            val stateView = state.options
            stateView
                .sellingOptions.collection =
                i_2.W(sellingOptionViewModel.category?.sellingOptions?.collection?.isEnabled) &&
                    stateView.sellingOptions.collection
        }

        // Hidden gives an empty message. For Selected, a missing shipping price counts as zero:
        // delivery with zero price and no collection gives Free_delivery, and with collection
        // gives Collection_n_Free_delivery. A price of 5 with delivery only gives price_delivery
        // with 5 formatted. Collection only gives Collection, and a price of 5 with both gives
        // Collection_n_price_delivery. With zero price and neither option, the !collection branch
        // formats 0.
        val price = when (state) {
            is SellingOptionComponentViewModel.State.Hidden -> ""
            is SellingOptionComponentViewModel.State.Selected -> {
                val stateView = state.options
                val options = stateView.sellingOptions
                val delivery = options.transaction
                val collection = options.collection
                val deliveryPrice = PriceUtils.orZero(options.shippingPrice)

                when {
                    deliveryPrice <= BigDecimal.ZERO && delivery && !collection -> getString(R.string.Free_delivery)
                    deliveryPrice <= BigDecimal.ZERO && delivery && collection -> getString(R.string.Collection_n_Free_delivery)
                    !collection -> {
                        val formattedPrice = PriceUtils.formatPrice(deliveryPrice, stateView.currency?.currencyCode)
                        getString(R.string.price_delivery, formattedPrice)
                    }
                    !delivery -> getString(R.string.Collection)
                    else -> {
                        val formattedPrice = PriceUtils.formatPrice(deliveryPrice, stateView.currency?.currencyCode)
                        getString(R.string.Collection_n_price_delivery, formattedPrice)
                    }
                }
            }
            is SellingOptionComponentViewModel.State.CollectionOnly,
            is SellingOptionComponentViewModel.State.Collection -> getString(R.string.Collection)
            is SellingOptionComponentViewModel.State.Empty -> getString(R.string.Choose_delivery_options)
        }
        binding.deliveryOptionsView.setMessage(price)
    }

    abstract fun onSellingOptionChanged(state: SellingOptionComponentViewModel.State)

    /**
     * Undoes the LOADING branch of observeState; called on error, on every item result and on
     * unsuccessful save results.
     */
    fun hideLoading() {
        binding.saveButton.setLoading(false)
        binding.overlayView.visibility = View.GONE
    }

    abstract fun getResultLiveData(): MutableLiveData<IapStoreState<Item>>

    abstract fun getPropertiesLiveData(): LiveData<DataState<Property>>

    abstract fun getCategoryLiveData(): LiveData<Category>

    /**
     * True exactly when the "ItemId" extra is present and non-empty.
     */
    val isEditMode: Boolean
        get() = itemId.isNotEmpty()

    abstract fun onSaveSuccess()

    /**
     * Open so subclasses can replace it; the base version renders every state of
     * sellingOptionViewModel.
     */
    open fun observeSellingOptions() {
        val sellingOptionState = sellingOptionViewModel.state
        sellingOptionState.observe(
            this
        ) {
            updateDeliveryOptions(it)
        }
    }

    /**
     * Does nothing when no fragment has the tag, so the holder and container shadow keep their
     * visibility in that case.
     */
    fun removeCarProperties() {
        val carPropertiesFragment = supportFragmentManager
            .findFragmentByTag("CarPropertiesFragment") as? CarPropertiesFragment
        if (carPropertiesFragment != null) {
            supportFragmentManager.beginTransaction().remove(carPropertiesFragment)
                .commit()
            binding.carPropertiesHolder.visibility = View.GONE
            binding.fragmentContainerBottomShadow.visibility = View.GONE
        }
    }
}
