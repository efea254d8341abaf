/*
 * Runs a postcode bottom sheet in which the user enters a postcode and picks one courier quote.
 * onCreate builds the view binding from individually looked-up views, then seeds
 * PostcodeInputViewModel either from a postage-details extra or from a shipping address fetched
 * through its postcodeService. LiveData observers, a bottom-sheet callback, click streams and a
 * text-change pipeline then connect the views to the view model. onClick marks the tapped quote as
 * selected and republishes the quote list. The static companion helpers take the activity as a
 * parameter and act on its binding, so they may run only after onCreate has assigned it.
 */
package com.peldarex.elisa.dialog

import com.jakewharton.rxbinding4.widget.textChanges
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import bindings.CounterOfferOrAcceptBinding
import callbacks.BackPressedCallback
import com.bumptech.glide.b
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import dialoglisteners.DebouncedClickConsumer
import dialoglisteners.PostcodeBottomSheetCallback
import dialoglisteners.PostcodeInputObserver
import dialoglisteners.PostcodeResultConsumer
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import postcode.ResponseMapper
import res.AddressSuggestionObserver
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.StringResources as IapStringResIds
import app.resources9.ColorResources as ProfileColorIds
import app.livedata.events.LoadState
import state.IapStoreState

/**
 * Hilt injects this activity through the generated Hilt_PostcodeInputActivity base class, which
 * also supplies the factory behind viewModels(). The activity is its own View.OnClickListener;
 * onClick expects views whose tag holds a quote id.
 */
