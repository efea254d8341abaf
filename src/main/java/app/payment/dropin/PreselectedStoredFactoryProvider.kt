/*
 * Each call returns a new PreselectedStoredViewModelFactory bound to the fragment; the fragment is
 * read only when that factory creates a view model.
 */
package app.payment.dropin

import androidx.lifecycle.ViewModelProvider
import com.adyen.checkout.dropin.internal.ui.PreselectedStoredPaymentMethodFragment

class PreselectedStoredFactoryProvider(val fragment: PreselectedStoredPaymentMethodFragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = PreselectedStoredViewModelFactory(fragment)
}
