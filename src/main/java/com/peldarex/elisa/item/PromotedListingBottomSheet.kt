/*
 * Shows a bottom sheet with an image, a title, body text and a single button that dismisses it.
 * onCreateView inflates the layout, binds its required views by hand and keeps the binding only
 * while the view exists. onViewCreated then subscribes to the button, and onDestroyView drops the
 * binding. The sheet takes its own theme, and a background drawable is set on the root in code.
 */
package com.peldarex.elisa.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import db.LifecycleDisposables
import fragmentbindings.FeedbackBinding
import io.reactivex.rxjava3.disposables.Disposable
import com.peldarex.android.R.id as BillboardViewIds
import com.peldarex.android.R.drawable as DrawableResIds
import com.peldarex.android.R.layout as IapLayoutResIds
import com.peldarex.android.R.style as ThemeResIds
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class PromotedListingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it on destroy keeps the
     * fragment from holding views it no longer shows.
     */
    private var binding: FeedbackBinding? = null

    /**
     * The dialog is built with this style instead of the default bottom-sheet theme.
     */
    override fun getTheme(): Int {
        return ThemeResIds.DiscoverBottomSheetTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against the container with attachToRoot false. The fragment attaches the
        // returned root itself.
        val inflate: View = inflater.inflate(
            IapLayoutResIds.promoted_listing_info,
            container, false
        )
        // Views are bound by hand; the id of the first missing one is reported
        var missingId = BillboardViewIds.gotItButton
        // missingId is updated before each lookup, so the throw below names the first view that
        // was not found.
        val gotItButton: ShparkleButton? = ViewBindings.findChildViewById(inflate, missingId)
        if (gotItButton != null) {
            missingId = BillboardViewIds.handel
            val handel: View? = ViewBindings.findChildViewById(inflate, missingId)
            if (handel != null) {
                missingId = BillboardViewIds.headerImage
                val headerImage: ImageView? = ViewBindings.findChildViewById(inflate, missingId)
                if (headerImage != null) {
                    missingId = BillboardViewIds.onHoldBody
                    val onHoldBody: TextView? = ViewBindings.findChildViewById(inflate, missingId)
                    if (onHoldBody != null) {
                        missingId = BillboardViewIds.onHoldTitle
                        val onHoldTitle: TextView? = ViewBindings.findChildViewById(inflate, missingId)
                        if (onHoldTitle != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val feedbackBinding = FeedbackBinding(
                                inflate as ConstraintLayout,
                                gotItButton,
                                handel,
                                headerImage,
                                onHoldBody,
                                onHoldTitle,
                                18
                            )
                            this.binding = feedbackBinding
                            // Applied in code each time the view is created, on top of whatever
                            // the layout declares.
                            feedbackBinding.root.setBackgroundResource(DrawableResIds.bottom_sheet_shape)
                            return feedbackBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The stored id is turned into its resource name
        // for the message.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the framework tears the view down first and the stale binding is
        // then released.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the binding set in onCreateView, which runs first. If the binding is null, no
        // click handling is wired.
        val feedbackBinding: FeedbackBinding? = this.binding
        if (feedbackBinding != null) {
            val button = feedbackBinding.gotItButton as ShparkleButton?
            if (button != null) {
                val unit = TimeUnit.MILLISECONDS
                // The subscription follows the hosting lifecycle when the button's context has one
                val owner = button.context as? LifecycleOwner
                // The stream is built from the button with 2000 and milliseconds, and each
                // emission dismisses the sheet. No error callback is given, so stream errors go to
                // RxJava's global handler.
                val disposable: Disposable = org.bouncycastle.asn1.cryptopro.a.d(button, 2000L, unit)
                    .subscribe { dismiss() }
                // Hands the subscription to the button context's lifecycle owner, which may be
                // null when that context is not a LifecycleOwner.
                LifecycleDisposables.disposedBy(disposable, owner)
            }
        }
    }

}
