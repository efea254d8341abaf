/*
 * Shows a permission prompt as a DialogFragment whose title, body, icon, PermissionType and
 * cancelability all come from its arguments bundle. The hosting context must implement
 * PermissionCallback, and onAttach checks this before any view exists. onCreateView inflates the
 * card, wires three buttons to PermissionClickListener instances told apart by the index passed
 * in, copies the arguments into fields and then switches between the cancelable and non-cancelable
 * button groups.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.ids.LayoutIds
import app.PermissionCallback
import app.PermissionClickListener
import app.res.ViewIds as ProfileSectionIds

@StabilityInferred(parameters = 0)
class PermissionCard : DialogFragment() {

    private var bodyTextView: TextView? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var okayButtonContainer: View? = null
    private var nonCancelableContainer: View? = null
    private var permissionType: PermissionType? = null
    private var title: String? = null
    private var text: String? = null
    @DrawableRes
    private var icon: Int = 0
    private var cancelable = false
    private var showPermissionAgainCallback: PermissionCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without PermissionCallback fails here with a ClassCastException that names
            // the context, so the dialog cannot be attached to such a host.
            showPermissionAgainCallback = context as PermissionCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("${context} must implement OnShowPermissionAgainCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutIds.permission_card, container, true)
        bodyTextView = rootView.findViewById(ProfileSectionIds.permission_card_text)
        titleView = rootView.findViewById(ProfileSectionIds.permission_card_title)
        iconView = rootView.findViewById(ProfileSectionIds.permission_card_icons)
        okayButtonContainer = rootView.findViewById(ProfileSectionIds.permission_card_okay_button_cancelable_ui)
        nonCancelableContainer = rootView.findViewById(ProfileSectionIds.permission_card_noncancelable_ui)

        // Each of the three buttons gets its own PermissionClickListener with a distinct index.
        rootView.findViewById<View>(ProfileSectionIds.permission_card_not_now_button)
            .setOnClickListener(PermissionClickListener(this, 0))
        rootView.findViewById<View>(ProfileSectionIds.permission_card_okay_button)
            .setOnClickListener(PermissionClickListener(this, 1))
        // This view is both a click target and, through okayButtonContainer, the group whose
        // visibility is switched below.
        rootView.findViewById<View>(ProfileSectionIds.permission_card_okay_button_cancelable_ui)
            .setOnClickListener(PermissionClickListener(this, 2))

        // Without arguments every field keeps its default: null texts and type, icon 0 and
        // cancelable false, so the non-cancelable group is shown.
        arguments?.let {
            permissionType = BundleCompat.getParcelable(it, "bundle_permission_type", PermissionType::class.java)
            title = it.getString("bundle_title")
            text = it.getString("bundle_text")
            icon = it.getInt("bundle_icon")
            cancelable = it.getBoolean("bundle_cancelable")
        }

        titleView?.text = title
        bodyTextView?.text = text
        iconView?.setImageResource(icon)
        // isCancelable decides whether back press and touches outside dismiss the dialog, and it
        // follows the same flag as the button group chosen below.
        isCancelable = cancelable

        if (cancelable) {
            okayButtonContainer?.visibility = View.VISIBLE
            nonCancelableContainer?.visibility = View.GONE
        } else {
            okayButtonContainer?.visibility = View.GONE
            nonCancelableContainer?.visibility = View.VISIBLE
        }
        return rootView
    }
}
