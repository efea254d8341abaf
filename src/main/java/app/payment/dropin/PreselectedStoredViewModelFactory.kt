/*
 * Creates a PreselectedStoredPaymentViewModel from the values of fragment.E() and
 * fragment.A().h(), read at creation time rather than when the factory is built. modelClass is
 * ignored, so any requested class receives this view model.
 */
package app.payment.dropin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.adyen.checkout.components.core.StoredPaymentMethod
import com.adyen.checkout.dropin.internal.ui.PreselectedStoredPaymentMethodFragment

class PreselectedStoredViewModelFactory(val fragment: PreselectedStoredPaymentMethodFragment) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val storedPaymentMethod: StoredPaymentMethod = fragment.E()
        val dropInSettings = fragment.A().h()
        return PreselectedStoredPaymentViewModel(storedPaymentMethod, dropInSettings) as T
    }
}
