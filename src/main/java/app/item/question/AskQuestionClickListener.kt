/*
 * Handles the ask-question submit tap on an item screen. It first keeps the typed text as the only
 * stored question draft, unless DevTools is enabled, and then requires login. A valid message
 * locks the input and the submit button, hides the keyboard and posts a UI runnable. It then
 * launches SubmitQuestionCoroutine in the given scope, which sends the question and hands off to
 * AskSuccessCoroutine. An invalid message instead puts an error on the input and focuses it.
 */
package app.item.question

import account.ItemRepository
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import app.R
import app.account.SessionManager2
import provider.ActivityProvider as ShpBasicFunctions
import app.compat.ViewUtils2
import app.devtools.DevTools
import auth.BaseLoginClickListener
import app.runnables.UiRunnable
import app.textwatch.TextWatcherAdapter
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AskQuestionClickListener(
	activityRef: WeakReference<ShpBasicFunctions>,
	authState: WeakReference<*>,
	launcher: ActivityResultLauncher<Intent>?,
	val repository: ItemRepository,
	val user: User,
	val scope: CoroutineScope,
	val dispatcher: CoroutineDispatcher,
	val shubiProps: ShubiProps,
	accountManager: SessionManager2
) : BaseLoginClickListener(activityRef, authState, launcher, accountManager) {

	/**
	 * Form holding the question input and submit button. Clicks do nothing while it is null, and
	 * AskSuccessCoroutine reads it again to clear the input.
	 */
	var formView: QuestionFormView? = null

	/**
	 * Weak reference to the EditText that already has the text watcher, so each EditText instance
	 * gets the watcher once and this field never keeps the view alive.
	 */
	private var watchedAskText: WeakReference<EditText>? = null

	override fun onClick(view: View) {
		// The draft is saved before the login check, so the typed text is kept even when the click
		// goes on to the login flow.
		if (!DevTools.isEnabled()) {
			// Remember the typed question for the current item
			val editText = formView?.findViewById<EditText>(R.id.detail_item_ask_text)
			val draftText = editText?.text?.toString()
			val drafts = PeldarexApplication.questionDrafts
			if (draftText != null) {
				// Clearing first means the drafts map holds at most one entry, for the item being
				// asked about; a null item id still gets an entry.
				drafts.clear()
				val itemId = item?.id
				drafts[itemId ?: ""] = draftText
			}
		}

		if (requireLogin(launcher)) return

		if (formView == null) return

		if (activityRef.get() == null) return

		val editText2: EditText = formView?.findViewById<EditText>(R.id.detail_item_ask_text) ?: return

		// Compares references rather than content: repeated clicks on the same EditText add no
		// more watchers, while a newly inflated input gets its own.
		if (watchedAskText?.get() !== editText2) {
			watchedAskText = WeakReference(editText2)
			editText2.addTextChangedListener(TextWatcherAdapter(editText2, 22))
		}
		val message = editText2.text.toString()
		if (ViewUtils2.isValidMessage(message)) {
			// The input and the button are disabled so the same message cannot be edited or sent
			// again while the request runs.
			editText2.isEnabled = false

			val button = formView?.findViewById<TextView>(R.id.detail_item_ask_submit)
			if (button != null) {
				button.isEnabled = false
			}

			val basicFunctions: ShpBasicFunctions? = activityRef.get()
			if (basicFunctions != null) {
				val activity = basicFunctions.getHostActivity()
				ViewUtils2.hideKeyboard(activity, activity.currentFocus)
			}

			val question = Question(message = message)

			if (activityRef.get() != null) {
				activityRef.get()?.getHostActivity()?.runOnUiThread(UiRunnable(this, 4))
				// The item is captured at click time, so the coroutine works with that item even
				// if the field changes later; with no item, nothing is submitted.
				val currentItem = item
				if (currentItem != null) {
					scope.launch {
						SubmitQuestionCoroutine(this@AskQuestionClickListener, currentItem, question).invoke()
					}
				}
			}
		} else {
			val basicFunctions: ShpBasicFunctions? = activityRef.get()
			val resources: Resources? = basicFunctions?.getHostActivity()?.resources
			// "2" and "500" fill the string's placeholders. If the host is gone, resources is null
			// and the error becomes null, which clears any error shown on the field.
			val error = resources?.getString(
				R.string.error_question_message_characters,
				"2",
				"500"
			)
			editText2.error = error
			editText2.requestFocus()
		}
	}
}
