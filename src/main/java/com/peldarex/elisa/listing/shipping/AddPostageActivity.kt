/*
 * Hosts a postage settings screen inside a bottom sheet, where the user picks a delivery method, a
 * parcel weight, optional manual parcel dimensions and couriers. onCreate builds the views,
 * obtains AddPostageViewModel and attaches listener and observer objects that each receive the
 * activity itself. The companion's static functions also take the activity as an argument and
 * update its views or its view model. The view model's LiveData values are the shared state: on a
 * fresh start onCreate seeds them from the intent extra or from the view model's saved details and
 * then calls refresh. Dimension edits flow back to the view model through dimensionsWatcher, which
 * is detached while the fields are filled from code.
 */
package com.peldarex.elisa.listing.shipping

import app.compat.ViewUtils2.hideKeyboard
import app.compat.isTablet
import app.shared.base.listing.shipping.AddPostageViewModel
import app.shared.base.listing.shipping.ApplyClickListener
import app.shared.base.listing.shipping.BottomSheetCallback
import app.shared.base.listing.shipping.ClearSettingsClickListener
import app.shared.base.listing.shipping.CollectClickListener
import app.shared.base.listing.shipping.CompletionObserver
import app.shared.base.listing.shipping.CourierSelectListener
import app.shared.base.listing.shipping.CouriersStateObserver
import app.shared.base.listing.shipping.ErrorsObserver
import app.shared.base.listing.shipping.FlexWeightClickListener
import app.shared.base.listing.shipping.HelpItemRestrictionsSpan
import app.shared.base.listing.shipping.HelpSizeRestrictionsSpan
import app.shared.base.listing.shipping.ParcelBiggerCheckListener
import app.shared.base.listing.shipping.PostageDetailsObserver
import app.shared.base.listing.shipping.PostageNavigator
import app.shared.base.listing.shipping.ScrollChangedListener
import app.shared.base.listing.shipping.SelectedTextObserver
import app.shared.base.listing.shipping.TouchOutsideListener
import app.shared.base.listing.shipping.WeightClickListener
import app.shared.base.listing.shipping.WeightsObserver
import app.shared.base.listing.shipping.couriers.CouriersAdapter
import app.shared.base.listing.PostageNavigatorImpl
import com.peldarex.android.R
import app.compat.DecimalInputFilter
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import state.IapStoreState
import app.livedata.events.LoadState
import app.shared.base.di.AssetsProvider
import extensions.setTextValue
import checkout.callbacks.PriceFormatter.showError
import app.resources5.MessageBroadcasts.showToast
import injection.Injectors
import di.AppComponent
import unnamed.IndexedClickListener
import unnamed.IndexedObserver

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Annotation
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.android.core.common.entity.shipping.DeliveryMethod
import com.peldarex.android.core.common.entity.shipping.ParcelDimensions
import com.peldarex.android.core.common.entity.shipping.ShippingServiceDetails
import com.peldarex.android.core.common.entity.shipping.ShippingWeight
import com.peldarex.android.core.common.entity.shipping.TransferPostageDetails

import androidx.appcompat.widget.SwitchCompat

import javax.inject.Inject
import javax.inject.Named

class AddPostageActivity : AppCompatActivity() {

    /**
     * Filled in onCreate from the app component's viewModelFactoryProvider; onCreate then picks
     * the factory that actually builds the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Filled in onCreate from AssetsProvider.assetsUrl() and handed to CouriersAdapter.
     */
    @Inject
    @Named("ASSETS_URL")
    lateinit var assetsUrl: String

    /**
     * Filled in onCreate with a new PostageNavigatorImpl before super.onCreate runs.
     */
    @Inject
    lateinit var postageNavigator: PostageNavigator

    /**
     * Assigned in onCreate after the views are wired. dimensionsWatcher and the companion
     * functions read it, so none of them may run before that assignment.
     */
    private lateinit var addPostageViewModel: AddPostageViewModel

