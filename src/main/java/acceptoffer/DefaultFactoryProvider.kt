/*
 * Supplies the activity's default view model provider factory whenever invoked.
 */
package acceptoffer

import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity

internal class DefaultFactoryProvider(
        val activity: AcceptOfferActivity,
) : Function0<Any?> {
    override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
