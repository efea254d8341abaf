/*
 * Opens the item screen for item actions, reading the item id from a param whose key depends on
 * the action id and attaching tracking props decoded from JSON. handle looks up the id, builds a
 * ShpItemActivity intent with the id, the props and two mode flags, adds the dialog-only extras
 * for GOTO_ITEM_DIALOG, and starts it. The action is reported to ActionCompletionQueue whether or
 * not an id was found.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.resources5.ActionCompletionQueue
import app.mapper2.RemoteEntityMapper2
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.network.entity.RemoteShubiProps
import com.peldarex.android.ui.item.ShpItemActivity

class GoToItemActionHandler(
    private val tracker: ActionCompletionQueue,
    private val gson: Gson,
    private val propsConverter: RemoteEntityMapper2
): ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
        // GOTO_ITEM_DIALOG keeps the item id under item_id, GOTO_ITEM and GOTO_ITEM_EDIT under id;
        // any other action id looks up the empty key.
        action.params[
                when (action.actionId) {
                    ActionId.GOTO_ITEM_DIALOG -> "item_id"
                    ActionId.GOTO_ITEM, ActionId.GOTO_ITEM_EDIT -> "id"
                    else -> ""
                }
        ]?.let { itemId ->
            Intent(activity, ShpItemActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                val trackingDataString =
                        action.params["tracking_data"] ?: ""
                // Blank or absent tracking_data gives default ShubiProps; otherwise Gson parses
                // it, a null result (for example the JSON text null) becomes an empty
                // RemoteShubiProps, and the mapper converts it.
                val shubiProps = if (trackingDataString.isBlank()) {
                    ShubiProps()
                } else {
                    (gson.fromJson<RemoteShubiProps>(trackingDataString, RemoteShubiPropsTypeToken().type)
                            ?: RemoteShubiProps(emptyMap()))
                            .let(propsConverter::map)
                }
                putExtras(bundleOf(
                        "com.peldarex.android.itemObject" to itemId,
                        "com.peldarex.android.itemShubiPropsObject" to shubiProps,
                        "com.peldarex.android.go_to_edit" to (action.actionId == ActionId.GOTO_ITEM_EDIT),
                        "go_to_item_dialog" to (action.actionId == ActionId.GOTO_ITEM_DIALOG)
                ))
                if (action.actionId == ActionId.GOTO_ITEM_DIALOG) {
                    // For dialogs the id param, separate from item_id, becomes the activity group
                    // id.
                    action.params["id"]?.let {
                        putExtra("com.peldarex.android.activityGroupId", it)
                    }
                    putExtra("com.peldarex.android.interactionType",
                            action.params["interaction_type"])
                    putExtra("com.peldarex.android.view",
                            action.params["view"])
                    // toBoolean on a nullable string is true only for "true" in any letter case,
                    // so "TRUE" opens the counter offer and "yes" or a missing param does not.
                    putExtra("com.peldarex.android.open_counter_offer",
                            action.params["open_counter_offer"].toBoolean())
                }
                activity.startActivity(this)
            }
        }
        tracker.completeAction(action)
    }
}
