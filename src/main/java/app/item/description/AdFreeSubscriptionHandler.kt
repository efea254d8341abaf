/*
 * Connects the item description fragment's ad area to a subscription button and handles errors
 * from a related request. attachView hands the given view to bindSubscriptionButton, which clears
 * the ad view, inserts the view at the top of the ad container, shows the wrapper and, depending
 * on the "subs" settings key, may reveal a sparkle button with a localized call to action. refresh
 * calls the same method with null, which hides the wrapper and the button. As an RxJava error
 * consumer, accept resets the delivery providers row (spinner hidden, icons restored, layout
 * collapsed), shows the first error message as a toast and logs the error.
 */
package app.item.description

import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.accounts.ViewAttachable
import app.animation.AnimatorUpdater
import app.resources5.MessageBroadcasts
import app.resources.ColorResources
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.util.CommonUtils
import com.peldarex.android.ExpandableLayout
import com.peldarex.android.core.customviews.StateTextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

class AdFreeSubscriptionHandler(
    val fragment: ItemDescriptionFragment
) : ViewAttachable, Consumer<Throwable> {

    override fun attachView(view: FrameLayout) {
        bindSubscriptionButton(view)
    }

    override fun detachView() {
    }

    /**
     * Every fragment view access goes through binding with safe calls, so when there is no binding
     * the row reset is skipped but the toast and log still run.
     */
    override fun accept(throwable: Throwable) {
        val snackbarText = with(fragment) {
            binding?.itemDeliveryProvidersLayout?.apply {
                CommonUtils.setVisibleOrGone(secondChild as ProgressBar, false)

                (firstChild as StateTextView).apply {
                    // Reuses the start (index 0) compound drawable of the binding's second view as
                    // this row's start icon.
                    val icon = (binding.secondView as TextView).compoundDrawables[0]
                    // The down arrow is tinted dark green before it becomes the end icon; if the
                    // drawable can't be resolved, the tint is skipped and null is passed on.
                    val downArrow = ContextCompat.getDrawable(requireActivity(), DrawableResources.ic_arrow_down)
                    downArrow?.let {
                        DrawableCompat.setTint(it, ContextCompat.getColor(context, ColorResources.dark_green_50))
                    }
                    setStartIcon(icon)
                    setEndIcon(downArrow)
                }

                (rootLayout as ExpandableLayout).apply {
                    // Animates from expanded to collapsed height over the layout's own
                    // expand/collapse duration, passing each animated value to AnimatorUpdater
                    // together with this layout.
                    val startAnim = ValueAnimator.ofFloat(expandedHeight.toFloat(), collapsedHeight.toFloat())
                    startAnim.duration = expandCollapseDuration.toLong()
                    startAnim.addUpdateListener(AnimatorUpdater(this, 7))
                    startAnim.start()
                }
            }

            // Only the first error's message is used; with no errors or a null message, the text
            // stays null.
            CommonUtils.getErrors(throwable).firstOrNull()?.message
        }
        MessageBroadcasts.showFragmentToastText(fragment, snackbarText ?: "")
        fragment.logger.logError()
    }

    override fun refresh() {
        bindSubscriptionButton(null)
    }

    /**
     * Clears any existing ad first so that repeated calls don't stack views; a non-null button is
     * inserted at index 0 of the second child, ahead of its existing children.
     */
    fun bindSubscriptionButton(button: View?) {
        with(fragment) {
            clearAdView()
            if (button != null) {
                mixedAdBinding?.let { (it.secondChild as LinearLayout).addView(button, 0) }
                (mixedAdBinding?.firstChild as LinearLayout?)?.let { CommonUtils.setVisibleOrGone(it, true) }

                // A success emission from the "subs" key sets the flag and an error clears it; the
                // subscription is kept in the fragment's disposables so it is released with them.
                AtomicBoolean(false).let { adFree ->
                    peldarexSettings.observeKey("subs").subscribeOn(
                        utilsHelper.io()
                    ).subscribe(
                        { adFree.set(true) },
                        { adFree.set(false) }
                    ).let(disposables::add)

                    // When the flag is set, the third child button is shown and labelled with the
                    // UI dictionary's subscription call to action, falling back to the local
                    // string.
                    if (adFree.get()) {
                        mixedAdBinding?.let { CommonUtils.setVisibleOrGone(it.thirdChild as ShparkleButton, true) }
                        mixedAdBinding?.let {
                            val subscribeButton = it.thirdChild as ShparkleButton
                            val uiDict = MessageBroadcasts.getUiDict(requireContext())
                            val fallback = getString(StringResources.dont_want_to_see_ads)
                            subscribeButton.setText(uiDict.get("item_detail.subscription_cta", fallback))
                        }
                    }
                }
            } else {
                (mixedAdBinding?.firstChild as LinearLayout?)?.let { CommonUtils.setVisibleOrGone(it, false) }
                // The null path hides both the wrapper and the sparkle button but leaves the
                // cleared ad container empty.
                mixedAdBinding?.let { CommonUtils.setVisibleOrGone(it.thirdChild as ShparkleButton, false) }
            }
        }
    }
}
