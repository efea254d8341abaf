package base.app.main.listing.options

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Category
import sellingoptions.SecureDeliveryState
import java.math.BigDecimal
import java.util.Currency

/**
 * The selling options of the item being listed: secure delivery and collection. It is scoped to the
 * listing screen, which sets the category, currency, price and the secure-delivery states; the
 * selling-option sheet shows them on its two cards and hands back what was checked.
 */
class SellingOptionComponentViewModel : ViewModel() {

    var category: Category? = null

    var currency: Currency? = null

    val itemPrice = MutableLiveData<BigDecimal?>()

    /** Idle until options have been chosen, then Selected with the chosen pair. */
    val state = MutableLiveData<State>(State.Idle)

    /** The secure-delivery card's state: for the category, for the selection and after a delivery estimate. */
    val sellingOptionState = MutableLiveData<SecureDeliveryState>()
    val selectionState = MutableLiveData<SecureDeliveryState>()
    val deliveryEstimateState = MutableLiveData<SecureDeliveryState>()

    /** Whether the chosen delivery still lets the buyer collect the item. */
    var isCollectionAllowed = true

    private var secureDeliveryChecked = false
    private var collectionChecked = true

    fun isSecureDeliveryChecked() = secureDeliveryChecked

    fun isCollectionChecked() = collectionChecked

    fun onSellingOptionSelected(checked: Boolean) {
        secureDeliveryChecked = checked
        state.value = State.Selected(secureDeliveryChecked, collectionChecked)
    }

    fun onSellingOptionChecked(checked: Boolean) {
        collectionChecked = checked
        state.value = State.Selected(secureDeliveryChecked, collectionChecked)
    }

    sealed class State {
        object Idle : State()

        class Selected(val secureDelivery: Boolean, val collection: Boolean) : State()
    }
}
