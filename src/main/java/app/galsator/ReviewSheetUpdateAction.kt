/*
 * Applies one observed value to a part of the review sheet, chosen by the action number fixed at
 * construction. The argument is cast to the type that action expects: a string resource, an error
 * flag, an animation duration, an expanded flag, ContentData, or a flag for the default case. A
 * value of the wrong type throws ClassCastException. The actions cover the input hint, its error
 * styling, an entry animation, expanding or collapsing the sheet, and filling in the title, body
 * and avatar.
 */
package app.galsator

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.customviews.RatingFlexbox
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview

// Applies an observed value to the review sheet; [action] selects which part is updated.
class ReviewSheetUpdateAction(
    private val review: FloatingBottomSheetReview,
    private val action: Int,
) : Function1<Any?, Any> {

    /**
     * Always returns Unit, so the class can serve as a generic Any-returning callback.
     */
    override fun invoke(arg: Any?): Any {
        when (action) {
            0 -> {
                // The argument is a string resource id; it is resolved through the sheet's
                // resources, not used as text.
                val hintRes = arg as Int
                (review.binding.sixthView as EditText).hint =
                    review.resources.getString(hintRes)
            }
            1 -> {
                val hasError = arg as Boolean
                val b = review.binding
                // Error state gives the input a sweet_salmon outline and hint colour, and the
                // normal state gives dark_green_25. Both the background and the hint colour change
                // together.
                if (hasError) {
                    (b.sixthView as EditText).background =
                        review.createOutlineBackground(ColorResources.sweet_salmon)
                    val color = ContextCompat.getColor(
                        review.context,
                        ColorResources.sweet_salmon,
                    )
                    (b.sixthView as EditText).setHintTextColor(color)
                } else {
                    (b.sixthView as EditText).background =
                        review.createOutlineBackground(ColorResources.dark_green_25)
                    val color = ContextCompat.getColor(
                        review.context,
                        ColorResources.dark_green_25,
                    )
                    (b.sixthView as EditText).setHintTextColor(color)
                }
            }
            2 -> {
                val duration = arg as Long
                val density = review.resources.displayMetrics.density
                // Offsets are given in dp and scaled to pixels. At density 2, for example, they
                // become -242 px and -290 px.
                val centerOffset = -121f * density
                val belowOffset = -145f * density
                val animSet = AnimatorSet()
                val b = review.binding
                // The image, body and rating row share one offset, while the input and fourthView
                // share the larger one. All five animators run at once over the given duration.
                animSet.playTogether(
                    listOf<Animator>(
                        review.createTranslationAnimator(
                            b.firstView as ImageView,
                            centerOffset,
                        ),
                        review.createTranslationAnimator(
                            b.secondView as TextView,
                            centerOffset,
                        ),
                        review.createTranslationAnimator(
                            b.fifthView as RatingFlexbox,
                            centerOffset,
                        ),
                        review.createTranslationAnimator(
                            b.sixthView as EditText,
                            belowOffset,
                        ),
                        review.createTranslationAnimator(
                            b.fourthView as TextView,
                            belowOffset,
                        ),
                    ),
                )
                animSet.duration = duration
                animSet.start()
            }
            3 -> {
                val expanded = arg as Boolean
                // This check already sits under isSubmitted, so flipState equals expanded there.
                // Nothing moves until the review is submitted.
                val flipState = expanded && review.isSubmitted
                if (review.isSubmitted) {
                    val b = review.binding
                    if (flipState) {
                        val iconRes = DrawableIds.ic_fbs_hide_sheet
                        val tv = b.thirdView as TextView
                        // Keeps the left drawable and swaps only the right-hand icon, which shows
                        // the hide or show state.
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            tv.compoundDrawables[0],
                            null,
                            ContextCompat.getDrawable(review.context, iconRes),
                            null,
                        )
                        // Expanding slides the sheet back to its resting position over 300 ms.
                        val anim = ObjectAnimator.ofFloat(review, "translationY", 0f)
                        anim.duration = 300L
                        anim.start()
                    } else {
                        val iconRes = DrawableIds.ic_fbs_show_sheet
                        val tv = b.thirdView as TextView
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            tv.compoundDrawables[0],
                            null,
                            ContextCompat.getDrawable(review.context, iconRes),
                            null,
                        )
                        // Collapse so that only the title row stays visible
                        val targetY = (review.measuredHeight - tv.measuredHeight).toFloat()
                        val anim = ObjectAnimator.ofFloat(review, "translationY", targetY)
                        anim.duration = 300L
                        anim.start()
                    }
                }
            }
            4 -> {
                val data = arg as ContentData
                val item = data.floatingBottomSheet
                val iconId = item.iconId
                // The item's icon id is looked up in titleIconIds. An id with no entry leaves the
                // current title icon as it is.
                val iconRes = FloatingBottomSheet.titleIconIds[iconId]
                val b = review.binding
                if (iconRes != null) {
                    val icon = ContextCompat.getDrawable(review.context, iconRes)
                    val tv = b.thirdView as TextView
                    // Sets the left title icon while keeping the existing right-hand expand icon
                    // at index 2.
                    tv.setCompoundDrawablesWithIntrinsicBounds(
                        icon,
                        null,
                        tv.compoundDrawables[2],
                        null,
                    )
                }
                val title = item.title
                (b.thirdView as TextView).text = title
                val body = item.body
                (b.secondView as TextView).text = body
                // Glide loads the avatar into the image view, cross-fading it and cropping it to a
                // circle, and ties the request to the review view.
                Glide.with(review)
                    .load(data.avatarId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.circleCropTransform())
                    .into(b.firstView as ImageView)
            }
            else -> {
                // Any other action number clears focus from the input field.
                val clearFocus = arg as Boolean
                (review.binding.sixthView as EditText).clearFocus()
            }
        }
        return Unit
    }
}
