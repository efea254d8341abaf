/*
 * Shows the fragment_why_we_need_location_info layout in a bottom sheet dialog with a custom
 * theme. onCreateView checks that the required child views exist and builds the binding from them,
 * failing with the first missing view's name. onViewCreated then uses that binding to dismiss the
 * sheet when its button is clicked.
 */
package com.peldarex.android.location.chooselocation

import bindings.OnHoldBottomSheetBinding
import com.jakewharton.rxbinding4.view.clicks
import app.resources10.ViewIds as Ids
import app.resources10.Layout2 as LayoutResources
import com.peldarex.android.R.style as ThemeResources
import db.LifecycleDisposables
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import java.util.concurrent.TimeUnit

internal class WhyWeNeedLocationInfoBottomSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView succeeds; onViewCreated reaches the button through safe calls.
     */
    var binding: OnHoldBottomSheetBinding? = null

    override fun getTheme(): Int {
        return ThemeResources.BottomSheetNoPickDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.fragment_why_we_need_location_info, container, false)
        // id always holds the view being checked, in the order body, gotItButton, handel, title,
        // so the exception names the first one missing; body and title are only checked, not kept
        // in the binding.
        var id = Ids.body
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = Ids.gotItButton
            val gotItButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
            if (gotItButton != null) {
                id = com.peldarex.android.R.id.handel
                val handle = ViewBindings.findChildViewById<View>(view, id)
                if (handle != null) {
                    id = Ids.title
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                        val root = view as ConstraintLayout
                        binding = OnHoldBottomSheetBinding(root, gotItButton, handle)
                        return root
                    }
                }
            }
        }
        // Builds the error message from the missing view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.button?.apply {
            val unit = TimeUnit.MILLISECONDS
            val owner = this.context as? LifecycleOwner
            // throttleFirst lets the first click through and drops any further clicks for 2000 ms,
            // so a double tap calls dismiss only once.
            val disposable = clicks().throttleFirst(2000L, unit)
                .subscribe { this@WhyWeNeedLocationInfoBottomSheet.dismiss() }
            LifecycleDisposables.addToLifecycle(disposable, owner)
        }
    }
}
