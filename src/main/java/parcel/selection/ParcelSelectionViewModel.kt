/*
 * Holds the state of a parcel-selection flow: launch extras and seller details sit in plain
 * properties, while deal, component, selection and title state sit in MutableLiveData holders,
 * each also exposed through a getter that returns the same object. Consumers such as
 * LoadStateConsumer post load results into these holders. buildPaymentSuccess then reads the deal
 * card from dealState and the selected shipping service from the components state. Subscriptions
 * added to disposables are released in onCleared.
 */
package parcel.selection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.ServiceBinding
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.PaymentSuccess
import com.peldarex.android.core.common.entity.PaymentSuccessZalsaLorSeller
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ParcelSelectionViewModel(
    val dealRepository: ServiceBinding,
    val shippingRepository: ServiceBinding,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Collects subscriptions so onCleared can dispose of them all at once.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    val mutableDealState = MutableLiveData<StatusResult<DealCard>>()
    /**
     * Despite its name, this holds a list of components, not a DealCard; findDealCard searches it
     * for the deal card component.
     */
    val dealState = MutableLiveData<StatusResult<List<ParcelComponent>>>()
    val mutableComponentsState = MutableLiveData<StatusResult<List<ParcelComponent>>>()
    /** The component whose options the picker sheet shows, and the component it hands back. */
    val mutableSelectionState = MutableLiveData<ParcelComponent>()
    val mutableSelectionResult = MutableLiveData<ParcelComponent>()

    /**
     * The getters return the same mutable objects, so callers can post into them as well as
     * observe them.
     */
    val dealLiveData: MutableLiveData<StatusResult<DealCard>>
        get() = mutableDealState

    val dealStateLiveData: MutableLiveData<StatusResult<List<ParcelComponent>>>
        get() = dealState
    val componentsLiveData: MutableLiveData<StatusResult<List<ParcelComponent>>>
        get() = mutableComponentsState

    val selectionLiveData: MutableLiveData<ParcelComponent>
        get() = mutableSelectionState

    val selectionResultLiveData: MutableLiveData<ParcelComponent>
        get() = mutableSelectionResult


    /** The deal the parcel is sent for, set by the activity from its launch extras. */
    var itemId: String? = null
    var buyerName: String? = null
    var isStartedFromChat = false
    var isStartedFromMelviRio = false

    /** The title (a string resource) of the step that is shown; each step sets its own. */
    val itemTitleMutable = MutableLiveData<Int>()
    val titleLiveData: MutableLiveData<Int>
        get() = itemTitleMutable

    var sellerId: String? = null
    var sellerName: String? = null
    var isShippingPaid = false
    var isInsured = false
    var senderEmail: String? = null


    /**
     * Each value falls back to an empty string when absent. findDealCard runs twice, once for the
     * title and once for the media id. The selected shipping item must be a ShippingService or the
     * cast throws ClassCastException.
     */
    fun buildPaymentSuccess(): PaymentSuccess = PaymentSuccessZalsaLorSeller(
        sellerId.orEmpty(),
        findDealCard()?.title.orEmpty(),
        findDealCard()?.media?.id.orEmpty(),
        (findSelectedShippingService() as SelectDataItem.ShippingService?)?.title.orEmpty(),
        isShippingPaid,
        isInsured
    )

    /**
     * Returns null when nothing has been posted, the data is null, or no component has the
     * DealCard type; a matching component must carry DealCardData or the cast throws.
     */
    fun findDealCard(): DealCard? = dealStateLiveData.value?.data?.firstOrNull {
        it.componentType == ParcelComponentType.ActionCard.DealCard
    }?.let {
        (it.componentData as ParcelComponentData.DealCardData).card
    }

    fun findSelectedShippingService(): SelectDataItem? {
        // The match in findSelectData uses ==, that is equals, against this newly constructed
        // ShippingService.
        return findSelectData(
            componentsLiveData.value?.data,
            ParcelComponentType.SelectData.ShippingService()
        )
    }

    companion object {

        /**
         * Makes the helper a static method for Java callers as well.
         */
        @JvmStatic
        fun findSelectData(
            components: List<ParcelComponent>?,
            selectData: ParcelComponentType.SelectData
        ): SelectDataItem? {
            // Takes the first component whose type equals selectData and, only if its data is
            // SelectData, returns the first item flagged selected; otherwise, and for a null list,
            // the result is null. Example: with items A(selected=false), B(true), C(true), the
            // result is B.
            return components
                ?.firstOrNull { it.componentType == selectData }
                ?.componentData
                ?.let {
                    (it as? ParcelComponentData.SelectData)
                }?.list
                ?.firstOrNull { it.selected }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending subscriptions, so they no longer post into these holders once
        // the view model is cleared.
        disposables.dispose()
    }
}
