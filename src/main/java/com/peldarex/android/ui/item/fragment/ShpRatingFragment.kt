/*
 * Runs a rating form for one rated item: it shows the item title and two profile images, then lets
 * the user either open a star-and-comment form or skip straight to submission. The host activity
 * or saved state fills ratingItem and the goTo flags. bindRatingItem then writes them into the
 * views and jumps to the form through showRateView when goToRateView is set. Star changes come
 * back through updateRatingUi, which records currentRating and toggles the keyboard. The toolbar
 * submit button checks the stars and comment, then posts through an Rx chain, while the not-rate
 * button goes through submitRating, which starts SubmitRatingCoroutine on lifecycleScope;
 * animationPending and submitting decide what a back press does.
 */
package com.peldarex.android.ui.item.fragment

import app.payment.dropin.ScreenTracker as AnalyticsScreenTracker
import preferences.PrefsManager as AppReviewSharedPreferences
import com.peldarex.android.ui.customviews.ClickableRatingView.RatingListener as RatingViewCallbacks
import app.compat.IoSchedulerProvider as AppSchedulerProvider
import app.compat.ViewUtils2 as KeyboardUtils
import common.RatingProfileReceiver
import app.compat.ViewUtils2 as RatingViewUtils
import app.compat.SchedulerProvider
import consumers.RatingPostedConsumer
import databinding.FragmentShpRatingBinding
import errors.FragmentErrorConsumer
import focus.RatingFocusChangeListener
import app.compat.ViewUtils2 as DimenUtils
import helpers.RatingFragmentClickListener
import kotlinx.coroutines.CoroutineDispatcher
import app.compat.ViewUtils2 as KeyboardVisibilityHelper
import logging.TaggedLogger as RatingLogger
import ta.RatingPreferences
import rating.RateAnimationListener
import rating.SubmitRatingCoroutine
import app.dispatch.MultiTaskHandler as PostRatingsServiceHolder
import res.R
import account.AddressRepository as RxSchedulerProvider
import app.nav.routes.ScreenRoute as Screen
import transformers.ApiTransformers
import app.textwatch.TextWatcherAdapter as RatingTextWatcher

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.peldarex.android.core.common.entity.SourceType
import com.peldarex.android.core.common.entity.item.RatingItem
import com.peldarex.android.ui.ShpBasicActivity
import com.peldarex.android.ui.customviews.ClickableRatingView
import com.peldarex.android.ui.customviews.ShpRatingProfileView

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Acts as the click listener for the rate, not-rate and toolbar submit buttons, and as the star
 * view's callback object, overriding updateRatingUi and submitRating.
 */
