package app.remote.response

import app.profile.helper.ContextHolder
import app.resources5.UiDictStore
import app.ralrozo.DynamicPopupManager
import app.mapper2.MessageActionButtonMapper
import app.mapper2.PopupSpecMapper
import app.mapper2.RemoteEntityMapper2
import app.network.ResponseCallback
import app.resources.ActionRunnable
import android.os.Handler
import android.os.Looper
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import com.peldarex.android.core.network.entity.RemotePeldarexMessage
import com.peldarex.android.core.network.entity.PeldarexResponse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpec
import com.peldarex.android.core.network.entity.RemotePeldarexMessageAction
import com.peldarex.android.core.network.entity.RemoteShubiProps

/**
 * The type of target depends on actionType: 0 needs a DynamicPopupManager, 1 a ContextHolder, and
 * any other value a UiDictStore.
 */
@Suppress("UNCHECKED_CAST")
class ResponseActionHandler(val target: Any, val actionType: Int) : ResponseCallback {
    override fun onResponse(response: PeldarexResponse<*>) {
        if (actionType == 0 || actionType == 1) {
            if (actionType == 0) {
                // Null entries are dropped before filtering, and only dynamic popups are kept.
                val messages = response.remoteMessages.filterNotNull()
                val arrayList = ArrayList<RemotePeldarexMessage>()
                for (next in messages) {
                    // send in pop up
                    if (next.isDynamicPopup) {
                        arrayList.add(next)
                    }
                }
                // Each popup message gets its own freshly built mapper and is enqueued in response
                // order.
                val arrayList2 = ArrayList<PopupSpec>(arrayList.size)
                for (next2 in arrayList) {
                    arrayList2.add(
                        PopupSpecMapper(
                            MessageActionButtonMapper() as Mapper<RemotePeldarexMessageAction, ButtonSpec>,
                            RemoteEntityMapper2(3) as Mapper<RemoteShubiProps, ShubiProps>
                        ).map(next2)
                    )
                }
                for (next3 in arrayList2) {
                    (target as DynamicPopupManager).enqueue(next3)
                }
            } else {
                // send in toast
                val collection = response.remoteMessages.filterNotNull()
                val destination = ArrayList<RemotePeldarexMessage>()
                for (next4 in collection) {
                    if (next4.isToast) {
                        destination.add(next4)
                    }
                }
                val destinationList = ArrayList<String>(destination.size)
                for (next5 in destination) {
                    var body = next5.body
                    // A toast message with no body is shown as an empty string rather than
                    // skipped.
                    if (body == null) {
                        body = ""
                    }
                    destinationList.add(body)
                }
                for (next6 in destinationList) {
                    // Each toast is posted separately to the main looper, in response order.
                    Handler(Looper.getMainLooper()).post(
                        ActionRunnable(
                            6,
                            target as ContextHolder,
                            next6
                        )
                    )
                }
            }
        } else {
            // General settings and user settings are copied and saved separately, general first. A
            // missing settings object or dict skips only its own save.
            val settings = response.settings
            if (settings != null) {
                val dict = settings.dict
                if (dict != null) {
                    val uiDict = UiDict()
                    for ((key, value) in dict) {
                        uiDict.put(key, value)
                    }
                    (target as UiDictStore).saveUiDict(uiDict)
                }
            }
            val userSettings = response.userSettings
            if (userSettings != null) {
                val dict2 = userSettings.dict
                if (dict2 != null) {
                    val uiDict2 = UiDict()
                    for ((key2, value2) in dict2) {
                        uiDict2.put(key2, value2)
                    }
                    (target as UiDictStore).saveUiDict(uiDict2)
                }
            }
        }
    }
}
