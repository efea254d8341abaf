/*
 * The action type selects one of three paths. Type 0 maps dynamic-popup messages to popup specs
 * and enqueues them on a popup manager. Type 1 posts each toast message body to the main thread.
 * Any other value copies the general and user settings dictionaries into UI dicts and saves each
 * one. The target is cast differently on each path, so its runtime type must match the action type
 * or a ClassCastException is thrown.
 */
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

@Suppress("UNCHECKED_CAST")
class ResponseActionHandler(val target: Any, val actionType: Int) : ResponseCallback {
    override fun onResponse(response: PeldarexResponse<*>) {
        if (actionType == 0 || actionType == 1) {
            if (actionType == 0) {
                // Null entries are dropped and response order is kept.
                val messages = response.remoteMessages.filterNotNull()
                val popupMessages = ArrayList<RemotePeldarexMessage>()
                for (message in messages) {
                    // send in pop up
                    if (message.isDynamicPopup) {
                        popupMessages.add(message)
                    }
                }
                // A new popup mapper is built for each message, combining the action-button mapper
                // with entity mapper 2 created with code 3.
                val popupSpecs = ArrayList<PopupSpec>(popupMessages.size)
                for (message in popupMessages) {
                    popupSpecs.add(
                        PopupSpecMapper(
                            MessageActionButtonMapper() as Mapper<RemotePeldarexMessageAction, ButtonSpec>,
                            RemoteEntityMapper2(3) as Mapper<RemoteShubiProps, ShubiProps>
                        ).map(message)
                    )
                }
                // All messages are mapped before any is enqueued, so an exception while mapping
                // enqueues none of them, and the queue receives specs in response order.
                for (popupSpec in popupSpecs) {
                    (target as DynamicPopupManager).enqueue(popupSpec)
                }
            } else {
                // send in toast
                val messages = response.remoteMessages.filterNotNull()
                val toastMessages = ArrayList<RemotePeldarexMessage>()
                for (message in messages) {
                    if (message.isToast) {
                        toastMessages.add(message)
                    }
                }
                val toastBodies = ArrayList<String>(toastMessages.size)
                for (message in toastMessages) {
                    var body = message.body
                    // A null body becomes an empty string, so a toast is still posted for that
                    // message.
                    if (body == null) {
                        body = ""
                    }
                    toastBodies.add(body)
                }
                for (text in toastBodies) {
                    // Each body gets its own post to the main looper, in message order, so this
                    // callback need not run on the main thread.
                    Handler(Looper.getMainLooper()).post(
                        ActionRunnable(
                            6,
                            target as ContextHolder,
                            text
                        )
                    )
                }
            }
        } else {
            val settings = response.settings
            if (settings != null) {
                // General settings are saved first; when user settings are also present,
                // saveUiDict is called a second time with the user dict.
                val dict = settings.dict
                if (dict != null) {
                    val uiDict = UiDict()
                    // Entries are copied one by one into a new UiDict; a dict that is present but
                    // empty still saves an empty UiDict.
                    for ((key, value) in dict) {
                        uiDict.put(key, value)
                    }
                    (target as UiDictStore).saveUiDict(uiDict)
                }
            }
            val userSettings = response.userSettings
            if (userSettings != null) {
                val dict = userSettings.dict
                if (dict != null) {
                    val uiDict = UiDict()
                    for ((key, value) in dict) {
                        uiDict.put(key, value)
                    }
                    (target as UiDictStore).saveUiDict(uiDict)
                }
            }
        }
    }
}
