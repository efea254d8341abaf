/*
 * Hosts a DynamicPopupBottomSheet in an otherwise empty activity whose content is a wrap-content
 * FrameLayout carrying the container id, with a transparent status bar. The PopupSpec is read from
 * the intent extras and handed to a new sheet as its arguments under the same key, then the sheet
 * is shown with a fixed tag. With no extras, or no spec stored under the key, a default
 * PopupSpec() is passed instead.
 */
package com.peldarex.android.dynamicpopups

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import dagger.hilt.android.AndroidEntryPoint
import app.res.ViewIds

@AndroidEntryPoint
public class DynamicPopupActivity : Hilt_DynamicPopupActivity() {

    override public fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(
            FrameLayout(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                id = ViewIds.container
            }
        )

        window.statusBarColor = Color.TRANSPARENT

        val popupSpec: PopupSpec =
            intent.extras
                ?.let {
                    BundleCompat.getParcelable(it, EXTRA_DYNAMIC_POPUP_SPEC, PopupSpec::class.java)
                }
                ?: PopupSpec()

        DynamicPopupBottomSheet().apply {
            arguments = bundleOf(EXTRA_DYNAMIC_POPUP_SPEC to popupSpec)
        }
            .show(supportFragmentManager, Tag)
    }

    private companion object {
        private const val Tag = "ralrozo_bottom_sheet"

        /**
         * Spec of the popup used to configure this popup, of type [PopupSpec].
         */
        private const val EXTRA_DYNAMIC_POPUP_SPEC = "extra_dynamic_popup_spec"
    }
}
