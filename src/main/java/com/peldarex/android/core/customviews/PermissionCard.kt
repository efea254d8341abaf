/*
 * Dialog fragment that shows a permission card configured from its arguments bundle: permission
 * type, title, text, icon and whether it can be dismissed. The host context must implement
 * PermissionListener; onAttach stores it as callback and throws otherwise. onCreateView wires
 * three buttons to PermissionCardClickListener with codes 0, 1 and 2. It then shows either the
 * cancelable or the non-cancelable button area.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.resources3.LayoutIds
import app.resources3.PermissionCardClickListener
import app.resources3.PermissionListener
import app.resources3.ViewIds

class PermissionCard : DialogFragment() {
    /**
     * Filled from the arguments in onCreateView, so it stays null before the view is created or
     * when the bundle has no permission type.
     */
    @JvmField var permissionType: PermissionType? = null
    @JvmField var callback: PermissionListener? = null
    private var messageView: TextView? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var cancelableUi: View? = null
    private var nonCancelableUi: View? = null
    private var title: String? = null
    private var text: String? = null
    /**
     * Stays 0 when the bundle has no icon entry, since getInt defaults to 0.
     */
    @DrawableRes private var iconRes: Int = 0
    private var cancelable: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener fails here with a ClassCastException
            // that names the host context.
            callback = context as PermissionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement OnShowPermissionAgainCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.permission_card, container,false)
        messageView = view.findViewById(ViewIds.permission_card_text)
        titleView = view.findViewById(ViewIds.permission_card_title)
        iconView = view.findViewById(ViewIds.permission_card_icons)
        cancelableUi = view.findViewById(ViewIds.permission_card_okay_button_cancelable_ui)
        nonCancelableUi = view.findViewById(ViewIds.permission_card_noncancelable_ui)

        with(view.findViewById<View>(ViewIds.permission_card_not_now_button)) {
            // The codes tell the shared listener class which button was pressed: 0 for not now, 1
            // for okay, 2 for the okay button of the cancelable area.
            setOnClickListener(PermissionCardClickListener(this@PermissionCard, 0))
        }
        with(view.findViewById<View>(ViewIds.permission_card_okay_button)) {
            setOnClickListener(PermissionCardClickListener(this@PermissionCard, 1))
        }
        with(view.findViewById<View>(ViewIds.permission_card_okay_button_cancelable_ui)) {
            setOnClickListener(PermissionCardClickListener(this@PermissionCard, 2))
        }

        // Without arguments the fields keep their defaults: null title and text, icon 0 and not
        // cancelable.
        arguments?.let {
            permissionType = BundleCompat.getParcelable(it, "bundle_permission_type", PermissionType::class.java)
            title = it.getString("bundle_title")
            text = it.getString("bundle_text")
            iconRes = it.getInt("bundle_icon")
            cancelable = it.getBoolean("bundle_cancelable")
        }

        titleView?.text = title
        messageView?.text = text
        iconView?.setImageResource(iconRes)
        // The same flag sets back-press and outside-touch dismissal of the dialog and picks which
        // button area is visible.
        isCancelable = cancelable
        if (cancelable) {
            cancelableUi?.visibility = View.VISIBLE
            nonCancelableUi?.visibility = View.GONE
        } else {
            cancelableUi?.visibility = View.GONE
            nonCancelableUi?.visibility = View.VISIBLE
        }
        return view
    }

}
