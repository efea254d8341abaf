package app.item.question

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.compat.ViewUtils2
import app.resources10.R
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.launch

/**
 * The send button of the ask-question dialog (kind 0, the only kind its caller builds). A valid
 * message closes the dialog and is sent for the listener's current item; an invalid one leaves the
 * dialog open with the error on the field.
 */
class DialogActionListener(
    private val listener: AskQuestionClickListener2,
    private val kind: Int,
    private val dialog: CustomDialogFragment,
    private val activity: FragmentActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val messageField = listener.messageField?.get() ?: return
        val message = messageField.text.toString()
        if (!ViewUtils2.isValidMessage(message)) {
            messageField.error = activity.getString(R.string.error_question_message_characters, "2", "500")
            messageField.requestFocus()
            return
        }
        dialog.dismissAllowingStateLoss()
        // No question is sent without a current item.
        val item = listener.item ?: return
        (activity as? ShpItemActivity)?.showLoading()
        listener.coroutineScope.launch {
            SendQuestionCoroutine(listener, item, Question(message = message)).run()
        }
    }
}
