/*
 * Sends a new question for an item through a TwoArgRemoteContinuation built from the repository,
 * the item id and the message. The updated item then goes to AskSuccessCoroutine on the owner's
 * dispatcher. On any error it hides loading and shows a dialog with the first error's message.
 */
package app.item.question

import account.TwoArgRemoteContinuation
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.ui.item.ShpItemActivity
import app.util.CommonUtils
import kotlinx.coroutines.withContext
import reflect.proxy.RxViews

class SubmitQuestionCoroutine(
    private val owner: AskQuestionClickListener,
    private val item: Item,
    private val question: Question
) {
    suspend operator fun invoke() {
        try {
            val itemId: String = item.id
            val text = question.message

            // The remote call yields the server's updated item, which is kept apart from the
            // original item passed on below.
            val updatedItem: Item = TwoArgRemoteContinuation(owner.repository, itemId, text)

            withContext(owner.dispatcher) {
                AskSuccessCoroutine(owner, item, updatedItem).invoke()
            }
        } catch (error: Throwable) {
            withContext(owner.dispatcher) {
                (owner.activityRef.get() as? ShpItemActivity)?.hideLoading()
                // Shows only the first error from CommonUtils.getErrors, or an empty message when
                // that gives none; nothing is shown once the host is gone.
                owner.activityRef.get()?.let { RxViews.showMessageDialog(it.getHostActivity(), CommonUtils.getErrors(error).firstOrNull()?.message ?: "") }
            }
        }
    }
}
