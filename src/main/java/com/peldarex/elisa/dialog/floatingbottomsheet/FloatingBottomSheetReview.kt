/*
 * Shows a review step inside a floating bottom sheet (a rating row, a rating-choice overlay, a
 * title and a text input) and keeps it in step with a FloatingBottomSheetReviewViewModel. The host
 * calls setFloatingBottomSheetReviewViewModel with a lifecycle owner. That call seeds the view
 * model's title ids and sheet state, then observes its LiveData so the title, overlay visibility,
 * slide animations, text tracking and keyboard dismissal follow the view model. Data also flows
 * back: onRatingSelected and onSizeChanged push the rating and expanded state into the view model,
 * and those updates re-enter the observers. The text-change subscription lives in a
 * CompositeDisposable that is cleared on each new sheet state and on ON_DESTROY.
 */
package com.peldarex.elisa.dialog.floatingbottomsheet

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxbinding4.widget.textChanges
import com.peldarex.elisa.core.entity.item.FloatingBottomSheet
import com.peldarex.elisa.network.MediaUrlBuilder
import common.R
import databinding.ChooseLocationBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rating.RatingSelectionListener
import app.compat.SchedulerProvider
import state.FloatingBottomSheetState

class FloatingBottomSheetReview : FrameLayout, RatingSelectionListener {

    internal lateinit var appConfig: SchedulerProvider

    /**
     * Holds the text-change subscription; it is cleared rather than disposed, so it can take a new
     * subscription after each sheet state.
     */
    private var disposables: CompositeDisposable? = CompositeDisposable()
    private val binding: ChooseLocationBinding
    /**
     * Null until setFloatingBottomSheetReviewViewModel runs, so the size and rating callbacks do
     * nothing before then.
     */
    private var viewModel: FloatingBottomSheetReviewViewModel? = null
    /**
     * Read only at the end of the expand animation; while it is false, that step parks and hides
     * the rating row and overlay.
     */
    private var isReviewVisible: Boolean = false

