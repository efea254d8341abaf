/*
 * Builds a profile header from two circular images, an item picture in firstView and an avatar in
 * secondView, and slides them in from opposite sides of the parent once both pictures have loaded.
 * Construction inflates the binding and, outside the layout editor, runs setupAnimations. Each
 * size change measures the avatar's height and calls loadImages, which starts two Glide requests
 * at that square size. The two Glide callbacks share the itemImageLoaded and avatarLoaded flags,
 * so whichever request finishes second starts both slide animations. Both URL fields must be set
 * before a size change, or nothing is loaded.
 */
package com.peldarex.android.ui.customviews

import app.compat.ViewUtils2
import app.resources10.ColorResources
import app.ui.binding3.MultiLayoutBinding
import ui.widgets.ProfileAnimationListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

@StabilityInferred(parameters = 0)
class ShpRatingProfileView : FrameLayout {

    @JvmField
    val binding: MultiLayoutBinding
    @JvmField
    var itemSlideAnimation: TranslateAnimation? = null
    @JvmField
    var avatarSlideAnimation: TranslateAnimation? = null
    @JvmField
    var shrinkAnimation: ScaleAnimation? = null
    @JvmField
    var growAnimation: ScaleAnimation? = null
    @JvmField
    var avatarUrl: String? = null
    @JvmField
    var itemImageUrl: String? = null
    /**
     * Measured height of the avatar view in pixels. It is used for both width and height of both
     * resized URLs, so the item picture is requested at the avatar's size too.
     */
    @JvmField
    var avatarHeight = 0
    /**
     * Set by the item callback and read by both callbacks. loadImages resets it to false before
     * each load, so a true value left over from an earlier load cannot start the animations early.
     */
    @Volatile
    @JvmField
    var itemImageLoaded = false
    @Volatile
    @JvmField
    var avatarLoaded = false

    constructor(context: Context) : super(context) {
        // The binding is created before setupAnimations because that method casts and styles the
        // binding's views.
        binding = MultiLayoutBinding.inflateRatingProfile(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        // isInEditMode is true in the layout editor preview, where the borders and animations are
        // not set up.
        if (!isInEditMode) {
            setupAnimations()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiLayoutBinding.inflateRatingProfile(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        if (!isInEditMode) {
            setupAnimations()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflateRatingProfile(getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        if (!isInEditMode) {
            setupAnimations()
        }
    }

    /**
     * Gives both circular images a white inner border of width 3, then builds the shrink and grow
     * scales and the two slide animations. Each animation runs for 1000 ms.
     */
    fun setupAnimations() {
        (binding.secondView as CircularImageView).setInnerBorderWidth(3)
        (binding.secondView as CircularImageView).setInnerBorderColor(ContextCompat.getColor(context, ColorResources.white))
        (binding.firstView as CircularImageView).setInnerBorderWidth(3)
        (binding.firstView as CircularImageView).setInnerBorderColor(ContextCompat.getColor(context, ColorResources.white))

        // Scales from full size to half size about the view's own centre; fillAfter keeps the half
        // size after it ends. growAnimation reverses this, from 0.5 back to 1.0.
        shrinkAnimation = ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
        }.also { animation -> animation.fillAfter = true }
        growAnimation = ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
        }.also { animation -> animation.fillAfter = true }

        // Starts one full parent width to the left (-1 relative to parent) and ends at the
        // laid-out position with an overshoot. The listener is given this view and 0.
        itemSlideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        ).apply { interpolator = OvershootInterpolator() }.also { animation ->
            animation.duration = 1000
            animation.setAnimationListener(ProfileAnimationListener(this, 0))
        }

        // Mirrors the item slide from one parent width to the right and gives its listener 1.
        // startOffset delays it by 100 ms, so it begins after the item slide even though both are
        // started together.
        avatarSlideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        ).apply { duration = 1000 }.also { animation ->
            animation.interpolator = OvershootInterpolator()
            animation.setAnimationListener(ProfileAnimationListener(this, 1))
            animation.startOffset = 100
        }

        // Cancel and reset leave both slide animations in their initial state before loadImages
        // first starts them.
        itemSlideAnimation?.cancel()
        itemSlideAnimation?.reset()
        avatarSlideAnimation?.cancel()
        avatarSlideAnimation?.reset()
    }

    /**
     * Does nothing unless both itemImageUrl and avatarUrl are non-null; in that case the flags
     * keep their previous values.
     */
    fun loadImages() {
        val img = itemImageUrl
        if (img != null) {
            val ava = avatarUrl
            ava?.let {
                val size = avatarHeight
                avatarLoaded = false
                itemImageLoaded = false
                // Requests a square size×size version of the avatar; for example, an avatar
                // measured at 120 px asks for 120×120.
                val resizedAvatarUrl = ViewUtils2.resizedImageUrl(size, size, it)
                binding.apply {
                    Glide.with(secondView as CircularImageView).load(resizedAvatarUrl).into(object : DrawableImageViewTarget(secondView as CircularImageView) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            super.onResourceReady(resource, transition)
                            avatarLoaded = true
                            // Both slide-ins start only once avatar and item image are loaded
                            if (avatarLoaded && itemImageLoaded) {
                                (binding.secondView as CircularImageView).startAnimation(avatarSlideAnimation)
                                (binding.firstView as CircularImageView).startAnimation(itemSlideAnimation)
                            }
                        }
                    })
                    val resizedItemUrl = ViewUtils2.resizedImageUrl(size, size, img)
                    Glide.with(firstView as CircularImageView).load(resizedItemUrl).into(object : DrawableImageViewTarget(firstView as CircularImageView) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            super.onResourceReady(resource, transition)
                            itemImageLoaded = true
                            if (avatarLoaded && itemImageLoaded) {
                                (binding.secondView as CircularImageView).startAnimation(avatarSlideAnimation)
                                (binding.firstView as CircularImageView).startAnimation(itemSlideAnimation)
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * This runs on every size change, so each resize requests both images again and can replay the
     * slide-ins once both loads finish.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        avatarHeight = (binding.secondView as CircularImageView).measuredHeight
        loadImages()
    }
}