    /**
     * Each of these getters calls findViewById on every access and caches nothing. They only
     * return views after setContentView has run in onCreate.
     */
    private val nestedScrollView get() = findViewById<View>(R.id.nestedScrollView)
    private val couriersRecyclerView get() = findViewById<RecyclerView>(R.id.couriersRecyclerView)
    private val dropOffButton get() = findViewById<Button>(R.id.dropOffButton)
    private val collectionButton get() = findViewById<Button>(R.id.collectionButton)
    private val parcelIsBiggerSwitch get() = findViewById<SwitchCompat>(R.id.parcelIsBiggerSwitch)
    private val applyButton get() = findViewById<Button>(R.id.applyButton)
    private val lengthEditText get() = findViewById<TextInputEditText>(R.id.lengthEditText)
    private val widthEditText get() = findViewById<TextInputEditText>(R.id.widthEditText)
    private val heightEditText get() = findViewById<TextInputEditText>(R.id.heightEditText)
    private val poweredByP2g get() = findViewById<TextView>(R.id.poweredByP2g)
    private val clearPostageSettings get() = findViewById<View>(R.id.clearPostageSettings)
    private val helpCenterLink get() = findViewById<TextView>(R.id.helpCenterLink)
    private val manualSizeInput get() = findViewById<View>(R.id.manualSizeInput)
    /**
     * Created in onCreate with the assets URL and a courier selection listener; showCouriers
     * replaces its list.
     */
    private lateinit var couriersAdapter: CouriersAdapter
    private var isParcelBigger = false

    /**
     * One instance is shared by the length, width and height fields. Any edit hides the dimension
     * error and sends all three current texts as strings. For example, length "30", empty width
     * and height "10" become ParcelDimensions("30", "", "10").
     */
    private val dimensionsWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            findViewById<TextView>(R.id.parcelDimensErrorTextView).visibility = View.GONE
            addPostageViewModel.updateDimensions(
                ParcelDimensions(
                    length = findViewById<TextInputEditText>(R.id.lengthEditText).text.toString(),
                    width = findViewById<TextInputEditText>(R.id.widthEditText).text.toString(),
                    height = findViewById<TextInputEditText>(R.id.heightEditText).text.toString()
                )
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * getLocalVisibleRect overwrites hitRect with the view's own visible part and returns false
     * when no part of the view is visible. Only then does it scroll, and the target is
     * weightsScrollView, moved to the view's left edge in its parent with y kept at 0.
     */
    fun scrollToView(scrollView: View, view: View) {
        val hitRect = Rect()
        scrollView.getHitRect(hitRect)
        if (!view.getLocalVisibleRect(hitRect)) {
            findViewById<HorizontalScrollView>(R.id.weightsScrollView).scrollTo(view.left, 0)
        }
    }

    /**
     * Adding the watcher again without removing it registers it twice on each field. For that
     * reason applyPostageDetails removes it before calling this again.
     */
    fun addDimensionWatchers() {
        findViewById<TextInputEditText>(R.id.lengthEditText).addTextChangedListener(dimensionsWatcher)
        findViewById<TextInputEditText>(R.id.widthEditText).addTextChangedListener(dimensionsWatcher)
        findViewById<TextInputEditText>(R.id.heightEditText).addTextChangedListener(dimensionsWatcher)
    }

    /**
     * Back does not call super, so it does not finish the activity here. It only moves the bottom
     * sheet to STATE_HIDDEN.
     */
    override fun onBackPressed() {
        BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottom_sheet)).state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These fields are set before super.onCreate: the view-model factory from the app
        // component, then assetsUrl and postageNavigator, which the adapter and callers use.
        viewModelFactory = (Injectors.appComponent(this) as AppComponent).viewModelFactoryProvider.get()
        assetsUrl = AssetsProvider.assetsUrl()
        postageNavigator = PostageNavigatorImpl()
        // The assignments above must come first, because the view model factory is read further
        // down in this method.
        super.onCreate(savedInstanceState)
        // The view getters and every findViewById below depend on this layout being set.
        setContentView(R.layout.activity_add_postage)

