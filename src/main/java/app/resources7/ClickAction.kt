/*
 * Maps one remote item activity into a ChatMessage, putting defaults where the remote parts are
 * missing, and also holds the item screen's shown item in userLiveData. loadLogs toggles the
 * seller's follow state through the API taken from the application's component, then posts the
 * item again with the outcome, so userLiveData must already hold an Item for anything to be
 * posted. clearLogs edits the pref_logs_cache preferences on the IO dispatcher.
 */
package app.resources7

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.item.mapping.PaymentStatusParser
import app.network.api.PeldarexApi2
import app.profile.SelectorFunction
import com.peldarex.android.PeldarexApplication
import app.mapper2.ItemMapper2
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.LocationMessage
import com.peldarex.android.core.common.entity.item.PaymentStatus
import com.peldarex.android.core.common.entity.item.ShippingData
import com.peldarex.android.core.common.entity.item.ShippingStatus
import com.peldarex.android.core.network.entity.RemoteItemActivity
import com.peldarex.android.core.common.entity.item.Item
import di.AppComponent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds one ChatMessage from a remote activity, field by field as DialogItemMapper does, without
 * choosing a dialog view type.
 */
class ClickAction(
    private val mediaMapper: ItemMapper2,
    private val remoteActivity: RemoteItemActivity,
    private val baseMediaUrl: String
) {

    /**
     * Missing parts fall back rather than fail: no user gives an empty name and null id and
     * avatar, no location or a missing coordinate gives 0.0, no media gives an empty list, and a
     * null seen counts as false.
     */
    fun toChatMessage(): ChatMessage = ChatMessage(
        id = remoteActivity.id,
        userId = remoteActivity.user?.id,
        userName = remoteActivity.user?.name.orEmpty(),
        userProfileImg = remoteActivity.user?.avatar?.imageUrl(baseMediaUrl),
        title = remoteActivity.label?.title,
        message = remoteActivity.message,
        loc = remoteActivity.loc?.let { LocationMessage(it.longitude ?: 0.0, it.latitude ?: 0.0) }
            ?: LocationMessage(0.0, 0.0),
        date = remoteActivity.date,
        media = remoteActivity.media?.map { mediaMapper.map(it) as MediaItem }.orEmpty(),
        paymentStatus = remoteActivity.status.takeIf { it?.isNotEmpty() == true }?.let { status ->
            PaymentStatus(
                status = PaymentStatusParser.parse(status),
                shippingAddress = remoteActivity.shippingAddress?.let {
                    // A payment status is built only when status is non-empty, so null or "" gives
                    // none; its shipping address, when present, turns each missing field into an
                    // empty string and is marked as a delivery address.
                    Address(
                        name = it.name.orEmpty(),
                        street = it.street.orEmpty(),
                        secondStreet = it.street2.orEmpty(),
                        city = it.city.orEmpty(),
                        postcode = it.postcode.orEmpty(),
                        countryCode = it.countryCode.orEmpty(),
                        country = it.country.orEmpty(),
                        phoneNumber = it.phoneNumber.orEmpty(),
                        phoneCountryCode = it.phoneCountryCode.orEmpty(),
                        usage = AddressUsage.DELIVERY
                    )
                }
            )
        },
        shippingData = remoteActivity.shipping?.let {
            // The status is matched by constant name after upper-casing with Locale.US, so the
            // device locale cannot change the match; "delivered" matches a DELIVERED constant if
            // one exists, and a null, empty or unmatched status becomes UNKNOWN.
            ShippingData(
                status = ShippingStatus.values().firstOrNull { s -> s.name == it.status.orEmpty().uppercase(Locale.US) } ?: ShippingStatus.UNKNOWN,
                courierIconId = it.service?.iconId.orEmpty(),
                courierName = it.service?.name.orEmpty(),
                courierId = it.service?.id.orEmpty(),
                p2gReference = it.p2gReference.orEmpty(),
                url = it.url?.url.orEmpty(),
                urlText = it.url?.title.orEmpty()
            )
        },
        seen = remoteActivity.seen == true,
        isRenderAsMarkdown = remoteActivity.isRenderAsMarkdown()
    )

    /** Second role, the item screen's repository (UserViewModel): the item shown, set by the item screen. */
    val userLiveData = MutableLiveData<Any?>()

    /**
     * The seller row's follow button: follows the seller [userId] (or unfollows one already followed)
     * through the user API, then posts the shown item again with the seller's new follow state.
     */
    suspend fun loadLogs(userId: String) {
        val component = PeldarexApplication.instance.generatedComponent() as AppComponent
        val api = component.backendServiceProvider.get() as PeldarexApi2
        // blockingGet waits for the toggle on an IO thread, so the coroutine suspends instead of
        // blocking its caller; a failed request is thrown from here.
        val response = withContext(Dispatchers.IO) { api.toggleFollowForUser(userId).blockingGet() }
        // The request has already gone out when this returns early; with no Item shown there is
        // nothing to update.
        val item = userLiveData.value as Item? ?: return
        if (!response.isSuccess) return
        // The server's answer wins; with no result the current state is flipped, so a followed
        // seller (true) and a null result posts false.
        val followed = response.result?.isFollowed ?: !item.userSeller.isFollowed
        userLiveData.postValue(item.copy(userSeller = item.userSeller.copy(isFollowed = followed)))
    }

    /** Drops the cached log entries (pref_logs in the logs cache). */
    suspend fun clearLogs() {
        withContext(Dispatchers.IO) {
            val prefs = PeldarexApplication.instance.getSharedPreferences("pref_logs_cache", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            SelectorFunction(27)(editor)
            editor.apply()
        }
    }
}
