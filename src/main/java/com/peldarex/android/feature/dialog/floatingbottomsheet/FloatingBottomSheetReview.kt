/*
 * A FrameLayout that inflates the floating review layout and drives a PlaybackViewModel. Setup
 * writes three string resources into the view model's position slots, resets and enables the
 * timeout, and seeds contentLiveData with the sheet and a built avatar URL. It then attaches six
 * observers routed through ReviewSheetUpdateAction indices 0 to 5. As an IndexListener, a selected
 * rating index is written into the view model and the timeout is disabled. Size changes post the
 * height back and mute playback, and both become no-ops until a view model is set.
 */
package com.peldarex.android.feature.dialog.floatingbottomsheet

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.LayoutVariantBinding
import com.peldarex.android.core.customviews.RatingFlexbox
import com.peldarex.android.core.network.buildMediaUrl
import app.galsator.ContentData
import app.galsator.PlaybackViewModel
import app.galsator.ReviewSheetUpdateAction
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.resources3.IndexListener
import app.profile2.DelegatingObserver
import app.resources.Dimens
import app.resources.StringResources
import app.compat.SchedulerProvider

class FloatingBottomSheetReview : FrameLayout, IndexListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr)

    @Suppress("MemberVisibilityCanBePrivate")
    val binding = LayoutVariantBinding.inflateFloatingReview(
            context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this)

    var isSubmitted = false
    /**
     * This is nullable, so onItemSelected and onSizeChanged use ?.run and do nothing before setup.
     */
    var viewModel: PlaybackViewModel? = null
    var uiState: SchedulerProvider? = null
    var disposables: CompositeDisposable? = null

    fun setFloatingBottomSheetReviewViewModel(
        lifecycleOwner: LifecycleOwner,
        floatingBottomSheetReviewViewModel: PlaybackViewModel,
        floatingBottomSheet: com.peldarex.android.core.common.entity.item.FloatingBottomSheet,
        avatarId: String?
    ) {
        viewModel = floatingBottomSheetReviewViewModel
        // These three label resources are written into the view model before updatePosition and
        // the observers run.
        floatingBottomSheetReviewViewModel.defaultPosition = StringResources.add_optional_review
        floatingBottomSheetReviewViewModel.middlePosition = StringResources.add_review
        floatingBottomSheetReviewViewModel.lastPosition = StringResources.please_add_a_review

        val button = floatingBottomSheet.buttons?.firstOrNull()

        // Setup clears the timeout flag and then enables the timeout, whereas onItemSelected
        // clears it and disables it.
        floatingBottomSheetReviewViewModel.timeoutData.value = false
        floatingBottomSheetReviewViewModel.updatePosition(isAnimating = false)
        floatingBottomSheetReviewViewModel.setTimeoutEnabled(isEnabled = true)

        // A null avatarId is passed as an empty string. Inside also, the name avatarId shadows the
        // parameter and refers to the built URL.
        buildMediaUrl(floatingBottomSheetReviewViewModel.mediaUrl.baseUrl,
                avatarId.orEmpty())
                .also { avatarId ->
                    floatingBottomSheetReviewViewModel
                            .contentLiveData
                            .value = ContentData(floatingBottomSheet, avatarId)
                }

        // contentLiveData already holds a value at this point, so its observer receives that
        // ContentData as soon as the lifecycle owner is active.
        floatingBottomSheetReviewViewModel.positionDataLive.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 0), 26)
        )

        floatingBottomSheetReviewViewModel.timeoutDataLive.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 1), 26)
        )

        floatingBottomSheetReviewViewModel.timeoutMillisLive.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 2), 26)
        )
        floatingBottomSheetReviewViewModel.muteStateLive.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 3), 26)
        )
        floatingBottomSheetReviewViewModel.contentLiveData.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 4), 26)
        )
        floatingBottomSheetReviewViewModel.pauseLive.observe(
                lifecycleOwner,
                DelegatingObserver(ReviewSheetUpdateAction(this, 5), 26)
        )

        (binding.fifthView as RatingFlexbox).setRatingValue(floatingBottomSheetReviewViewModel.attemptCount)
    }

    /**
     * The chosen index becomes attemptCount and the position is refreshed without animation.
     * Turning the timeout off means a user's choice is not followed by an automatic timeout.
     */
    override fun onItemSelected(position: Int) {
        viewModel?.run {
            this.attemptCount = position
            updatePosition(isAnimating = false)
            timeoutData.value = false
            setTimeoutEnabled(isEnabled = false)
        }
    }

    /**
     * With a single value, the animator runs from the view's current translationY to the given
     * target. It is returned unstarted.
     */
    fun createTranslationAnimator(
        view: View,
        translation: Float
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            view,
            "translationY",
            translation
        )
    }

    /**
     * No fill colour is set, so only the stroke in backgroundColor is drawn around the rounded
     * rectangle.
     */
    fun createOutlineBackground(backgroundColor: Int) =
        GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadius = resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_corner_radius).toFloat()
            it.setStroke(
                    resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_stroke_size),
                    ContextCompat.getColor(context, backgroundColor)
            )
        }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        if (isLaidOut) {
            viewModel?.run {
                val value = heightData.value
                if (value == null || newHeight != value) {
                    // postValue defers delivery to the main thread, and when several posts happen
                    // before it runs, only the last value is delivered.
                    heightData.postValue(newHeight)
                }
            }
        }
        // Playback is muted on every size change, even one that happens before layout or leaves
        // the height unchanged. It is skipped only while no view model is set.
        viewModel?.toggleMute(isMuted = true)
    }
}
