/*
 * Holds one parcel component row and, on each tap, reports the type of the component last assigned
 * to selectedComponent to the hosting fragment.
 */
package zalsalor.holder

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.GenericViewBinding
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData
import listener.ParcelComponentListener

/**
 * View holder for a parcel component row. The callback is the hosting fragment, which
 * receives the clicks on the row.
 */
class ZalsaLorComponentSelectViewHolder(
    containerView: ZalsaLorComponentSelectData,
    callback: ParcelComponentListener
) : RecyclerView.ViewHolder(containerView) {

    val binding = GenericViewBinding(containerView, 0)

    /**
     * Construction throws ClassCastException if the listener passed in is not a Fragment.
     */
    val fragment = callback as Fragment

    var selectedComponent: ParcelComponent? = null

    init {
        containerView.setOnClickListener { view -> onClick(view) }
    }

    private fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Taps before a component is assigned are ignored; the fragment is cast back to the
        // listener to receive the type.
        selectedComponent?.let { component ->
            (fragment as ParcelComponentListener).onComponentSelected(component.componentType)
        }
    }
}