@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class PostcodeInputActivity : Hilt_PostcodeInputActivity(), View.OnClickListener {
    /**
     * Assigned once in onCreate after every required view is found; reading it earlier, including
     * from any companion helper, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CounterOfferOrAcceptBinding
    var postcodeChanged = false
    var courierListLoaded = false
    /**
     * Set near the end of onCreate and disposed in onDestroy, so the text pipeline ends with the
     * activity.
     */
    lateinit var inputDisposable: Disposable
    /**
     * Resolved lazily on first access and scoped to this activity, so it survives configuration
     * changes along with its LiveData values.
     */
    val viewModel: PostcodeInputViewModel by viewModels()

    /**
     * Registered in onCreate with this activity as lifecycle owner, so the dispatcher enables it
     * only while the activity is at least started and drops it on destroy.
     */
    val backPressedCallback = BackPressedCallback(this, 21)

    /**
     * INVISIBLE keeps the info text's space, so showing the error does not shift the layout. Each
     * call overwrites the previous error, and a null message clears the error shown by the
     * TextInputLayout.
     */
    fun showError(message: String?) {
        binding.postcodeInputInfo.visibility = View.INVISIBLE
        binding.postcodeInputLayout.error = message
    }

    /**
     * Shows or hides the courier footnote and its divider together; GONE removes both from the
     * layout rather than only hiding them.
     */
    fun setInputVisible(visible: Boolean) {
        binding.couriersFootnote.visibility = if (visible) View.VISIBLE else View.GONE
        binding.couriersFootnoteDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCouriersVisible(visible: Boolean) {
        b.Y(binding.couriersPlaceholder, visible)
        b.Y(binding.couriersInfo, visible)
    }

    /**
     * Every child row of courierList must contain all four ids; otherwise findViewById returns
     * null and the property access throws. With loading true, each row's check button and logo
     * drop to half opacity, its spinner appears, its price turns INVISIBLE so row widths stay
     * fixed, and the row is disabled so it does not respond to taps; false restores all of this.
     * The apply button's loading state follows the same flag.
     */
    fun setCourierListLoading(loading: Boolean) {
        val root = binding.courierList
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            child.findViewById<ImageButton>(BillboardViewIds.courierCheck).alpha =
                if (loading) 0.5f else 1.0f
            child.findViewById<ImageView>(BillboardViewIds.courierLogo).alpha =
                if (loading) 0.5f else 1.0f
            child.findViewById<ProgressBar>(BillboardViewIds.courierProgressbar).visibility =
                if (loading) View.VISIBLE else View.GONE
            child.findViewById<TextView>(BillboardViewIds.courierPrice).visibility =
                if (loading) View.INVISIBLE else View.VISIBLE
            child.isEnabled = !loading
        }
        binding.applyButton.setLoading(loading)
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Runs in two passes over the same list. The first handles errors by code: 2031 shows the
         * message, hides the courier list and footnote and shows the courier placeholder, while
         * 11102 only shows the message inline. The second pass takes only errors still unreported
         * and gives those with a Network reason the same treatment as 2031. Errors matching
         * neither pass stay unreported. The loading state is always cleared at the end, so an
         * empty list just stops the spinners.
         */
        @JvmStatic
        fun handleErrors(activity: PostcodeInputActivity, list: List<PeldarexError>) {
            for (peldarexError in list) {
                val errorCode = peldarexError.code
                when (errorCode) {
                    // Marking the error reported here keeps the second pass from handling it
                    // again, even if its reason is also Network.
                    2031 -> {
                        activity.showError(peldarexError.message)
                        peldarexError.reported = true
                        activity.binding.courierList.visibility = View.GONE
                        activity.setInputVisible(false)
                        activity.setCouriersVisible(true)
                        peldarexError.reported = true
                    }

                    11102 -> {
                        activity.showError(peldarexError.message)
                        peldarexError.reported = true
                    }
                }
            }
            // The filter runs after the first loop, so it sees the reported flags set there.
            // Example: for [code 11102, a Network error with another code], the first pass shows
            // the 11102 message; the second pass keeps only the Network error and shows its
            // message, which replaces the first because showError overwrites, and then hides the
            // courier list.
            for (peldarexError in list.filter { !it.reported }) {
                if (peldarexError.reason == ErrorKind.Network) {
                    activity.showError(peldarexError.message)
                    peldarexError.reported = true
                    activity.binding.courierList.visibility = View.GONE
                    activity.setInputVisible(false)
                    activity.setCouriersVisible(true)
                    peldarexError.reported = true
                }
            }
            // This runs after both passes, whatever the list contained, so the courier rows are
            // never left dimmed and disabled once errors arrive.
            activity.setCourierListLoading(false)
        }

        @JvmStatic
        fun collapseBottomSheet(activity: PostcodeInputActivity) {
            // STATE_HIDDEN removes the sheet entirely rather than collapsing it to its peek
            // height. BottomSheetBehavior.from throws IllegalArgumentException unless the view's
            // layout params are CoordinatorLayout params carrying a BottomSheetBehavior.
            BottomSheetBehavior.from(activity.binding.postcodeInputBottomSheet).state =
                BottomSheetBehavior.STATE_HIDDEN
        }

        @JvmStatic
        fun showEnterPostcodeHint(activity: PostcodeInputActivity) {
            // Resets the courier info line to the enter-your-postcode prompt in dark green,
            // replacing any text or color set earlier.
            activity.binding.couriersInfo.text =
                activity.resources.getString(IapStringResIds.enter_your_post_code_to_see_courier_options)
            activity.binding.couriersInfo.setTextColor(
                ContextCompat.getColor(
                    activity,
                    ProfileColorIds.dark_green_200
                )
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A transparent status bar lets the coordinator root draw beneath it.
        window.statusBarColor = Color.TRANSPARENT
        // Inflating with a null parent and attachToRoot false returns the root itself; its layout
        // params take effect when setContentView attaches it.
        val inflate = layoutInflater.inflate(
            IapLayoutResIds.activity_postcode_input,
            null as ViewGroup?,
            false
        )
        // Holds the id of the view currently looked up, reported if it is missing
        var id = BillboardViewIds.applyButton
        // Each lookup records its id first. When any lookup returns null, every deeper block is
        // skipped and control reaches the throw after the nest, which names exactly that view.
        val shparkleButton = ViewBindings.findChildViewById<ShparkleButton>(inflate, id)
        if (shparkleButton != null) {
            id = BillboardViewIds.clearPostcodeInput
            val textView = ViewBindings.findChildViewById<TextView>(inflate, id)
            if (textView != null) {
                id = BillboardViewIds.courierList
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, id)
                if (linearLayout != null) {
                    id = BillboardViewIds.couriersFootnote
                    val textView2 = ViewBindings.findChildViewById<TextView>(inflate, id)
                    if (textView2 != null) {
                        id = BillboardViewIds.couriersFootnoteDivider
                        val footnoteDivider =
                            ViewBindings.findChildViewById<View>(inflate, id)
                        if (footnoteDivider != null) {
                            id = BillboardViewIds.couriersInfo
                            val textView3 = ViewBindings.findChildViewById<TextView>(inflate, id)
                            if (textView3 != null) {
                                id = BillboardViewIds.couriersPlaceholder
                                val imageView = ViewBindings.findChildViewById<ImageView>(inflate, id)
                                if (imageView != null) {
                                    id = BillboardViewIds.couriersTitle
                                    val textView4 = ViewBindings.findChildViewById<TextView>(inflate, id)
                                    if (textView4 != null) {
                                        id = BillboardViewIds.handle
                                        val handle =
                                            ViewBindings.findChildViewById<View>(inflate, id)
                                        if (handle != null) {
                                            id = BillboardViewIds.postcodeHeader
                                            val constraintLayout =
                                                ViewBindings.findChildViewById<ConstraintLayout>(inflate, id)
                                            if (constraintLayout != null) {
                                                id = BillboardViewIds.postcodeInputBottomSheet
                                                val constraintLayout2 =
                                                    ViewBindings.findChildViewById<ConstraintLayout>(inflate, id)
                                                if (constraintLayout2 != null) {
                                                    id = BillboardViewIds.postcodeInputEditText
                                                    val textInputEditText =
                                                        ViewBindings.findChildViewById<TextInputEditText>(inflate, id)
                                                    if (textInputEditText != null) {
                                                        id = BillboardViewIds.postcodeInputInfo
                                                        val textView5 =
                                                            ViewBindings.findChildViewById<TextView>(inflate, id)
                                                        if (textView5 != null) {
                                                            id = BillboardViewIds.postcodeInputLayout
                                                            val textInputLayout =
                                                                ViewBindings.findChildViewById<TextInputLayout>(inflate, id)
                                                            if (textInputLayout != null) {
                                                                id = BillboardViewIds.postcodeScroll
                                                                val nestedScrollView =
                                                                    ViewBindings.findChildViewById<NestedScrollView>(inflate, id)
                                                                if (nestedScrollView != null) {
                                                                    id = BillboardViewIds.postcodeTitle
                                                                    val textView6 =
                                                                        ViewBindings.findChildViewById<TextView>(inflate, id)
                                                                    if (textView6 != null) {
                                                                        // The layout root must itself be a
                                                                        // CoordinatorLayout, or this cast throws
                                                                        // ClassCastException.
                                                                        val coordinatorLayout = inflate as CoordinatorLayout
                                                                        id = BillboardViewIds.touchOutside
                                                                        val touchOutside =
                                                                            ViewBindings.findChildViewById<View>(inflate, id)
                                                                        if (touchOutside != null) {
                                                                            // Reached only when all 17 lookups succeeded, so
                                                                            // every view field of the binding is non-null. The
                                                                            // root is passed twice, once as the binding root and
                                                                            // once as a named view.
                                                                            binding = CounterOfferOrAcceptBinding(
                                                                                coordinatorLayout,
                                                                                shparkleButton,
                                                                                textView,
                                                                                linearLayout,
                                                                                textView2,
                                                                                footnoteDivider,
                                                                                textView3,
                                                                                imageView,
                                                                                textView4,
                                                                                handle,
                                                                                constraintLayout,
                                                                                constraintLayout2,
                                                                                textInputEditText,
                                                                                textView5,
                                                                                textInputLayout,
                                                                                nestedScrollView,
                                                                                textView6,
                                                                                coordinatorLayout,
                                                                                touchOutside
                                                                            )
                                                                            // Must follow the binding assignment, because
                                                                            // everything below reads views through binding.
                                                                            setContentView(coordinatorLayout)
                                                                            this.onBackPressedDispatcher.addCallback(
                                                                                this,
                                                                                backPressedCallback
                                                                            )
                                                                            // ViewTreeObserver scroll callbacks fire for any
                                                                            // scroll within this window's view tree, not only
                                                                            // for the postcode scroll view.
                                                                            binding.postcodeScroll.viewTreeObserver.addOnScrollChangedListener(
                                                                                com.amazon.aps.ads.util.adview.c_2(this, 3)
                                                                            )
                                                                            // A missing extra becomes an empty string, so the
                                                                            // view model never holds null here.
                                                                            viewModel.lastPostcode =
                                                                                intent.getStringExtra("extra-item-id")
                                                                                    ?: ""
                                                                            // Exactly one of two sources seeds the screen:
                                                                            // details handed in by the caller, or a shipping
                                                                            // address fetched from the postcode service.
                                                                            if (intent.hasExtra("extra-selected-postage-details")) {
                                                                                // IntentCompat reads the parcelable in a
                                                                                // type-checked way across API levels; it still
                                                                                // yields null if the stored value is null or of
                                                                                // another class, and the let below then skips the
                                                                                // postcode step.
                                                                                viewModel.postageDetails =
                                                                                    IntentCompat.getParcelableExtra(
                                                                                        intent,
                                                                                        "extra-selected-postage-details",
                                                                                        MakeOfferPostageDetails::class.java
                                                                                    )
                                                                                viewModel.postageDetails?.let {
                                                                                    // Setting this before the validityLiveData observer
                                                                                    // is attached below loses nothing, because LiveData
                                                                                    // delivers its latest value to an observer once that
                                                                                    // observer becomes active.
                                                                                    viewModel.validityLiveData.value =
                                                                                        it.shippingAddress.postcode
                                                                                }
                                                                            } else {
                                                                                val postcodeService =
                                                                                    viewModel.postcodeService
                                                                                // The argument "shipping" is passed to getAddress as
                                                                                // written.
                                                                                val single =
                                                                                    postcodeService.api.getAddress("shipping")
                                                                                // Wrapping in SingleMap equals single.map with
                                                                                // ResponseMapper as the mapping function.
                                                                                // subscribeOn sits after it and applies to
                                                                                // everything upstream, so both the request and the
                                                                                // mapping run on the view model's io scheduler.
                                                                                val subscribed = SingleMap(
                                                                                    single,
                                                                                    ResponseMapper(postcodeService, 0)
                                                                                ).subscribeOn(viewModel.schedulerProvider.io())
                                                                                // SingleObserveOn moves delivery to the main thread
                                                                                // before either PostcodeResultConsumer runs: the
                                                                                // first receives a success, the second an error. The
                                                                                // disposable is stored on the view model, not bound
                                                                                // to this activity's lifecycle.
                                                                                viewModel.searchDisposable =
                                                                                    SingleObserveOn(
                                                                                        subscribed,
                                                                                        AndroidSchedulers.mainThread()
                                                                                    ).subscribe(
                                                                                        PostcodeResultConsumer(viewModel, 2),
                                                                                        PostcodeResultConsumer(viewModel, 3)
                                                                                    )
                                                                            }
                                                                            // Each of the five observers below uses this
                                                                            // activity as lifecycle owner, so values reach it
                                                                            // only while the activity is at least started and
                                                                            // the observer is removed on destroy.
                                                                            viewModel.addressLiveData.observe(
                                                                                this,
                                                                                Observer(PostcodeInputObserver(this, 0))
                                                                            )
                                                                            viewModel.loadingLiveData.observe(
                                                                                this,
                                                                                Observer(PostcodeInputObserver(this, 1))
                                                                            )
                                                                            viewModel.resultsSource.observe(
                                                                                this,
                                                                                Observer(PostcodeInputObserver(this, 2))
                                                                            )
                                                                            viewModel.errorLiveData.observe(
                                                                                this,
                                                                                Observer(PostcodeInputObserver(this, 3))
                                                                            )
                                                                            viewModel.validityLiveData.observe(
                                                                                this,
                                                                                Observer(PostcodeInputObserver(this, 4))
                                                                            )
                                                                            BottomSheetBehavior.from(binding.postcodeInputBottomSheet)
                                                                                .addBottomSheetCallback(
                                                                                    PostcodeBottomSheetCallback(this)
                                                                                )
                                                                            val unit = TimeUnit.MILLISECONDS

                                                                            // Throttled clicks, disposed with the view's lifecycle owner
                                                                            val touchOutsideView = binding.touchOutside
                                                                            // as? gives null instead of throwing when the view's
                                                                            // context is not a LifecycleOwner, for example when
                                                                            // it is a ContextThemeWrapper, and that null is what
                                                                            // gets passed on.
                                                                            val touchOutsideOwner =
                                                                                touchOutsideView.context as? LifecycleOwner
                                                                            // Built from the touch-outside view with 2000
                                                                            // milliseconds; each emission goes to a
                                                                            // DebouncedClickConsumer holding the same view and
                                                                            // this activity.
                                                                            val touchOutsideDisposable =
                                                                                org.bouncycastle.asn1.cryptopro.a.b(
                                                                                    touchOutsideView,
                                                                                    2000L,
                                                                                    unit
                                                                                ).subscribe(
                                                                                    DebouncedClickConsumer(
                                                                                        touchOutsideView,
                                                                                        this,
                                                                                        2
                                                                                    )
                                                                                )
                                                                            LifecycleDisposables.bindToLifecycle(
                                                                                touchOutsideDisposable,
                                                                                touchOutsideOwner
                                                                            )

                                                                            val clearPostcodeInput = binding.clearPostcodeInput
                                                                            val clearOwner =
                                                                                clearPostcodeInput.context as? LifecycleOwner
                                                                            // Same construction for the clear-postcode view,
                                                                            // with its own DebouncedClickConsumer and its own
                                                                            // lifecycle binding.
                                                                            val clearDisposable =
                                                                                org.bouncycastle.asn1.cryptopro.a.c(
                                                                                    clearPostcodeInput,
                                                                                    2000L,
                                                                                    unit
                                                                                ).subscribe(
                                                                                    DebouncedClickConsumer(
                                                                                        clearPostcodeInput,
                                                                                        this,
                                                                                        1
                                                                                    )
                                                                                )
                                                                            LifecycleDisposables.bindToLifecycle(
                                                                                clearDisposable,
                                                                                clearOwner
                                                                            )

                                                                            val postcodeInputEditText =
                                                                                binding.postcodeInputEditText
                                                                            // textChanges, from RxBinding, emits the current
                                                                            // text on subscription as well as after each edit,
                                                                            // and must be subscribed on the main thread, which
                                                                            // holds here inside onCreate.
                                                                            val observable =
                                                                                postcodeInputEditText.textChanges()
                                                                                    .g(Schedulers.c)
                                                                                    .e(1L)
                                                                            // ObservableMap is the map operator applied
                                                                            // directly, with AddressSuggestionObserver as the
                                                                            // mapping function; a second
                                                                            // AddressSuggestionObserver receives the final
                                                                            // values. Unlike the click streams, this
                                                                            // subscription is kept in a field and disposed by
                                                                            // hand in onDestroy.
                                                                            this.inputDisposable =
                                                                                ObservableMap(
                                                                                    observable,
                                                                                    AddressSuggestionObserver(this, 12)
                                                                                )
                                                                                    .a(500L, unit, Schedulers.b)
                                                                                    .d(AndroidSchedulers.mainThread())
                                                                                    .subscribe(AddressSuggestionObserver(this, 21))
                                                                            // The courier placeholder and info start visible
                                                                            // before any postcode or quotes arrive.
                                                                            setCouriersVisible(true)

                                                                            val applyButton = binding.applyButton
                                                                            val applyOwner =
                                                                                applyButton.context as? LifecycleOwner
                                                                            // Same construction for the apply button, whose
                                                                            // lifecycle binding follows below.
                                                                            val applyDisposable =
                                                                                org.bouncycastle.asn1.cryptopro.a.d(
                                                                                    applyButton,
                                                                                    2000L,
                                                                                    unit
                                                                                ).subscribe(
                                                                                    DebouncedClickConsumer(
                                                                                        applyButton,
                                                                                        this,
                                                                                        0
                                                                                    )
                                                                                )
                                                                            LifecycleDisposables.bindToLifecycle(
                                                                                applyDisposable,
                                                                                applyOwner
                                                                            )

                                                                            // This is the only normal exit; falling out of the
                                                                            // nest means a lookup failed.
                                                                            return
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
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the message, and throws
        // Resources.NotFoundException if the id is not a known resource.
        throw NullPointerException(
            "Missing required view with ID: " +
                inflate.resources.getResourceName(id)
        )
    }

    /**
     * A null view is ignored. The view's tag must be a non-null String, otherwise the cast throws.
     * When no quotes are loaded, the tap does nothing.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            val model = viewModel
            val tag = view.tag as String
            val loadingLiveData = model.loadingLiveData
            val quotes = loadingLiveData.value?.data
            if (quotes != null) {
                // Marks the quote whose id matches the tapped view's tag as selected
                for (quote in quotes) {
                    // Every quote is rewritten, so any earlier selection is cleared. Example: with
                    // quote ids a, b and c and tag b, the flags become false, true, false.
                    quote.isSelected = quote.id == tag
                }
                val postageDetails = model.postageDetails
                if (postageDetails != null) {
                    // first throws NoSuchElementException when no quote id equals the tag; if
                    // several match, every match is flagged but only the first is stored here.
                    postageDetails.selectedService = quotes.first { it.isSelected }
                }
                // Republishing the same list in a new SUCCESS state makes loadingLiveData notify
                // its observers, so the rows redraw with the new selection. setValue is allowed
                // here because onClick runs on the main thread.
                loadingLiveData.value = IapStoreState(LoadState.SUCCESS, quotes)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The text pipeline is not tied to the lifecycle, so it is disposed here so that it stops
        // running once the activity is destroyed.
        if (!inputDisposable.isDisposed) {
            inputDisposable.dispose()
        }
    }
}
