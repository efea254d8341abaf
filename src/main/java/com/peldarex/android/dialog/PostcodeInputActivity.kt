/*
 * Lets the user enter a postcode and pick a courier quote on a screen with a bottom sheet.
 * onCreate seeds the shared ShippingQuoteViewModel either from postage details passed in the
 * intent or by loading the user's shipping addresses. It then registers observers on five
 * view-model LiveData streams and Rx streams for clicks and postcode typing. Typed text goes
 * through PostcodeSearchHandler and a debounce into PostcodeInputConsumer, and the handlers call
 * back into the public view helpers here to show hints, errors, progress and courier rows. Tapping
 * a courier row reaches onClick, which marks one quote selected and re-posts the quote list so the
 * quotes observer redraws it.
 */
package com.peldarex.android.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dispatch.ShippingAddressMapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import com.peldarex.android.core.common.error.PeldarexError
import app.factory.MultiPurposeCallback as ClickConsumer
import app.binding2.PostcodeInputBinding
import app.helpers.unsafeLazy
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.listeners.ScrollChangeHandler
import app.textwatch.BackPressedHandler
import app.address.input.ShippingQuoteConsumer as AddressConsumer
import app.address.input.ShippingErrorConsumer as AddressErrorConsumer
import app.address.input.PostcodeInputConsumer
import app.address.input.PostcodeInputCallback as PostcodeInputObserver
import app.address.input.PostcodeSearchHandler
import app.address.input.PostcodeSheetCallback
import app.address.input.ShippingQuoteViewModel
import res.R
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import db.bindToLifecycle
import com.jakewharton.rxbinding4.widget.textChangeEvents
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2 as ViewUtils

class PostcodeInputActivity : Hilt_PostcodeInputActivity(), View.OnClickListener {
    /**
     * Inflated on first access; setContentView in onCreate is the first use, so every later read
     * sees the same views.
     */
    val binding by unsafeLazy {
        PostcodeInputBinding.inflate(layoutInflater)
    }

    val viewModel: ShippingQuoteViewModel by viewModels()
    val backPressedCallback = BackPressedHandler(this, 17)

    /**
     * Holds the postcode pipeline: rxbinding's textChangeEvents emits the current text on
     * subscribe, skip(1) drops that, and debounce passes a value only after 500 ms with no further
     * typing, so typing three letters quickly yields one search.
     */
    lateinit var inputDisposable: Disposable
    var isRefreshing = false
    var isRetryPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        setContentView(binding.root)

        // add OnBackPressedCallback
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(
            ScrollChangeHandler(this, 5)
        )

        // Stores the extra-item-id extra in lastPostcode, or an empty string when the intent lacks
        // it.
        viewModel.lastPostcode = intent.getStringExtra("extra-item-id").orEmpty()
        // With postage details in the intent the screen starts from them and makes no address
        // request; without them it loads the user's shipping addresses instead.
        if (intent.hasExtra("extra-selected-postage-details")) {
            val postageDetails = IntentCompat.getParcelableExtra(
                intent,
                "extra-selected-postage-details",
                MakeOfferPostageDetails::class.java
            )
            viewModel.selectedPostage = postageDetails
            // getParcelableExtra can return null, in which case selectedPostage is null and
            // selectedQuoteState is left unset.
            postageDetails?.let { details ->
                viewModel.selectedQuoteState.value = details.shippingAddress.postcode
            }
        } else {
            // load the user's shipping address
            val repository = viewModel.repository
            // Fetched on the io scheduler and mapped through ShippingAddressMapper, then delivered
            // on the main thread; the Disposable is kept on the view model rather than on the
            // activity.
            viewModel.disposable = repository.peldarexService.getShippingAddresses("shipping")
                .map(ShippingAddressMapper(repository, 0))
                .subscribeOn(viewModel.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressConsumer(viewModel, 1), AddressErrorConsumer(viewModel, 1))
        }

        // All five observers share one callback type and are told apart only by the index passed
        // with this activity; each is tied to this activity's lifecycle.
        viewModel.postcodeState.observe(this, Observer(PostcodeInputObserver(this, 0)))
        viewModel.quotesState.observe(this, Observer(PostcodeInputObserver(this, 1)))
        viewModel.resultStream.observe(this, Observer(PostcodeInputObserver(this, 2)))
        viewModel.errorState.observe(this, Observer(PostcodeInputObserver(this, 3)))
        viewModel.selectedQuoteState.observe(this, Observer(PostcodeInputObserver(this, 4)))

        // bottom sheet
        BottomSheetBehavior.from(binding.bottomSheet).addBottomSheetCallback(
            PostcodeSheetCallback(this)
        )

