/*
 * Connects each SingleInputFragment attached through the watched fragment manager to the given
 * bottom sheet as its listener; other fragments are ignored.
 */
package app.obritor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.peldarex.android.core.customviews.groupedinputbottomsheet.ObriTorTypeBottomSheet
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleInputFragment

class ObriTorAttachListener(private val sheet: ObriTorTypeBottomSheet) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is SingleInputFragment) {
            // This runs on each attach, so a restored instance is connected again as well.
            fragment.listener = sheet
        }
    }
}
