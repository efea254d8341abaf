/*
 * Shows an information bottom sheet that expands when it opens and closes from its confirmation
 * button. onCreateView inflates the layout, requires four child views and keeps the button in a
 * binding. onViewCreated then subscribes to the binding's child view with a two-second click
 * throttle that dismisses the sheet.
 */
package com.peldarex.android.feature.location.chooselocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.ui.binding4.LayoutViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.R.id as LocationIds
import com.peldarex.android.R.layout as LocationLayouts
import db.bindToLifecycle
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import ui.helpers.expandBottomSheetOnShow

class WhyWeNeedLocationInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only when every required view is found; onCreateView throws otherwise, so it stays null
     * in that case.
     */
    private var binding: LayoutViewBinding? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Called before the layout is inflated.
        expandBottomSheetOnShow()
        layoutInflater.inflate(
            LocationLayouts.fragment_why_we_need_location_info, viewGroup, false
        ).let { view ->
            var missingId = LocationIds.body
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = LocationIds.dragHandle
                if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, missingId) != null) {
                    missingId = LocationIds.gotItButton
                    val gotItButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                    if (gotItButton != null) {
                        missingId = LocationIds.title
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            // The layout root must be a ConstraintLayout for this cast.
                            val root = view as ConstraintLayout
                            binding = LayoutViewBinding(root, gotItButton, 3)
                            return root
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // When binding is null, no click handler is set and the sheet cannot be dismissed from the
        // button.
        binding?.let {
            val button = it.child
            val owner = button.context as? LifecycleOwner
            // Only the first click in any 2000 ms window dismisses the sheet; further taps in that
            // window are ignored.
            val disposable = button.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { dismiss() }
            disposable.bindToLifecycle(owner)
        }
    }

}
