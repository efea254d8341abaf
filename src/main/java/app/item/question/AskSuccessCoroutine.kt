/*
 * Finishes a question submission that the server accepted. It clears the input and the item's
 * stored draft and sends two analytics events about the shown item. It then broadcasts
 * "watching_item" with the original item and the local item-update broadcast with the server's
 * updated item, and hides loading. SubmitQuestionCoroutine runs it on the owner's dispatcher.
 */
package app.item.question

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.R
import analytics.TrackedEvent
import provider.ActivityProvider as ShpBasicFunctions
import app.helpers.trackAskQuestion
import app.resources5.MessageBroadcasts
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity

class AskSuccessCoroutine(
    private val owner: AskQuestionClickListener,
    private val item: Item,
    private val updatedItem: Item
) {
    suspend operator fun invoke() {
        val askText: TextView? = owner.formView?.findViewById<EditText>(R.id.detail_item_ask_text)
        // The input and the item's draft are cleared only after the question was accepted.
        askText?.setText(R.string.empty_string)
        PeldarexApplication.questionDrafts.remove(item.id)

        // Analytics describe owner.item, the item shown now, rather than the submitted item; when
        // none is shown, both events are skipped.
        owner.item?.let { shownItem ->
            trackAskQuestion(
                shownItem.firstCategory,
                shownItem.id,
                shownItem.isNew,
                !shownItem.userSeller.id.contentEquals(owner.user.id),
                owner.shubiProps.properties
            )
            // Same facts as the helper call above, sent as a TrackedEvent named "ask_q".
            TrackedEvent("ask_q").apply {
                properties["cat"] = shownItem.firstCategory
                properties["item_id"] = shownItem.id
                properties["is_new"] = shownItem.isNew
                val shubiProperties = owner.shubiProps.properties
                if (shubiProperties != null) {
                    // Copies the props into a new HashMap, so later changes to the owner's map do
                    // not alter this event.
                    extraProperties = HashMap<String, Any?>(shubiProperties)
                }
                // is_buyer is true whenever the seller's id differs from the current user's id.
                properties["is_buyer"] = shownItem.userSeller.id.contentEquals(owner.user.id).not()
                send()
            }
        }

        // The weak reference is read again before each broadcast; once the host is gone, that
        // broadcast is skipped.
        val basicFunctions: ShpBasicFunctions? = owner.activityRef.get()
        if (basicFunctions != null) {
            MessageBroadcasts.broadcastMessageWithObject(
                basicFunctions.getHostActivity(),
                "watching_item",
                item
            )
        }

        val basicFunctions2: ShpBasicFunctions? = owner.activityRef.get()
        if (basicFunctions2 != null) {
            MessageBroadcasts.sendLocalBroadcast(
                basicFunctions2.getHostActivity(),
                Intent("com.peldarex.android.peldarexItemUpdate").putExtra("peldarex_item", updatedItem)
            )
        }

        (owner.activityRef.get() as? ShpItemActivity)?.hideLoading()
    }
}