        // The listener is registered on the nested scroll view's tree observer, so it fires for
        // scroll changes anywhere in that tree.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollChangedListener(this)
        )

        // Each courier row is built with assetsUrl, and selections go to a CourierSelectListener
        // bound to this activity.
        couriersAdapter = CouriersAdapter(assetsUrl, CourierSelectListener(this))
        couriersRecyclerView.adapter = couriersAdapter
        val llm = LinearLayoutManager(this)
        llm.orientation = RecyclerView.VERTICAL

        // The default divider is kept if the settings_divider drawable cannot be resolved and
        // getDrawable returns null.
        val drawableDivider =
            DividerItemDecoration(this, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(
            this,
            R.drawable.settings_divider
        )?.let {
            drawableDivider.setDrawable(it)
        }
        couriersRecyclerView.addItemDecoration(drawableDivider)
        couriersRecyclerView.layoutManager = llm

        // Sheet state changes, including the hide requested by onBackPressed, are reported to a
        // BottomSheetCallback bound to this activity.
        val sheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottom_sheet))
        sheetBehavior.addBottomSheetCallback(BottomSheetCallback(this))

        // Taps on the area outside the sheet go to a TouchOutsideListener bound to this activity.
        findViewById<View>(R.id.touch_outside).setOnClickListener(
            TouchOutsideListener(
                this
            )
        )
        window.statusBarColor = Color.TRANSPARENT

        // An ArgsViewModelFactory is turned into a factory through savedStateFactory, with this
        // activity as the owner and null defaults. Any other factory is used as is.
        // ViewModelProvider returns the same view model instance across configuration changes of
        // this activity.
        val viewModelStorable = viewModelFactory
        addPostageViewModel = if (viewModelStorable is ArgsViewModelFactory) {
            viewModelStorable.savedStateFactory(this, null)
        } else {
            viewModelFactory
        }.let { viewMFact ->
            ViewModelProvider(this, viewMFact).get(AddPostageViewModel::class.java)
        }

        // Every observer is tied to this activity's lifecycle. The IndexedObserver indices 0, 1
        // and 2 tell apart collectVisible, hasPostageDetails and parcelIsBigger.
        with(addPostageViewModel) {
            postageDetails.observe(this@AddPostageActivity, PostageDetailsObserver(this@AddPostageActivity))
            couriersResource.observe(this@AddPostageActivity, CouriersStateObserver(this@AddPostageActivity))
            weights.observe(this@AddPostageActivity, WeightsObserver(this@AddPostageActivity))
            errors.observe(this@AddPostageActivity, ErrorsObserver(this@AddPostageActivity))
            selectedText.observe(this@AddPostageActivity, SelectedTextObserver(this@AddPostageActivity))
            collectVisible.observe(this@AddPostageActivity, IndexedObserver(0, this@AddPostageActivity))
            hasPostageDetails.observe(this@AddPostageActivity, IndexedObserver(1, this@AddPostageActivity))
            parcelIsBigger.observe(this@AddPostageActivity, IndexedObserver(2, this@AddPostageActivity))
            dimensionsState.observe(this@AddPostageActivity, CompletionObserver(this@AddPostageActivity))

            // Seeding happens only on a fresh start. After recreation the retained view model
            // already holds these values, and seeding again would overwrite them.
            if (savedInstanceState == null) {
                // If the extra key is present but getParcelableExtra returns null, nothing is
                // seeded and refresh is not called.
                if (intent.extras?.containsKey("extra-postage-details") == true) {
                    intent.getParcelableExtra<TransferPostageDetails>(
                        "extra-postage-details"
                    )?.let { details ->
                        couriersResource.value = IapStoreState(
                            LoadState.LOADING,
                            null
                        )
                        // Couriers are put into LOADING first, then the passed details are taken
                        // as they are and a forced refresh is triggered that the user did not
                        // start.
                        postageDetails.value = details
                        hasPostageDetails.value = true
                        parcelIsBigger.value = details.isParcelBigger
                        refresh(triggeredByUser = false, forceRefresh = true)
                    }
                } else {
                    // With no extra, the view model's savedDetails decide every value. If
                    // savedDetails is null, the result is empty TransferPostageDetails,
                    // hasPostageDetails false, parcelIsBigger false and refresh(triggeredByUser =
                    // true, forceRefresh = false). If savedDetails is non-null, both refresh flags
                    // are reversed.
                    couriersResource.value = IapStoreState(
                        LoadState.LOADING,
                        null
                    )
                    postageDetails.value = addPostageViewModel.savedDetails ?: TransferPostageDetails()
                    hasPostageDetails.value = addPostageViewModel.savedDetails != null
                    parcelIsBigger.value = addPostageViewModel.savedDetails?.isParcelBigger ?: false
                    refresh(
                        triggeredByUser = addPostageViewModel.savedDetails == null,
                        forceRefresh = addPostageViewModel.savedDetails != null
                    )
                }
            }
        }

        // Index 0 stands for drop-off and index 1 for collection in the shared
        // IndexedClickListener.
        dropOffButton.setOnClickListener(IndexedClickListener(0, this))
        collectionButton.setOnClickListener(IndexedClickListener(1, this))

        parcelIsBiggerSwitch.setOnCheckedChangeListener(ParcelBiggerCheckListener(this))

        // The caller can relabel the button by passing a string resource id; without that extra
        // the label is R.string.Apply.
        applyButton.text = getString(intent.getIntExtra("extra_button_string_resource_id", R.string.Apply))
        applyButton.setOnClickListener(ApplyClickListener(this))

        // plus returns a new array, so filters already set on each field, such as any from the
        // layout, are kept and the decimal filter is appended.
        val inputFilter = DecimalInputFilter(".")
        lengthEditText.filters = lengthEditText.filters.plus(inputFilter)
        widthEditText.filters = widthEditText.filters.plus(inputFilter)
        heightEditText.filters = heightEditText.filters.plus(inputFilter)

        // The watchers are attached only after the input filters are in place.
        addDimensionWatchers()

        // The string resource must carry annotation markup so that getText returns a
        // SpannedString, because plain text would make this cast throw. Annotations with key "img"
        // and value "p2g-icon" are replaced by the parcel icon.
        val text = getText(R.string.powerd_by_p2g) as SpannedString
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        val spannedString = SpannableString(text)

        val icon = ContextCompat.getDrawable(this, R.drawable.parcel_to_go_adjusted)

        annotations.forEach { annotation ->
            if (annotation.key == "img" && annotation.value == "p2g-icon" && icon != null) {
                // ImageSpan draws the drawable within its bounds, so without setting them the icon
                // would have zero size.
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                // SpannableString copies the characters unchanged, so the annotation's start and
                // end in text are valid positions in spannedString.
                spannedString.setSpan(
                    ImageSpan(icon, ImageSpan.ALIGN_BASELINE),
                    text.getSpanStart(annotation),
                    text.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        poweredByP2g.text = spannedString
        clearPostageSettings.setOnClickListener(ClearSettingsClickListener(this))
    }

    companion object {
        @JvmStatic
        fun showWeights(addPostageActivity: AddPostageActivity, weights: List<ShippingWeight>) {
            if (!isTablet(addPostageActivity)) {
                // The row is cleared first so that repeated calls do not stack duplicate weight
                // views.
                addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder).removeAllViews()
                weights.forEachIndexed { index, weight ->
                    (addPostageActivity.layoutInflater.inflate(
                        R.layout.item_weight_view,
                        addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder), false
                    ) as TextView).run {
                        tag = weight.id
                        this.isSelected =
                                addPostageActivity.addPostageViewModel.postageDetails.value?.weight?.id == weight.id
                        text = weight.label(addPostageActivity)
                        setOnClickListener(WeightClickListener(addPostageActivity))
                        // the first weight is indented by the screen's main padding
                        if (index == 0) {
                            val params = layoutParams as ViewGroup.MarginLayoutParams
                            params.leftMargin =
                                addPostageActivity.resources.getDimension(R.dimen.add_postage_main_padding).toInt()
                            layoutParams = params
                        }
                        addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder).addView(this)
                    }
                }
                // This runs after every view is added, so the selected weight, if any, is scrolled
                // into view.
                addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder).children
                    .find { view -> view.isSelected }?.let { view ->
                        addPostageActivity.scrollToView(
                            addPostageActivity.findViewById<HorizontalScrollView>(
                                R.id.weightsScrollView
                            ), view
                        )
                    }
                // Returns here so the tablet layout below is not also built on phones.
                return
            }

            addPostageActivity.findViewById<HorizontalScrollView>(R.id.weightsScrollView).visibility =
                View.GONE
            addPostageActivity.findViewById<FlexboxLayout>(R.id.flexBoxWeightContainer).removeAllViews()
            addPostageActivity.findViewById<FlexboxLayout>(R.id.flexBoxWeightContainer).visibility =
                View.VISIBLE
            // Each weight view is added to the flexbox first, and then its params, taken from the
            // container's last child, are given the flex basis.
            weights.forEach { weight ->
                (addPostageActivity.layoutInflater.inflate(
                    R.layout.item_weight_view_flexbox,
                    addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder), false
                ) as TextView).run {
                    tag = weight.id
                    this.isSelected =
                            addPostageActivity.addPostageViewModel.postageDetails.value?.weight?.id == weight.id
                    text = weight.label(addPostageActivity)
                    setOnClickListener(FlexWeightClickListener(addPostageActivity))
                    addPostageActivity.findViewById<FlexboxLayout>(R.id.flexBoxWeightContainer).addView(this)
                    // a flex basis of 32% lets three weight views share a line
                    addPostageActivity.findViewById<FlexboxLayout>(
                        R.id.flexBoxWeightContainer
                    ).children.lastOrNull()?.let { lastView ->
                        val lp = lastView.layoutParams as FlexboxLayout.LayoutParams
                        lp.setFlexBasisPercent(0.32F)
                        lastView.layoutParams = lp
                    }
                }
            }
        }

        @JvmStatic
        fun showCollectState(addPostageActivity: AddPostageActivity) {
            // showCollectState, showCouriers and showEmptyState each show exactly one of the
            // courier list, the empty state and the collect state, and hide the other two.
            addPostageActivity.findViewById<RecyclerView>(R.id.couriersRecyclerView).visibility =
                View.GONE
            addPostageActivity.findViewById<ConstraintLayout>(R.id.emptyStateHolder).visibility =
                View.GONE
            addPostageActivity.findViewById<ConstraintLayout>(R.id.collectStateHolder).visibility =
                View.VISIBLE
            addPostageActivity.findViewById<TextView>(R.id.collectStateBtn)
                .setOnClickListener(CollectClickListener(addPostageActivity))
        }

        @JvmStatic
        fun showCouriers(
            addPostageActivity: AddPostageActivity,
            couriersState: IapStoreState<*>
        ) {
            addPostageActivity.findViewById<ConstraintLayout>(R.id.collectStateHolder).visibility =
                View.GONE
            addPostageActivity.findViewById<ConstraintLayout>(R.id.emptyStateHolder).visibility =
                View.GONE
            addPostageActivity.findViewById<RecyclerView>(R.id.couriersRecyclerView).visibility =
                View.VISIBLE
            // The data is cast unchecked to a list of ShippingServiceDetails and stored on the
            // adapter before being submitted. Null data gives a null list.
            addPostageActivity.couriersAdapter.apply {
                couriers = couriersState.data as MutableList<ShippingServiceDetails?>?
                submitList(couriers)
            }
        }

        @JvmStatic
        fun showEmptyState(addPostageActivity: AddPostageActivity) {
            addPostageActivity.findViewById<RecyclerView>(R.id.couriersRecyclerView).visibility =
                View.GONE
            addPostageActivity.findViewById<ConstraintLayout>(R.id.collectStateHolder).visibility =
                View.GONE
            addPostageActivity.findViewById<ConstraintLayout>(R.id.emptyStateHolder).visibility =
                View.VISIBLE
        }

        @JvmStatic
        fun applyPostageDetails(addPostageActivity: AddPostageActivity, postageDetails: TransferPostageDetails) {
            // Exactly one of the two buttons is selected for the DROP_OFF and COLLECT methods.
            when (postageDetails.deliveryMethod) {
                DeliveryMethod.DROP_OFF -> {
                    addPostageActivity.findViewById<Button>(R.id.collectionButton).isSelected = false
                    addPostageActivity.findViewById<Button>(R.id.dropOffButton).isSelected = true
                }

                DeliveryMethod.COLLECT -> {
                    addPostageActivity.findViewById<Button>(R.id.collectionButton).isSelected = true
                    addPostageActivity.findViewById<Button>(R.id.dropOffButton).isSelected = false
                }
            }

            // The watcher is removed while the fields are filled from the details. Otherwise each
            // setTextValue would send a partial ParcelDimensions back through updateDimensions.
            // When isParcelBigger is false the fields are left untouched.
            if (postageDetails.isParcelBigger) {
                addPostageActivity.findViewById<TextInputEditText>(R.id.lengthEditText).removeTextChangedListener(addPostageActivity.dimensionsWatcher)
                addPostageActivity.findViewById<TextInputEditText>(R.id.widthEditText).removeTextChangedListener(addPostageActivity.dimensionsWatcher)
                addPostageActivity.findViewById<TextInputEditText>(R.id.heightEditText).removeTextChangedListener(addPostageActivity.dimensionsWatcher)
                setTextValue(addPostageActivity.findViewById<TextInputEditText>(R.id.lengthEditText), postageDetails.parcelDimensions.length)
                setTextValue(addPostageActivity.findViewById<TextInputEditText>(R.id.heightEditText), postageDetails.parcelDimensions.height)
                setTextValue(addPostageActivity.findViewById<TextInputEditText>(R.id.widthEditText), postageDetails.parcelDimensions.width)
                addPostageActivity.addDimensionWatchers()
            }

            val weight: ShippingWeight = postageDetails.weight

            // The view that was selected first is deselected, then the view tagged with the weight
            // id is selected. If no view has that tag, no weight stays selected. Only the phone
            // row is scrolled to the new selection.
            if (isTablet(addPostageActivity)) {
                addPostageActivity.findViewById<FlexboxLayout>(R.id.flexBoxWeightContainer).children.firstOrNull { view -> view.isSelected }?.isSelected =
                    false
                addPostageActivity.findViewById<FlexboxLayout>(R.id.flexBoxWeightContainer).findViewWithTag<View>(weight.id)?.isSelected =
                    true
            } else {
                addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder).children.firstOrNull { view -> view.isSelected }?.isSelected =
                    false
                addPostageActivity.findViewById<LinearLayout>(R.id.weightsHolder).findViewWithTag<View>(weight.id)?.let { view ->
                        view.isSelected = true
                        addPostageActivity.scrollToView(
                            addPostageActivity.findViewById<HorizontalScrollView>(
                                R.id.weightsScrollView
                            ), view
                        )
                    }
            }
        }

        /**
         * Values that are not a String, including null, are ignored; a string starts a view model
         * search.
         */
        @JvmStatic
        fun onSelectedText(addPostageActivity: AddPostageActivity, selectedText: Any?) {
            (selectedText as? String)?.let {
                addPostageActivity.addPostageViewModel.search(it)
            }
        }

        @JvmStatic
        fun setHelpCenterLink(addPostageActivity: AddPostageActivity, helpSzUrl: String, helpItemUrl: String) {
            val text = addPostageActivity.getText(R.string.add_postage_help_center_link) as SpannedString
            val annotations = text.getSpans(0, text.length, Annotation::class.java)
            val spannedString = SpannableString(text)
            annotations.forEach { annotation ->
                if (annotation.key == "href") {
                    if (annotation.value == "help-size-restrictions") {
                        spannedString.setSpan(
                            HelpSizeRestrictionsSpan(
                                addPostageActivity,
                                helpSzUrl,
                                spannedString,
                                text,
                                helpItemUrl
                            ),
                            text.getSpanStart(annotation) + 1,
                            text.getSpanEnd(annotation),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (annotation.value == "help-item-restrictions") {
                        spannedString.setSpan(
                            HelpItemRestrictionsSpan(
                                addPostageActivity,
                                helpSzUrl,
                                spannedString,
                                text,
                                helpItemUrl
                            ),
                            text.getSpanStart(annotation) + 1,
                            text.getSpanEnd(annotation),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            addPostageActivity.helpCenterLink.setLinkTextColor(
                ContextCompat.getColor(addPostageActivity, R.color.peldarex_green)
            )
            // LinkMovementMethod makes clickable spans in this TextView respond to taps.
            addPostageActivity.helpCenterLink.movementMethod = LinkMovementMethod.getInstance()
            addPostageActivity.helpCenterLink.text = spannedString
        }

        @JvmStatic
        fun updateParcelBiggerSwitch(addPostageActivity: AddPostageActivity, isParcelBigger: Boolean?) {
            if (addPostageActivity.addPostageViewModel.couriersResource.value?.loadState == LoadState.SUCCESS && isParcelBigger != null) {
                if (isParcelBigger) {
                    addPostageActivity.parcelIsBiggerSwitch.isChecked = isParcelBigger
                    addPostageActivity.manualSizeInput.visibility = View.VISIBLE
                } else {
                    addPostageActivity.manualSizeInput.visibility = View.GONE
                    addPostageActivity.parcelIsBiggerSwitch.isChecked = isParcelBigger
                }
            }
        }

        @JvmStatic
        fun getAddPostageViewModel(addPostageActivity: AddPostageActivity) = addPostageActivity.addPostageViewModel

        @JvmStatic
        fun showErrors(addPostageActivity: AddPostageActivity, errors: List<PeldarexError>) {
            errors.forEach { error ->
                when (error.field) {
                    "selected_services" -> {
                        addPostageActivity.findViewById<TextView>(R.id.couriersErrorTextView).visibility =
                            View.VISIBLE
                        addPostageActivity.currentFocus?.clearFocus()
                        hideKeyboard(addPostageActivity)
                        showError(addPostageActivity.findViewById<TextView>(R.id.couriersErrorTextView))
                        error.handled = true
                    }

                    "parcel_dimensions" -> {
                        addPostageActivity.findViewById<TextView>(R.id.parcelDimensErrorTextView).visibility =
                            View.VISIBLE
                        addPostageActivity.currentFocus?.clearFocus()
                        hideKeyboard(addPostageActivity)
                        showError(addPostageActivity.findViewById<TextView>(R.id.parcelDimensErrorTextView))
                        error.handled = true
                    }
                }
            }
            errors.filterNot(PeldarexError::handled).forEach { error ->
                when (error.code) {
                    11102 -> {
                        showToast(addPostageActivity.applicationContext, error.localizedMessage(addPostageActivity))
                        addPostageActivity.finish()
                    }

                    11103 -> {
                        showToast(addPostageActivity.applicationContext, error.localizedMessage(addPostageActivity))
                        addPostageActivity.finish()
                    }

                    else -> {
                        showToast(addPostageActivity.applicationContext, error.localizedMessage(addPostageActivity))
                        addPostageActivity.finish()
                    }
                }
            }
        }
    }
}
