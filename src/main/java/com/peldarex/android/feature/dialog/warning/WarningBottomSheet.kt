/*
 * Shows a bottom sheet for one Warning passed in the fragment arguments, with an icon, a title, a
 * message and a call-to-action button. onCreateView inflates the layout, checks that each required
 * child exists and keeps the children in a LayoutBinding. onViewCreated then fills the views from
 * the warning and attaches throttled click handlers to the hide and call-to-action buttons. The
 * binding exists only between onCreateView and onDestroyView, and every use of it is guarded with
 * a null check, so nothing runs once it is cleared.
 */
package com.peldarex.android.feature.dialog.warning

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import ui.helpers.expandBottomSheetOnShow
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.peldarex.android.core.common.entity.item.Warning
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.LayoutBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import warningdialog.WarningActionConsumer

@AndroidEntryPoint
class WarningBottomSheet : Hilt_WarningBottomSheet() {

    /**
     * Null before onCreateView and after onDestroyView; holds the root and the child views found
     * at inflation so they are not looked up again.
     */
    var binding: LayoutBinding? = null

    /**
     * Read from the arguments bundle on every access rather than cached; null when there are no
     * arguments or no parcelable under the "warning_information" key.
     */
    val warning: Warning?
        get() = arguments?.let { bundle ->
            BundleCompat.getParcelable(bundle, "warning_information", Warning::class.java)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        val view = inflater.inflate(LayoutIds.warning_bottom_sheet, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.dragHandle
        // The drag handle only has to exist; unlike the other children it is not kept in the
        // binding.
        if (ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id) != null) {
            id = ViewIds.hideButton
            val hideButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (hideButton != null) {
                id = ViewIds.warningCta
                val warningCta = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                if (warningCta != null) {
                    id = ViewIds.warningIcon
                    val warningIcon = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (warningIcon != null) {
                        id = ViewIds.warningMessage
                        val warningMessage = ViewBindings.findChildViewById<TextView>(view, id)
                        if (warningMessage != null) {
                            id = ViewIds.warningTitle
                            val warningTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (warningTitle != null) {
                                // The layout's root must be a CoordinatorLayout, otherwise this
                                // cast throws.
                                val root = view as CoordinatorLayout
                                binding = LayoutBinding(
                                    root,
                                    hideButton,
                                    warningCta,
                                    warningIcon,
                                    warningMessage,
                                    warningTitle,
                                    2
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id still holds that missing child's id and
        // the exception names its resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so clearing the binding here stops it from holding the
        // destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // Only the first click in any two-second window reaches the consumer, and later taps
            // in that window are dropped. The owner is null when the view's context is not a
            // LifecycleOwner.
            val hideButton: View = it.firstView as TextView
            val unit = TimeUnit.MILLISECONDS
            val owner = hideButton.context as? LifecycleOwner
            val disposable: Disposable = hideButton.clicks()
                .throttleFirst(2000L, unit)
                .subscribe(WarningActionConsumer(hideButton, this, 1))
            LifecycleDisposables.bind(disposable, owner)
        }

        binding?.let {
            val iconView = it.fifthView as ImageView
            // getIdentifier returns 0 when no drawable has that name, including for a missing
            // warning or an empty iconId, and that 0 becomes -1 so the layout's own image is kept.
            // For example, an iconId that names no drawable gives 0, then -1, and setImageResource
            // is skipped.
            val iconId = iconView.context.resources.getIdentifier(warning?.iconId ?: "", "drawable", iconView.context.packageName)
                .takeIf { id -> id != 0 } ?: -1
            if (iconId != -1) {
                iconView.setImageResource(iconId)
            }
            (it.thirdView as TextView).text = warning?.title ?: ""
            (it.secondView as TextView).text = warning?.message ?: ""
        }

        // A missing warning or a missing cta gives an empty label rather than null.
        binding?.let {
            (it.fourthView as ShparkleButton).text = warning?.cta?.label ?: ""
        }

        binding?.let {
            // Uses the same two-second throttle as the hide button; the consumer is built with 0
            // where the hide button's uses 1.
            val ctaButton: View = it.fourthView as ShparkleButton
            val unit = TimeUnit.MILLISECONDS
            val owner = ctaButton.context as? LifecycleOwner
            val disposable: Disposable = ctaButton.clicks()
                .throttleFirst(2000L, unit)
                .subscribe(WarningActionConsumer(ctaButton, this, 0))
            LifecycleDisposables.bind(disposable, owner)
        }
    }
}
