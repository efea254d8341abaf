/*
 * Shows a bottom sheet built from the watchlist on-hold layout, and its only behavior is closing
 * itself when its button is tapped. onCreateView inflates the layout, checks that four child views
 * exist, stores the button and handle in binding and returns the root. onViewCreated then reads
 * the button from binding and wires its throttled clicks to dismiss, and onDestroyView clears
 * binding. As a result, binding is non-null only between view creation and view destruction.
 */
package com.peldarex.elisa.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.OnHoldBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import db.LifecycleDisposables
import app.compat.throttledClicks
import app.resources10.DrawableResources as Drawables
import com.peldarex.android.R.style as Styles
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds

class OnHoldBottomSheet : BottomSheetDialogFragment() {

    /**
     * Holds view references only while the view exists, and is set back to null in onDestroyView
     * so the fragment keeps no views after they are torn down.
     */
    var binding: OnHoldBottomSheetBinding? = null

    override fun getTheme(): Int = Styles.DiscoverBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(IapLayoutResIds.watchlist_listing_on_hold, container, false)

        // Look up every required child view; the id of the first missing one is reported
        var id = BillboardViewIds.gotItButton
        val button = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (button != null) {
            id = com.peldarex.android.R.id.handel
            val handle = ViewBindings.findChildViewById<View>(view, id)
            if (handle != null) {
                id = BillboardViewIds.onHoldBody
                // The body and title are checked only for presence and are not kept in binding.
                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                    id = BillboardViewIds.onHoldTitle
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        // The cast assumes the inflated root is a ConstraintLayout.
                        val layout = view as ConstraintLayout
                        binding = OnHoldBottomSheetBinding(layout, button, handle)

                        layout.setBackgroundResource(Drawables.bottom_sheet_shape)

                        return layout
                    }
                }
            }
        }
        // At this point id still holds the id whose lookup failed, so its resource name identifies
        // the missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.button?.let { button ->
            val context = button.context
            // owner is null when the button's context is not a LifecycleOwner.
            val owner = context as? LifecycleOwner
            // Clicks are throttled to one per 2 seconds
            val disposable: Disposable =
                button.throttledClicks(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        dismiss()
                    }
            LifecycleDisposables.disposeWith(disposable, owner)
        }
    }
}