@AndroidEntryPoint
class ShpRatingFragment :
    Hilt_ShpRatingFragment(),
    View.OnClickListener,
    RatingViewCallbacks {
    @Inject
    lateinit var moduleDependency: CoroutineDispatcher

    @Inject
    lateinit var postRatingsServiceHolder: PostRatingsServiceHolder

    @Inject
    lateinit var rxSchedulerProvider: RxSchedulerProvider

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var ratingHelper: AppReviewSharedPreferences

    @Inject
    lateinit var ratingPreferences: RatingPreferences

    /**
     * Assigned only in onCreateView, and only when every required child view exists; every later
     * access goes through ?. so calls made without a view do nothing.
     */
    internal var binding: FragmentShpRatingBinding? = null

    /**
     * Lives inside the toolbar layout rather than in the binding; showRateView makes it visible
     * and animateIntoRateView hides it again.
     */
    private var toolbarSubmitButton: View? = null

    @JvmField var ratingItem: RatingItem? = null
    @JvmField var invokeSource: SourceType? = null
    @JvmField var goToShareView = false
    @JvmField var goToRateView = false
    /**
     * Set by showRateView and cleared by animateIntoRateView, so a back press only undoes the form
     * while it is open.
     */
    var animationPending = false
    /**
     * Set to true by submitRating so a second call does nothing, and returned by
     * animateIntoRateView so back presses are consumed during submission.
     */
    var submitting = false
    /**
     * Holds the last whole star value from updateRatingUi, with 0 meaning none; showRateView puts
     * it back on the stars and animateIntoRateView resets it.
     */
    internal var currentRating = 0

    private val logger = RatingLogger("shp_" + "ShpRatingFragment")

    /**
     * Holds the post-rating subscription; onDestroy disposes it, so results arriving later no
     * longer reach the consumers.
     */
    private val compositeDisposable = CompositeDisposable()
    private val ratingFragmentClickListener =
        RatingFragmentClickListener(this, 12)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.shp_rating_fragment, container, false)
        // Every required child view is looked up; the first missing one is reported below
        var id = R.id.editable_container
        // Each failed lookup leaves run early with id still holding the missing view's ID; for
        // example, a layout without rate_comment ends at the throw below, naming that resource.
        // Views the binding does not keep are only checked for presence.
        run {
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
            id = R.id.loading_progress_bar_container
            val loadingProgressBarContainer =
                ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.not_rate_btn
            val notRateBtn = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.not_rate_image
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@run
            id = R.id.not_rate_subtitle
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = R.id.not_rate_title
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = R.id.prerate_holder
            val prerateHolder = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rate_btn
            val rateBtn = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@run
            id = R.id.rate_comment
            val rateComment = ViewBindings.findChildViewById<EditText>(view, id) ?: return@run
            id = R.id.rate_comment_charcount
            val rateCommentCharcount = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.rate_comment_holder
            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) == null) return@run
            id = R.id.rate_holder
            val rateHolder = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = R.id.rate_image
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@run
            id = R.id.rate_stars
            val rateStars = ViewBindings.findChildViewById<ClickableRatingView>(view, id) ?: return@run
            id = R.id.rate_stars_subtitle
            val rateStarsSubtitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.rate_subtitle
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = R.id.rate_title
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            id = R.id.rating_item_title
            val ratingItemTitle = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = R.id.rating_profile_view
            val ratingProfileView =
                ViewBindings.findChildViewById<ShpRatingProfileView>(view, id) ?: return@run
            id = R.id.rating_scrollview
            if (ViewBindings.findChildViewById<ScrollView>(view, id) == null) return@run
            id = R.id.rating_toolbar
            val ratingToolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@run
            // The cast needs the layout's root to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            val root = view as RelativeLayout
            this.binding =
                FragmentShpRatingBinding(
                    root,
                    loadingProgressBarContainer,
                    notRateBtn,
                    prerateHolder,
                    rateBtn,
                    rateComment,
                    rateCommentCharcount,
                    rateHolder,
                    rateStars,
                    rateStarsSubtitle,
                    ratingItemTitle,
                    ratingProfileView,
                    ratingToolbar,
                    5,
                )
            return root
        }
        // Reached only when one of the lookups above returned early.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id),
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports it again.
        AnalyticsScreenTracker.trackScreen(
            this,
            Screen("ratings/form"),
        )
    }

    /**
     * ratingItem and invokeSource are stored as Parcelables and the flags as booleans, under the
     * keys read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(ARG_RATING_ITEM, ratingItem)
        outState.putBoolean(ARG_RATING_GO_TO_RATE_VIEW, goToRateView)
        outState.putBoolean(ARG_RATING_GO_TO_SHARE_VIEW, goToShareView)
        outState.putParcelable(ARG_RATING_INVOKE, invokeSource)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { RatingProfileReceiver(it, ratingFragmentClickListener) }
        // These three steps apply only when the host is a ShpBasicActivity: the toolbar becomes
        // the action bar, the up arrow is shown and the title is hidden.
        if (activity is ShpBasicActivity) {
            (activity as ShpBasicActivity).setSupportActionBar(
                this.binding?.ratingToolbar,
            )
        }

        if (activity is ShpBasicActivity) {
            (activity as ShpBasicActivity).supportActionBar?.let { bar ->
                bar.setDisplayHomeAsUpEnabled(true)
            }
        }

        if (activity is ShpBasicActivity) {
            (activity as ShpBasicActivity).supportActionBar?.let { bar ->
                bar.setDisplayShowTitleEnabled(false)
            }
        }

        // Looked up through the toolbar because the button is not part of the binding; its clicks
        // reach the toolbar_submit_btn branch of onClick.
        toolbarSubmitButton = this.binding?.ratingToolbar?.findViewById(R.id.toolbar_submit_btn)
        toolbarSubmitButton?.setOnClickListener(this)

        // Small screen adjustments
        if (isSmallScreen() && !resources.getBoolean(R.bool.isSW600)) {
            applySmallScreenTitleMargin()
        }

        // Rating view
        this.binding?.rateStars?.apply {
            // The four resources take effect only after refreshStars redraws the stars.
            setSelectedDrawableResourceId(R.drawable.ic_shparkle_filled)
            setSelectedColorResourceId(R.color.white)
            setUnselectedDrawableResourceId(R.drawable.ic_shparkle_empty)
            setUnselectedColorResourceId(R.color.green_50)
            refreshStars()
        }
        // Star changes are reported back to this fragment through updateRatingUi and submitRating.
        this.binding?.rateStars?.setRatingListener(this)

        this.binding?.rateComment?.onFocusChangeListener =
            RatingFocusChangeListener(this, 3)
        val watcher = RatingTextWatcher(this, 16)
        this.binding?.rateComment?.addTextChangedListener(watcher)

        // The form starts with the keyboard hidden; updateRatingUi shows it later when a low
        // rating still needs a comment.
        this.binding?.rateComment?.let {
            KeyboardVisibilityHelper.hideKeyboard(it)
        }

        this.binding?.rateBtn?.setOnClickListener(this)
        this.binding?.notRateBtn?.setOnClickListener(this)

        // Restore state
        if (savedInstanceState != null) {
            // BundleCompat.getParcelable takes the class explicitly, so the read is typed across
            // API levels.
            ratingItem = BundleCompat.getParcelable(
                savedInstanceState,
                ARG_RATING_ITEM,
                RatingItem::class.java,
            )
            goToShareView = savedInstanceState.getBoolean(ARG_RATING_GO_TO_SHARE_VIEW)
            goToRateView = savedInstanceState.getBoolean(ARG_RATING_GO_TO_RATE_VIEW)
            invokeSource = BundleCompat.getParcelable(
                savedInstanceState,
                ARG_RATING_INVOKE,
                SourceType::class.java,
            )
            // Rebinding reopens the rate form if goToRateView was saved as true, and the false
            // argument plays the grow animation instead of the shrink animation used on first
            // display.
            bindRatingItem()
            animateProfileImages(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a late RatingPostedConsumer or FragmentErrorConsumer call from
        // touching a destroyed fragment.
        compositeDisposable.dispose()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape changes are handled: in compact mode the profile images are hidden;
        // orFalse treats a null result as false.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (context != null &&
                KeyboardUtils.orFalse(
                    context?.let { KeyboardUtils.isCompactMode(it) },
                )
            ) {
                binding?.ratingProfileView?.visibility = View.GONE
            }
        }
    }

    /**
     * With a null ratingItem the title is cleared and the profile view loads with null URLs.
     */
    private fun bindRatingItem() {
        binding?.ratingItemTitle?.text = ratingItem?.itemTitle
        binding
            ?.ratingProfileView
            ?.let {
                it.itemImageUrl = ratingItem?.itemMediaUrl
                it.avatarUrl = ratingItem?.otherUserProfileImgUrl
                it.loadImages()
            }

        // goToRateView skips the prerate choice and opens the star form right away.
        if (goToRateView) {
            showRateView()
        }
    }

    /**
     * Hides the profile images and pushes the title down by 50dp; for example, at 240 dpi (scale
     * 1.5) the top margin is 75 px, and orZero turns a missing context into 0. The cast needs the
     * title's parent to be a LinearLayout.
     */
    private fun applySmallScreenTitleMargin() {
        binding?.ratingProfileView?.visibility = View.GONE
        val params = binding?.ratingItemTitle?.layoutParams as LinearLayout.LayoutParams
        params.setMargins(
            0,
            RatingViewUtils.orZero(
                binding?.ratingItemTitle?.context?.let {
                    DimenUtils
                        .dpToPx(
                            it,
                            50f,
                        ).toInt()
                },
            ),
            0,
            0,
        )
        binding?.ratingItemTitle?.layoutParams = params
    }

    /**
     * Both limits must hold: 240 dpi with a height of 800 px counts as small, while 320 dpi never
     * does whatever the height; heightPixels follows the current orientation.
     */
    private fun isSmallScreen(): Boolean {
        val density = resources.displayMetrics.densityDpi
        val height = resources.displayMetrics.heightPixels

        return density < 300 && height < 900
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rate_btn -> {
                showRateView()
            }
            R.id.not_rate_btn -> {
                // Skips the form and goes straight to submitRating with false.
                submitRating(false)
            }
            R.id.toolbar_submit_btn -> {
                // The star value is truncated to an Int, and orZero maps a missing view to 0,
                // which counts as no rating.
                val rating = binding
                    ?.rateStars
                    ?.ratingValue
                    ?.toInt()
                val roundedRating = RatingViewUtils.orZero(rating)

                // trim drops every character at or below a space, so whitespace and control
                // characters at either end do not count toward the comment length.
                val comment = binding
                    ?.rateComment
                    ?.text
                    .toString()
                    .trim { it <= ' ' }

                // A zero rating shakes the stars and stops without posting.
                if (roundedRating == 0) {
                    val imageToAnimate = this.binding?.rateStars
                    val animation =
                        AnimationUtils.loadAnimation(
                            imageToAnimate?.context,
                            R.anim.shake,
                        )
                    imageToAnimate?.startAnimation(animation)
                    return
                }

                // Ratings of 1 or 2 need a comment of at least MIN_COMMENT_LENGTH characters: with
                // 2 stars and "ok", the keyboard opens, a reason dialog appears and nothing is
                // posted. Higher ratings may omit the comment, but a non-empty one must still be
                // long enough: 4 stars with "ok" only opens the keyboard, while 4 stars with an
                // empty comment posts.
                if (roundedRating <= MIN_RATING_FOR_ANIMATION) {
                    if (TextUtils.isEmpty(comment) || isCommentTooShort()) {
                        this.binding
                            ?.rateComment
                            ?.let { KeyboardVisibilityHelper.showKeyboard(it) }
                        // The dialog builder needs a live activity; when detached, the click ends
                        // here without posting.
                        if (activity == null) {
                            return
                        }
                        val builder = AlertDialog.Builder(activity)
                        builder
                            .setTitle(R.string.give_a_reason_for_your_review)
                            .setMessage(getString(R.string.rating_stars_body_reason_for_2_stars))
                            .setNeutralButton(
                                "Ok",
                            ) { dialog, _ ->
                                dialog.dismiss()
                            }.create()
                            .show()
                        return
                    }
                } else if (!TextUtils.isEmpty(comment) && isCommentTooShort()) {
                    this.binding
                        ?.rateComment
                        ?.let {
                            KeyboardVisibilityHelper.showKeyboard(it)
                        }
                    return
                }

                activity?.let { KeyboardUtils.hideKeyboard(it, this.activity?.currentFocus) }

                this.binding?.loadingProgressBarContainer?.visibility = View.VISIBLE

                // A five-star rating also sets the user_review_five_stars flag in preferences
                // before the request is sent.
                if (roundedRating == 5) {
                    ratingHelper.preferences.putBoolean("user_review_five_stars", true)
                }
                // Missing dialog or item IDs are sent as empty strings. The request runs on the io
                // scheduler and results are handled on the main thread. Success goes to
                // RatingPostedConsumer with the rounded rating and errors go to
                // FragmentErrorConsumer, and the subscription is tracked for disposal in
                // onDestroy.
                compositeDisposable.add(
                    postRatingsServiceHolder.api
                        .postRating(
                            ratingItem?.dialogId ?: "",
                            ratingItem?.itemId ?: "",
                            roundedRating,
                            comment,
                        ).compose(ApiTransformers.ratingResponse)
                        .subscribeOn(
                            (
                                schedulerProvider
                                    as AppSchedulerProvider
                            ).io(),
                        ).observeOn(
                            AndroidSchedulers.mainThread(),
                        ).subscribe(
                            RatingPostedConsumer(this, roundedRating, 2),
                            FragmentErrorConsumer(this, 16),
                        ),
                )
            }
        }
    }

    /**
     * Reads the field's current text on each call, so onClick and updateRatingUi see the same
     * value; for example, "  ab " trims to "ab", whose length of 2 is under 3, so it counts as too
     * short.
     */
    internal fun isCommentTooShort(): Boolean =
        binding
            ?.rateComment
            ?.text
            .toString()
            .trim { it <= ' ' }
            .length < MIN_COMMENT_LENGTH

    /**
     * Back on the rating screen: the form undoes its own step first (see animateIntoRateView).
     * False lets the activity handle the press.
     */
    fun handleBackPressed(): Boolean = animateIntoRateView()

    /**
     * Shows the rating item that the activity has just set, and plays the first profile animation.
     */
    fun showRatingItem() {
        bindRatingItem()
        animateProfileImages(true)
    }

    /**
     * Undoes the form only if it was opened from the prerate choice: it hides the form and submit
     * button, fades the prerate holder back in over 200 ms, and clears currentRating so reopening
     * shows the prompt text. If the form is not open, or goToRateView is set, it returns
     * submitting, so back is consumed only while a submission is running.
     */
    fun animateIntoRateView(): Boolean {
        if (animationPending && !goToRateView) {
            animationPending = false
            toolbarSubmitButton?.visibility = View.GONE
            binding?.rateHolder?.visibility = LinearLayout.GONE
            binding?.prerateHolder?.visibility = LinearLayout.VISIBLE
            val animation =
                AnimationUtils.loadAnimation(
                    requireActivity(),
                    R.anim.material_grow_fade_in_from_bottom,
                )
            animation.duration = 200L
            animation.setAnimationListener(RateAnimationListener())
            binding?.prerateHolder?.startAnimation(animation)
            currentRating = 0
            return true
        }
        return submitting
    }

    /**
     * Marks the form as open so a back press can undo it. A previous rating is restored on the
     * stars and subtitle; with none, the subtitle asks for a review of the other user by name.
     */
    fun showRateView() {
        animationPending = true
        binding?.prerateHolder?.visibility = LinearLayout.GONE
        toolbarSubmitButton?.visibility = View.VISIBLE
        binding?.rateHolder?.visibility = View.VISIBLE

        if (currentRating > 0) {
            updateRatingUi(currentRating.toDouble())
            binding
                ?.rateStars
                ?.setRating(currentRating.toDouble())
        } else {
            binding?.rateStarsSubtitle?.text =
                getString(
                    R.string.Please_give_username_a_review,
                    ratingItem?.otherUserName,
                )
        }
    }

    /**
     * Only values strictly between 0 and 6 make the subtitle bold and update currentRating; for
     * example, 3.0 stores 3 and shows rating_meaning_3. Values are truncated, so 2.7 counts as 2.
     * At 2 or below with a short comment the keyboard opens, otherwise it closes.
     */
    override fun updateRatingUi(rating: Double) {
        if (rating > MIN_WHOLE_STAR &&
            rating < MAX_WHOLE_STAR
        ) {
            binding
                ?.rateStarsSubtitle
                ?.setTypeface(binding?.rateStarsSubtitle?.typeface, Typeface.BOLD)
            currentRating = rating.toInt()
        }
        when (rating.toInt()) {
            1 -> binding?.rateStarsSubtitle?.text = getString(R.string.rating_meaning_1)
            2 -> binding?.rateStarsSubtitle?.text = getString(R.string.rating_meaning_2)
            3 -> binding?.rateStarsSubtitle?.text = getString(R.string.rating_meaning_3)
            4 -> binding?.rateStarsSubtitle?.text = getString(R.string.rating_meaning_4)
            5 -> binding?.rateStarsSubtitle?.text = getString(R.string.rating_meaning_5)
        }

        if (rating <= MAX_STARS_FOR_COMMENT && isCommentTooShort()) {
            this.binding
                ?.rateComment
                ?.let {
                    KeyboardVisibilityHelper.showKeyboard(it)
                }
        } else {
            this.binding
                ?.rateComment
                ?.let {
                    KeyboardVisibilityHelper.hideKeyboard(it)
                }
        }
    }

    /**
     * In compact mode on a portrait screen it returns before touching the images. Small screens
     * without sw600 get the title-margin layout and no animation. Otherwise both profile views run
     * the shared shrink animation when first is true and the grow animation otherwise.
     */
    fun animateProfileImages(first: Boolean) {
        val context = context
        if (context != null &&
            KeyboardUtils.isCompactMode(context)
        ) {
            if (!DimenUtils.isLandscape(context as ContextWrapper)) {
                return
            }

            binding?.ratingProfileView?.visibility = View.INVISIBLE
        }

        // Apply layout for small screens.
        if (isSmallScreen() && !resources.getBoolean(R.bool.isSW600)) {
            applySmallScreenTitleMargin()
            return
        }

        binding?.ratingProfileView?.visibility = View.VISIBLE
        if (first) {
            binding
                ?.ratingProfileView
                ?.let {
                    it.binding.firstView.startAnimation(it.shrinkAnimation)
                    it.binding.secondView.startAnimation(it.shrinkAnimation)
                }
        } else {
            binding
                ?.ratingProfileView
                ?.let {
                    it.binding.firstView.startAnimation(it.growAnimation)
                    it.binding.secondView.startAnimation(it.growAnimation)
                }
        }
    }

    /**
     * Does nothing when detached or already submitting. Otherwise it hides the keyboard, shows the
     * progress overlay, sets submitting and launches SubmitRatingCoroutine on lifecycleScope,
     * which is cancelled when the fragment is destroyed. An exception while starting is only
     * logged.
     */
    override fun submitRating(notRate: Boolean) {
        try {
            val otherUserId = ratingItem?.otherUserId
            val itemId = ratingItem?.itemId
            if (activity != null && !submitting) {
                activity?.let { KeyboardUtils.hideKeyboard(it, binding?.rateComment) }
                binding?.loadingProgressBarContainer?.visibility = View.VISIBLE
                submitting = true

                lifecycleScope.launch(
                    block = SubmitRatingCoroutine(this, otherUserId, itemId, notRate),
                )
            }
        } catch (e: Exception) {
            logger.logError()
        }
    }

    companion object {
        /**
         * Static entry that hides the progress overlay of the given fragment; it does nothing once
         * that fragment's binding is null.
         */
        @JvmStatic
        fun hideLoadingProgressBar(frag: ShpRatingFragment) {
            frag.apply {
                this.binding?.loadingProgressBarContainer?.visibility = View.GONE
            }
        }

        /**
         * Bundle keys written in onSaveInstanceState and read in onViewCreated.
         */
        private const val ARG_RATING_GO_TO_RATE_VIEW: String = "goToRateView"
        private const val ARG_RATING_GO_TO_SHARE_VIEW: String = "goToShareView"
        private const val ARG_RATING_ITEM: String = "ratingItem"
        private const val ARG_RATING_INVOKE: String = "invokeSource"
        /**
         * The count is taken after trimming, so three visible characters are the minimum.
         */
        private const val MIN_COMMENT_LENGTH: Int = 3

        /**
         * onClick treats ratings up to this value as requiring a comment, and updateRatingUi uses
         * MAX_STARS_FOR_COMMENT as the threshold for opening the keyboard.
         */
        private const val MIN_RATING_FOR_ANIMATION: Int = 2
        private const val MAX_STARS_FOR_COMMENT: Int = 2
        /**
         * Exclusive bounds: only ratings from 1 to 5 fall between them in updateRatingUi.
         */
        private const val MIN_WHOLE_STAR: Int = 0
        private const val MAX_WHOLE_STAR: Int = 6
    }
}
