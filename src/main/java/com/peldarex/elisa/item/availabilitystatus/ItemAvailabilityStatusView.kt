/*
 * A frame view that inflates an availability-status layout, checks that five required children
 * exist, styles the two call-to-action texts in green and red, and connects each one to its own
 * optional listener. Each CTA view is passed to b, and the resulting stream, after t with 2000
 * milliseconds, invokes that CTA's listener. Each subscription is handed to disposeOnDestroy with
 * the view's context cast to LifecycleOwner. The listeners are read only when an event arrives, so
 * they can be set after construction.
 */
package com.peldarex.elisa.item.availabilitystatus

import E1.b
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.disposeOnDestroy
import java.util.concurrent.TimeUnit

class ItemAvailabilityStatusView : FrameLayout {

    /**
     * Invoked from the available CTA's subscription; while it is null, those events do nothing.
     */
    var availableCTAListener: (() -> Unit)? = null
    var notAvailableCTAListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context);
        val view = inflater.inflate(R.layout.item_detail_availability_status, this, false);

        addView(view)

        // missingId holds the id being checked, so the exception reports the first child not
        // found; only the two CTA TextViews are kept, and the other three checks only require that
        // the child exists.
        var missingId = 2131361859
        if (ViewBindings.findChildViewById<Group>(view, missingId) != null) {
            missingId = R.id.itemDetailAvailableCTA
            val availableView = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (availableView != null) {
                missingId = 2131363118
                if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                    missingId = 2131363205
                    if (ViewBindings.findChildViewById<View>(view, missingId) != null) {
                        missingId = R.id.itemDetailNotAvailableCTA
                        val notAvailableView = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (notAvailableView != null) {
                            // The styles are applied once here, so each CTA keeps the look of its
                            // fixed status.
                            applyStatusStyle(availableView, "available")
                            applyStatusStyle(notAvailableView, "not_available")

                            b(availableView)
                                .t(2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    availableCTAListener?.invoke()
                                }.disposeOnDestroy(availableView.context as? LifecycleOwner)

                            b(notAvailableView)
                                .t(2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    notAvailableCTAListener?.invoke()
                                }.disposeOnDestroy(notAvailableView.context as? LifecycleOwner)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private fun applyStatusStyle(view: TextView, status: String?) {
        // The pair holds a color resource for the text and a resource for the background; for
        // example, "not_available" gives red 600 text on the red background drawable, while any
        // other status, including null, uses grey 250 for both.
        val colors = when(status) {
            "available" -> Pair(R.color.color_green_500, R.drawable.elt_background_green)
            "not_available" -> Pair(R.color.color_red_600, R.drawable.elt_background_red)
            else -> Pair(R.color.color_grey_250,R.color.color_grey_250)
        }
        view.setTextColor(ContextCompat.getColor(view.context, colors.first))
        view.background = ContextCompat.getDrawable(view.context, colors.second)
    }
}
