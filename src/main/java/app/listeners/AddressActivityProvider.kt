/*
 * Zero-argument function whose result depends on kind: 0 gives the host activity's ViewModel
 * store, 1 its default creation extras, and any other value the fragment itself.
 */
package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AddressActivityProvider(
    private val fragment: ZalsaLorAddressFragment,
    private val kind: Int,
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
}
