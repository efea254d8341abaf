/*
 * Answers clicks in two kinds of dialog, chosen by the constructor that built the listener. For a
 * WatchlistItemHandler, list position 0 opens CancelItemMsgActivity with the item's cancellation
 * details, 1 dismisses the dialog and calls cancelItem, and 2 cancels the dialog. For an
 * ItemDialogActivity, every click launches confirmDoubleConfirmationTask in the activity view
 * model's scope, using the stored address and dialog id.
 */
package app.item.question

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.address.input.confirmDoubleConfirmationTask
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import kotlinx.coroutines.launch

class CancelDialogClickListener : DialogInterface.OnClickListener {
    /**
     * Either a WatchlistItemHandler or an ItemDialogActivity, matching type; onClick casts it back
     * without checking.
     */
    val target: Any
    val dialogId: String?
    val extra: Any?

    // Selects the behaviour of the constructor that built this listener.
    val type: Int

    /**
     * Handler case: extra equal to "dc" later sets fromDoubleConfirmation to true.
     */
    constructor(target: WatchlistItemHandler, dialogId: String?, extra: String?) {
        type = 0
        this.target = target
        this.dialogId = dialogId
        this.extra = extra
    }

    /**
     * Activity case: dialogId must be non-null, because onClick asserts it with !! inside the
     * launched coroutine.
     */
    constructor(target: ItemDialogActivity, extra: Address?, dialogId: String?) {
        type = 1
        this.target = target
        this.extra = extra
        this.dialogId = dialogId
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val handler = target as WatchlistItemHandler
                // Values 0 to 2 are non-negative, so they are list item positions rather than
                // DialogInterface's negative button constants; any other value does nothing.
                when (which) {
                    0 -> {
                        val contextObject = handler.contextRef.get()
                        // The context is held weakly; if it has been collected, the click opens
                        // nothing and the dialog stays as it is.
                        if (contextObject != null) {
                            val user = handler.user
                            val id = user.component1()
                            val item = handler.item
                            // True only when both ids are non-empty and equal; for example, seller
                            // "u1" and user "u1" give true, and an empty user id gives false.
                            val isUserSeller = !TextUtils.isEmpty(item.userSeller.id) && !TextUtils.isEmpty(id)
                                    && item.userSeller.id == id
                            val otherSellerName = item.userSeller.name
                            val cancellationMessageScreen = Intent(contextObject, CancelItemMsgActivity::class.java)
                            cancellationMessageScreen.putExtra("cancellation_item_id", item.id)
                            cancellationMessageScreen.putExtra("dialog_id", dialogId)
                            cancellationMessageScreen.putExtra("cancel_type", "MyPeldarex.Watchlist")
                            cancellationMessageScreen.putExtra("fromDoubleConfirmation", "dc" == extra)
                            cancellationMessageScreen.putExtra("cancellation_is_user_seller", isUserSeller)
                            cancellationMessageScreen.putExtra("invocation_type", "MyPeldarex.Watchlist")
                            cancellationMessageScreen.putExtra("other_user_name", otherSellerName)
                            contextObject.startActivity(cancellationMessageScreen)
                        }
                    }
                    1 -> {
                        dialog.dismiss()
                        // The dialog is dismissed first, and the item is cancelled with no source
                        // or summary; cancelItem ignores the call if the item's id is already
                        // pending.
                        handler.cancelItem(handler.item, null, null)
                    }
                    2 -> {
                        dialog.cancel()
                    }
                }
            }
            else -> {
                // Any other type value also reaches this branch, and the cast fails unless target
                // is an ItemDialogActivity.
                val dialogV2ViewModel = (target as ItemDialogActivity).viewModel
                dialogV2ViewModel.viewModelScope.launch {
                    dialogV2ViewModel.confirmDoubleConfirmationTask(extra as Address?, dialogId!!)
                }
            }
        }
    }
}