    /**
     * Every constructor inflates the same layout with this FrameLayout as parent, because binding
     * is a non-null val and must be assigned on each path.
     */
    constructor(context: Context) : super(context) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ChooseLocationBinding.inflate(layoutInflater, this)
    }

    /**
     * Passes 0 as defStyleAttr, so no theme default style applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ChooseLocationBinding.inflate(layoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layoutInflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ChooseLocationBinding.inflate(layoutInflater, this)
    }

    /**
     * Each call adds another set of LiveData observers and another lifecycle observer, so it
     * should run once per lifecycle owner.
     */
    fun setFloatingBottomSheetReviewViewModel(
        lifecycleOwner: LifecycleOwner,
        floatingBottomSheetReviewViewModel: FloatingBottomSheetReviewViewModel,
        floatingBottomSheet: FloatingBottomSheet,
        avatarId: String?
    ) {
        this.viewModel = floatingBottomSheetReviewViewModel
        with(floatingBottomSheetReviewViewModel) {
            // The title ids must be set before updateTitle below reads them; until then they hold
            // -1.
            this.optionalReviewTitleRes = R.string.add_optional_review
            this.reviewTitleRes = R.string.add_review
            this.reviewErrorRes = R.string.please_add_a_review
            floatingBottomSheet.buttons?.firstOrNull()
            this.selectionVisible.value = false
            this.updateTitle(showError = false)
            // With isSquish true this only zeroes a duration that already exists, so a reused view
            // model snaps the overlay into place instead of animating again.
            this.updateAnimationDuration(isSquish = true)

            this.sheetState.value = FloatingBottomSheetState().apply {
                this.floatingBottomSheet = floatingBottomSheet
                // A null avatarId reaches the URL builder as an empty string.
                this.avatarUrl = MediaUrlBuilder.buildUrl(mediaUrl.baseUrl, avatarId ?: "")
            }
            this.titleResObservable.observe(lifecycleOwner) { titleRes ->
                binding.reviewTitle.text = context.getString(titleRes)
            }
            // Showing the overlay hides the title and resets the overlay's rating to 0; hiding the
            // overlay brings the title back.
            this.selectionVisibleLive.observe(lifecycleOwner) { visible ->
                binding.reviewRatingOverlay.visibility = when (visible) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
                binding.reviewTitle.isVisible = !visible
                if (visible) {
                    binding.reviewRatingOverlay.setRating(0)
                }
            }
            // Moves the overlay back to its resting position over the emitted duration; a duration
            // of 0 makes it jump there.
            this.durationLive.observe(lifecycleOwner) { duration ->
                createTranslationAnimator(
                    binding.reviewRatingOverlay,
                    INITIAL_POSITION.toFloat()
                ).setDuration(duration).start()
            }
            // Saves the current input text first, because the collapse branch puts it back into
            // the field after its animation.
            this.expandedLive.observe(lifecycleOwner) { value ->
                this.reviewText = binding.reviewInput.text.toString()
                // Expanding runs in two stages: the rating row slides up by its own height over
                // 270 ms, then the overlay, title and input container each slide up by their own
                // heights together; a 120 px row first reaches translationY -120.
                if (value) {
                    createTranslationAnimator(
                        binding.ratingFlexbox,
                        -binding.ratingFlexbox.height.toFloat()
                    ).apply {
                        doOnEnd {
                            val hm = createTranslationAnimator(
                                binding.reviewRatingOverlay,
                                -binding.reviewRatingOverlay.height.toFloat()
                            )
                            val vm = createTranslationAnimator(
                                binding.reviewTitle,
                                -binding.reviewTitle.height.toFloat()
                            )
                            val revm = createTranslationAnimator(
                                binding.reviewInputContainer,
                                -binding.reviewInputContainer.height.toFloat()
                            )
                            AnimatorSet().apply {
                                interpolator = DecelerateInterpolator()
                                playTogether(hm, vm, revm)
                                doOnEnd {
                                    // Parks the rating row below its slot by its height plus
                                    // bottom padding, and the overlay by its height, then hides
                                    // both; a 120 px row with 16 px padding rests at 136.
                                    if (!isReviewVisible) {
                                        binding.ratingFlexbox.translationY =
                                            (binding.ratingFlexbox.height + binding.ratingFlexbox.paddingBottom).toFloat()
                                        binding.ratingFlexbox.visibility = View.GONE
                                        binding.reviewRatingOverlay.translationY =
                                            binding.reviewRatingOverlay.height.toFloat()
                                        binding.reviewRatingOverlay.visibility = View.GONE
                                    }
                                }
                                start()
                            }
                        }
                        setDuration(270)
                        interpolator = AccelerateInterpolator()
                        start()
                    }
                } else {
                    // Collapsing slides the overlay, title and input container back to 0 together
                    // over 270 ms each.
                    val hm = createTranslationAnimator(
                        binding.reviewRatingOverlay,
                        INITIAL_POSITION.toFloat()
                    ).apply {
                        duration = 270
                        interpolator = DecelerateInterpolator()
                        // Views are made visible as the slide starts, so they can be seen
                        // returning after the expand branch hid the overlay.
                        doOnStart {
                            binding.reviewTitle.visibility = View.VISIBLE
                            binding.reviewRatingOverlay.visibility = View.VISIBLE
                            binding.reviewInputContainer.visibility = View.VISIBLE
                        }
                    }
                    val vm = createTranslationAnimator(
                        binding.reviewTitle,
                        INITIAL_POSITION.toFloat()
                    ).apply {
                        duration = 270
                        interpolator = DecelerateInterpolator()
                    }
                    val revm = createTranslationAnimator(
                        binding.reviewInputContainer,
                        INITIAL_POSITION.toFloat()
                    ).apply {
                        duration = 270
                        interpolator = DecelerateInterpolator()
                    }

                    val expand = AnimatorSet().apply {
                        playTogether(hm, vm, revm)
                        // Afterwards the rating row stays hidden and the saved text is restored
                        // with the cursor at its end; "Nice" leaves the selection at 4.
                        doOnEnd {
                            binding.ratingFlexbox.apply {
                                visibility = View.GONE
                            }
                            binding.reviewRatingOverlay.apply {
                                visibility = View.VISIBLE
                            }

                            binding.reviewInput.apply {
                                setText(reviewText)
                                setSelection(text?.length ?: 0)
                            }
                        }
                    }
                    expand.start()
                }
            }
            // Each new sheet state clears the old text subscription before subscribing again, so
            // only one subscription writes reviewText.
            this.sheetStateLive.observe(lifecycleOwner) {
                disposables?.clear()
                // Trimmed text sets reviewEnabled: "  " becomes empty and disables, "ok" enables.
                // RxBinding's textChanges also emits the current text on subscribe, so the flag
                // matches existing input at once.
                val rd = binding.reviewInput.textChanges()
                    .map { it.toString().trim() }
                    .subscribe { text ->
                        reviewText = text
                        reviewEnabled.value =
                            (text.isNotEmpty())
                    }
                rd?.let {
                    disposables?.add(it)
                }
            }
            // Ends the text subscription together with the owner.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) disposables?.clear()
            })
            // Only true hides the soft keyboard for the input's window; false does nothing.
            this.dismissLive.observe(lifecycleOwner) { dismiss ->
                when (dismiss) {
                    true -> ContextCompat.getSystemService(context, InputMethodManager::class.java)
                        ?.hideSoftInputFromWindow(binding.reviewInput.windowToken, 0)
                }
            }
            // Shows the view model's stored rating in the rating row, which is 0 until one is
            // chosen.
            binding.ratingFlexbox.setRating(floatingBottomSheetReviewViewModel.rating)
        }
    }

    private fun createButtonBackground(@ColorRes color: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimensionPixelSize(R.dimen.floating_bottom_sheet_button_corner_radius).toFloat()
            setStroke(
                resources.getDimensionPixelSize(R.dimen.floating_bottom_sheet_button_stroke_size),
                ContextCompat.getColor(context, color)
            )
        }

    /**
     * When laid out, posts a changed height to ratingLive. It then re-emits the expanded state
     * with isSquish true, so the matching slide runs again against the new view heights.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewModel?.let {
            if (ViewCompat.isLaidOut(this) && (it.ratingLive.value == null || h != it.ratingLive.value)) {
                it.ratingLive.postValue(h)
            }
            it.toggleExpandedState(true)
        }
    }

    /**
     * Stores the chosen rating, refreshes the title without an error, and hides the overlay; on
     * the first selection it also sets a 300 ms slide duration.
     */
    override fun onRatingSelected(rating: Int) {
        viewModel?.let {
            it.rating = rating
            it.updateTitle(showError = false)
            it.selectionVisible.value = false
            it.updateAnimationDuration(isSquish = false)
        }
    }

    companion object {
        /**
         * Zero translation is the resting place that every slide back returns to.
         */
        const val INITIAL_POSITION = 0

        /**
         * Animates translationY from the view's current value to the given one, since a single
         * value leaves ObjectAnimator to read the start from the target.
         */
        private fun createTranslationAnimator(view: View, translation: Float): ObjectAnimator =
            ObjectAnimator.ofFloat(view, "translationY", translation)
    }
}
