/*
 * An informational bottom sheet about pending balance. It expands on show, inflates a fixed
 * layout, and checks that the layout has a drag handle before returning it.
 */
package com.peldarex.android.feature.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import ui.helpers.expandBottomSheetOnShow
import app.resources10.Layout2 as LayoutResources
import app.resources7.ResourceIds

class PendingBalanceInfoBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called before inflation so that the expand behaviour is in place before the dialog is
        // shown.
        expandBottomSheetOnShow()
        val view = inflater.inflate(LayoutResources.fragment_pending_balance_info, container, false)
        val dragHandle = ResourceIds.dragHandle
        // The same check a generated view binding performs: a layout without the drag handle fails
        // fast, naming the missing id.
        if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, dragHandle) == null) {
            val resourceName = view.resources.getResourceName(dragHandle)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout root must be a CoordinatorLayout; any other root type throws a
        // ClassCastException.
        return view as CoordinatorLayout
    }
}
