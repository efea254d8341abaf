/*
 * Queues PopupSpecs and hands each one to the resumed activity's receiver as a local broadcast on
 * dynamic_popup_intent_filter. A spec is broadcast at once only when the queue is empty and
 * pendingSpec is null. Otherwise it waits for showNext, which ActivityTracker calls on resume.
 */
package app.ralrozo

import android.content.Context
import android.content.Intent
import analytics.TrackedEvent
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpec
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import com.peldarex.android.dynamicpopups.DynamicPopupBottomSheet

class DynamicPopupManager(private val context: Context) {

    val queue = ArrayList<PopupSpec>()
    var pendingSpec: PopupSpec? = null

    fun enqueue(popupSpec: PopupSpec) {
        if (queue.isEmpty() && pendingSpec == null) {
            val intent = Intent("dynamic_popup_intent_filter")
            intent.putExtra("extra_popup_spec", popupSpec)
            MessageBroadcasts.sendLocalBroadcast(context, intent)
        }
        // Added even when it was just broadcast, so the shown spec stays at the head of the queue.
        queue.add(popupSpec)
    }

    /**
     * A tapped popup button opens its action URL, closes the popup when the button says so, and
     * is tracked with the popup's id, the button's tracking id and the popup's own properties.
     */
    fun buttonHasBeenTapped(popupSpec: PopupSpec, buttonSpec: ButtonSpec, sheet: DynamicPopupBottomSheet) {
        sheet.handleActionUrl(buttonSpec.actionUrl)
        if (buttonSpec.closesPopupOnClick) {
            sheet.dismissPopup(true)
        }
        val event = TrackedEvent("dynamic_popup_clicked")
        event.properties["dynamic_popup_id"] = popupSpec.id
        event.properties["button"] = buttonSpec.trackingId
        popupSpec.shubiProps.properties?.let { event.extraProperties = HashMap<String, Any?>(it) }
        event.send()
    }

    @Synchronized
    fun showNext() {
        if (queue.isNotEmpty() && pendingSpec == null) {
            // The head is read but not removed, so each call sends the same spec again until the
            // head changes or pendingSpec is set.
            val topSpec = queue[0]
            val intent = Intent("dynamic_popup_intent_filter")
            intent.putExtra("extra_popup_spec", topSpec)
            MessageBroadcasts.sendLocalBroadcast(context, intent)
        }
    }
}
