/*
 * Shows a bottom sheet dialog built from the promoted_listing_info layout. It confirms that a set
 * of required child views exists and keeps only the root and the action button in a
 * CoordinatorButtonBinding. The binding exists between onCreateView and onDestroyView. In
 * onViewCreated, action button clicks are throttled to one per 2000 ms and sent to EventDispatcher
 * (imported as ClickConsumer) with code 27. Disposal is tied to the button context's lifecycle
 * owner.
 */
package com.peldarex.android.item

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import ui.helpers.expandBottomSheetOnShow
import app.binding4.EventDispatcher as ClickConsumer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import app.binding2.CoordinatorButtonBinding
import db.disposeOnDestroy
import java.util.concurrent.TimeUnit
import resources.R
import com.jakewharton.rxbinding4.view.clicks

class PromotedListingBottomSheet : BottomSheetDialogFragment() {

    private var binding: CoordinatorButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(R.layout.promoted_listing_info, container, false)
        // The id variable tracks the view being checked, so when a check fails it holds the first
        // missing view's ID.
        var id = R.id.dragHandle
        // The checks run in order: drag handle, got-it button, header image, hold body, hold
        // title. Only the button is kept. Example: if the header image is missing, the exception
        // names headerImage.
        if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
            id = R.id.gotItButton
            val button = ViewBindings.findChildViewById<ShparkleButton>(view, id)
            if (button != null) {
                id = R.id.headerImage
                if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                    id = R.id.onHoldBody
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        id = R.id.onHoldTitle
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            // The cast assumes the layout's root is a CoordinatorLayout; any other
                            // root type throws ClassCastException.
                            val root = view as CoordinatorLayout
                            // The binding wraps the root and the got-it button, with 0 as its
                            // third argument.
                            this.binding = CoordinatorButtonBinding(root, button, 0)
                            return root
                        }
                    }
                }
            }
        }
        // The resource name of the missing view goes into the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases its views, since the fragment can outlive its view.
        this.binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView either sets the binding or throws, so this early return covers only a
        // missing binding.
        val binding = binding ?: return
        val actionButton = binding.actionButton
        val owner = actionButton.context as? LifecycleOwner
        // Only the first click in each 2000 ms window reaches the dispatcher.
        actionButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ClickConsumer(27, actionButton, this))
            .disposeOnDestroy(owner)
    }

}