        val unit = TimeUnit.MILLISECONDS
        val infoButton = binding.infoButton
        val infoButtonOwner = infoButton.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops any more in the next 2000 ms, so a double
        // tap acts once; bindToLifecycle ties the subscription to the view's context when that
        // context is a LifecycleOwner.
        infoButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ClickConsumer(5, infoButton, this))
            .bindToLifecycle(infoButtonOwner)

        val actionText = binding.actionText
        val actionTextOwner = actionText.context as? LifecycleOwner
        // Same 2000 ms throttle as the info button.
        actionText.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(PostcodeInputConsumer(actionText, this))
            .bindToLifecycle(actionTextOwner)

        // postcode input: its change events (which the handlers read), watched on the main thread, as the text
        // view's observable asks; the subscription is let go on the io scheduler
        inputDisposable = binding.postcodeInput
            .textChangeEvents()
            .unsubscribeOn(Schedulers.io())
            .skip(1L)
            .map(PostcodeSearchHandler(this))
            .debounce(500L, unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PostcodeInputConsumer(this))

        // The hint starts shown; handleErrors shows it again after a postcode or network error.
        setHintVisible(true)

        // CTA
        val ctaButton = binding.ctaButton
        val ctaButtonOwner = ctaButton.context as? LifecycleOwner
        // Same 2000 ms throttle, so rapid CTA taps start one search.
        ctaButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(PostcodeSearchHandler(ctaButton, this))
            .bindToLifecycle(ctaButtonOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the postcode pipeline, the one stream here not bound to a lifecycle; the
        // isDisposed check avoids a second dispose.
        if (!inputDisposable.isDisposed) inputDisposable.dispose()
    }

    /**
     * Errors with codes 2031 and 11102 are shown and marked retryable in the first pass; the
     * second pass covers only unmarked errors and acts on those whose reason is Network. For
     * example, a 2031 error plus a Network error with another code shows both messages, hides the
     * courier rows and brings back the hint, while a Network error coded 11102 is shown once, in
     * the first pass, and the rows stay.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        errors.forEach { peldarexError ->
            when (peldarexError.code) {
                // Besides the message, this code clears the courier rows and progress and shows
                // the hint again.
                2031 -> {
                    showError(peldarexError.message)
                    peldarexError.isRetryable = true
                    binding.courierOptions.setVisibility(View.GONE)
                    setProgressVisible(false)
                    setHintVisible(true)
                    peldarexError.isRetryable = true
                }
                // Only the message is shown; the courier rows stay as they are.
                11102 -> {
                    showError(peldarexError.message)
                    peldarexError.isRetryable = true
                }
            }
        }

        // Reads isRetryable after the first loop, so this pass skips every error that loop
        // handled.
        errors.filterNot { it.isRetryable }.forEach {
            if (it.reason == ErrorKind.Network) {
                showError(it.message)
                it.isRetryable = true
                binding.courierOptions.setVisibility(View.GONE)
                setProgressVisible(false)
                setHintVisible(true)
                it.isRetryable = true
            }
        }

        // Runs on every call, an empty list included, so the rows and CTA leave their loading
        // look.
        setCourierOptionsLoading(false)
    }

    fun hideBottomSheet() {
        BottomSheetBehavior.from(binding.bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun showPostcodeHint() {
        binding.hintText.setText(getResources().getString(R.string.enter_your_post_code_to_see_courier_options))
        binding.hintText.setTextColor(ContextCompat.getColor(this, R.color.dark_green_200))
    }

    /**
     * Both views use visible-or-gone, so a hidden hint takes no space.
     */
    fun setHintVisible(visible: Boolean) {
        ViewUtils.setVisibleOrGone(binding.hintHeader, visible)
        ViewUtils.setVisibleOrGone(binding.hintText, visible)
    }

    /**
     * Titles the courier rows by how many quotes there are: one, or a choice to make.
     */
    fun setSingleCourier(single: Boolean) {
        binding.couriersTitle.setText(if (single) R.string.one_courier_available else R.string.select_courier)
    }

    fun showError(error: String?) {
        // INVISIBLE rather than GONE, so the helper keeps its space while the layout shows the
        // error.
        binding.postcodeHelper.setVisibility(View.INVISIBLE)
        binding.postcodeInputLayout.setError(error)
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressOverlay.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.progressIndicator.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Every child of courierOptions must hold views with these four ids. While loading, check and
     * logo fade to half opacity, the price hides but keeps its space, a spinner shows and the row
     * stops taking input.
     */
    fun setCourierOptionsLoading(isLoading: Boolean) {
        val courierOptions = binding.courierOptions
        val count: Int = courierOptions.getChildCount()
        for (i in 0 until count) {
            val child: View = courierOptions.getChildAt(i)
            (child.findViewById<View>(R.id.courierCheck) as ImageButton).alpha = if (isLoading) 0.5f else 1f
            (child.findViewById<View>(R.id.courierLogo) as ImageView).alpha = if (isLoading) 0.5f else 1f
            (child.findViewById<View>(R.id.courierProgressbar) as ProgressBar).visibility = if (isLoading) View.VISIBLE else View.GONE
            (child.findViewById<View>(R.id.courierPrice) as TextView).visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
            child.setEnabled(!isLoading)
        }
        // The CTA follows the same loading state as the rows.
        binding.ctaButton.setLoading(isLoading)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Each courier row carries its quote id as a String tag.
            val id = v.tag as String
            val quotesState = viewModel.quotesState
            val quotes = quotesState.value?.data
            if (quotes != null) {
                for (quote in quotes) {
                    // Exactly the quotes whose id equals the tag become selected; all others are
                    // cleared.
                    quote.isSelected = quote.id == id
                }
                // first needs a quote matching the tag to hand the selection to selectedPostage.
                viewModel.selectedPostage?.let { details ->
                    details.selectedService = quotes.first { it.isSelected }
                }
                // Re-posting the same list as SUCCESS triggers the quotes observer from onCreate,
                // which redraws the rows with the new selection.
                quotesState.value = StatusResult(LoadState.SUCCESS, quotes)
            }
        }
    }

    companion object {
        // Read by the helper classes that serve this screen (ScrollChangeHandler,
        // PostcodeInputConsumer); they only touch it.
        const val DEFAULT_VALUE = 0
    }
}
