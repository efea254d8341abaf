/*
 * A bottom sheet with its own dialog theme that shows only the pending balance information layout,
 * with no logic or callbacks.
 */
package com.peldarex.elisa.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.ThemeRes
import app.resources10.Layout2 as LayoutRes

class PendingBalanceInfoBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme() = ThemeRes.BottomSheetNoPickDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutRes.fragment_pending_balance_info, container, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
        return view as LinearLayout
    }
}
