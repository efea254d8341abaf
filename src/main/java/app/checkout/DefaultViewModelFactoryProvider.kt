/*
 * Supplies the activity's default ViewModel factory each time invoke is called.
 */
package app.checkout

import com.peldarex.android.feature.buynow.checkout.CheckoutActivity

class DefaultViewModelFactoryProvider(
    val activity: CheckoutActivity
) : Function0<Any> {
    override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
