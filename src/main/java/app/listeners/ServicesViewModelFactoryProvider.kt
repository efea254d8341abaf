/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached when this is invoked.
 */
package app.listeners

import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ServicesViewModelFactoryProvider(
    private val fragment: ZalsaLorServicesFragment,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any =
        fragment.requireActivity().defaultViewModelProviderFactory
}
