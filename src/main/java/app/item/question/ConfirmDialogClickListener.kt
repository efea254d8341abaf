/*
 * Handles the confirm button of a dialog owned by a RemoveQuestionClickListener. Both branches
 * dismiss the dialog and stop if the listener has no item. Each then posts an
 * ActivityActionRunnable carrying the same type to the UI thread and launches a coroutine in the
 * listener's scope. Type 0 runs FetchItemCoroutine, and any other type runs
 * SendItemQuestionCoroutine. Exceptions thrown while these steps are being started are logged, not
 * rethrown.
 */
package app.item.question

import android.content.DialogInterface
import provider.ActivityProvider as ShpBasicFunctions
import app.billing.ProductDetailsRequest
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(
    listener: RemoveQuestionClickListener,
    type: Int
) : DialogInterface.OnClickListener {

    val modelRef: RemoveQuestionClickListener
    val type: Int

    init {
        this.modelRef = listener
        this.type = type
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        val view = this.modelRef
        when (type) {
            0 -> {
                dialog.dismiss()
                try {
                    val itemId = view.item?.id ?: return
                    // When the listener has no activity, an empty id is passed on.
                    val shockededId = view.activity?.id ?: ""
                    (view.activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()?.runOnUiThread(
                        ActivityActionRunnable(
                            view,
                            0
                        )
                    )
                    PeldarexActivity().apply {
                        id = shockededId
                    }
                    // The coroutine is launched after the UI runnable has been posted. Failures
                    // inside it are not caught by the surrounding try, because the body runs later
                    // in the scope.
                    view.coroutineScope.launch {
                        FetchItemCoroutine(view, itemId, shockededId)()
                    }
                } catch (t: Exception) {
                    // Only the exception message is logged.
                    ProductDetailsRequest.logSafely(t.message)
                }
            }
            else -> {
                dialog.dismiss()
                try {
                    val item = view.item ?: return
                    val itemId = item.id
                    val shockededId = view.activity?.id ?: ""
                    (view.activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()?.runOnUiThread(
                        ActivityActionRunnable(
                            view,
                            1
                        )
                    )
                    PeldarexActivity().apply {
                        id = shockededId
                    }
                    view.coroutineScope.launch {
                        SendItemQuestionCoroutine(view, itemId, shockededId).run()
                    }
                } catch (t: Exception) {
                    ProductDetailsRequest.logSafely(t.message)
                }
            }
        }
    }

}
