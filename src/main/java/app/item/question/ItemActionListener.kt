package app.item.question

import account.ItemRepository
import account.ThreeArgRemoteContinuation
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import app.R
import app.account.SessionManager2
import app.compat.ViewUtils2
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.ui.login.LoginActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reflect.proxy.RxViews

/**
 * Send button of the seller's answer form under a question on the item screen. [watchlistApi] holds
 * the item repository that the answer is posted through.
 */
class ItemActionListener(
    val ownerRef: WeakReference<*>,
    val hostRef: WeakReference<*>,
    val launcher: ActivityResultLauncher<Intent>?,
    val scope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val watchlistApi: Any,
    val session: SessionManager2,
) : View.OnClickListener {

    var item: Item? = null
    var answerActivity: PeldarexActivity? = null
    var askView: View? = null
    var askEditText: EditText? = null

    override fun onClick(view: View) {
        // A logged-out user is sent to login and nothing is posted.
        if (!session.loginState.isLoggedIn()) {
            launcher?.launch(Intent(view.context, LoginActivity::class.java))
            return
        }
        val editText = askEditText ?: return
        val message = editText.text.toString()
        if (!ViewUtils2.isValidMessage(message)) {
            editText.error = view.context.getString(R.string.error_question_message_characters, "2", "500")
            editText.requestFocus()
            return
        }
        val currentItem = item ?: return
        val questionId = answerActivity?.id ?: return
        // Input and button stay disabled while the answer is sent, which blocks a second send.
        editText.isEnabled = false
        view.isEnabled = false
        (view.context as? Activity)?.let { ViewUtils2.hideKeyboard(it, it.currentFocus) }
        scope.launch {
            try {
                val updatedItem = ThreeArgRemoteContinuation(watchlistApi as ItemRepository, currentItem.id, questionId, message)
                withContext(dispatcher) { ItemUpdateBroadcastCoroutine(this@ItemActionListener, updatedItem).invoke(this) }
            } catch (e: Throwable) {
                withContext(dispatcher) {
                    editText.isEnabled = true
                    view.isEnabled = true
                    // The first error's message is shown on the screen that holds the form.
                    val activity = view.context as? Activity
                    if (activity != null) {
                        RxViews.showMessageDialog(activity, CommonUtils.getErrors(e).firstOrNull()?.message ?: "")
                    }
                }
            }
        }
    }
}
