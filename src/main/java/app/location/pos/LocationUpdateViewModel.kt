package app.location.pos

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.listing2.NamedValue
import app.livedata.events.StatusResult
import app.ping.SettingsManager
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferLocation

class LocationUpdateViewModel(
    context: Context,
    val pingSettings: SettingsManager,
) : AndroidViewModel(context as Application) {
    var selectedLocation: TransferLocation? = null

    /**
     * Null when there is no status data. A non-null tag that is not a TransferLocation throws on
     * the cast.
     */
    val location: TransferLocation?
        get() = (statusLiveData.value?.data as NamedValue?)?.tag as TransferLocation?

    val statusLiveData: MutableLiveData<StatusResult<*>> = MutableLiveData()
    val pingLocation: MutableLiveData<StatusResult<*>> = MutableLiveData()
    val resultLiveData: MutableLiveData<Any> = MutableLiveData()
    /** The listing's category, set by the sell and edit forms when it is chosen or loaded. */
    val categoryInput: MutableLiveData<Category?> = MutableLiveData()

    /** A position picked but not yet confirmed; confirming it makes it the listing's location. */
    var pendingGeoPosition: TransferLocation? = null

    /** Set to false once the delivery adjustment dialog has been answered. */
    val dismissDeliveryAdjustmentDialog: MutableLiveData<Boolean> = MutableLiveData()

    fun currentLocation(): TransferLocation? = location
}
