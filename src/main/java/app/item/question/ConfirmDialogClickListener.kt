package app.item.question

import android.content.DialogInterface
import provider.ActivityProvider as ShpBasicFunctions
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import kotlinx.coroutines.launch

class ConfirmDialogClickListener(
    listener: MainViewModel,
    type: Int
) : DialogInterface.OnClickListener {

    val modelRef: MainViewModel
    val type: Int

    init {
        this.modelRef = listener
        this.type = type
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        val view = this.modelRef
        // Type 0 runs ActivityActionRunnable with 0 and fetches the item. Any other type runs it
        // with 1 and uses SendItemQuestionCoroutine.
        when (type) {
            0 -> {
                // The dialog is dismissed before any check, so it closes even when there is no
                // current item and nothing else runs.
                dialog.dismiss()
                try {
                    val itemId = view.currentItem?.id ?: return
                    val shockededId = view.shockEd?.id ?: ""
                    (view.activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()?.runOnUiThread(
                        ActivityActionRunnable(
                            view,
                            0
                        )
                    )
                    PeldarexActivity().apply {
                        id = shockededId
                    }
                    // Runs in view.scope, so it follows that scope's cancellation. The surrounding
                    // try does not catch exceptions thrown inside the launched coroutine.
                    view.scope.launch {
                        FetchItemCoroutine(view, itemId, shockededId).run()
                    }
                } catch (t: Exception) {
                    // Only exceptions raised while scheduling the work are logged here.
                    view.logger.logSafely(t.message)
                }
            }
            else -> {
                dialog.dismiss()
                try {
                    val item = view.currentItem ?: return
                    val itemId = item.id
                    val shockededId = view.shockEd?.id ?: ""
                    (view.activityRef?.get() as ShpBasicFunctions?)?.getHostActivity()?.runOnUiThread(
                        ActivityActionRunnable(
                            view,
                            1
                        )
                    )
                    PeldarexActivity().apply {
                        id = shockededId
                    }
                    view.scope.launch {
                        SendItemQuestionCoroutine(view, itemId, shockededId).run()
                    }
                } catch (t: Exception) {
                    view.logger.logSafely(t.message)
                }
            }
        }
    }

}
