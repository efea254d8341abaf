package parcel.selection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.compat.SchedulerProvider
import app.dispatch.MultiTaskHandler
import app.listing2.NamedValue
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SenderDetailsViewModel(
        val repository: MultiTaskHandler,
        val schedulerProvider: SchedulerProvider
) : ViewModel() {

    var parcelSelection: ParcelSelectionViewModel? = null

    internal val disposables = CompositeDisposable()

    internal val fieldsLiveData: MediatorLiveData<DealCard> =
            MediatorLiveData()
    /**
     * Validity starts false.
     */
    private val validityLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val stateHolder = SingleLiveEvent<StatusResult<Any>>()

    val fields get() = fieldsLiveData
    val validity get() = validityLiveData
    val state get() = stateHolder

    /**
     * Every field starts with a null tag. isValid needs a non-blank tag only for entries whose
     * required flag (the constructor's last argument, kept as isEnabled) is set.
     */
    val fieldMap = mapOf(
            Pair("sender.name", NamedValue(null, "sender.name", 12, true)),
            Pair("sender.company_name", NamedValue(null, "sender.company_name", 12, false)),
            Pair("sender.email", NamedValue(null, "sender.email", 12, true)),
            Pair("sender.address.value", NamedValue(null, "sender.address.value", 12, true)),
            Pair("sender.address.optional_line", NamedValue(null, "sender.address.optional_line", 12, false)),
            Pair("sender.address.postcode", NamedValue(null, "sender.address.postcode", 12, true)),
            Pair("sender.address.city", NamedValue(null, "sender.address.city", 12, true)),
            Pair("sender.phone", NamedValue(null, "sender.phone", 12, false))
    )

    /**
     * An unknown name or a null tag gives "". A non-String tag throws ClassCastException.
     */
    fun getFieldValue(fieldName: String): String {
        return (fieldMap[fieldName]?.tag as String?).orEmpty()
    }

    fun isValid(): Boolean {
        // Blank means empty or only whitespace. Optional fields never fail the check.
        return fieldMap.all { (_, v2) -> !v2.isEnabled || !(v2.tag as CharSequence?).isNullOrBlank() }
    }

    public override fun onCleared() {
        super.onCleared()
        // Cancels every subscription added to disposables.
        disposables.dispose()
    }

    companion object {
        /** The form's fields from top to bottom: a refusal scrolls to the first one it names. */
        val addressFields: Lazy<List<String>?> = lazy { listOf("sender.name", "sender.company_name", "sender.email", "sender.phone",
                "sender.address.value", "sender.address.optional_line", "sender.address.postcode", "sender.address.city") }
    }
}
