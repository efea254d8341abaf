package app.runnables

import app.item.question.AskQuestionClickListener
import com.peldarex.android.ui.item.ShpItemActivity

/**
 * Main-thread step of the question form: kind 4 shows the item screen's loading indicator while
 * the question is sent (AskSuccessCoroutine and SubmitQuestionCoroutine hide it again).
 */
class UiRunnable(val listener: AskQuestionClickListener, val kind: Int) : Runnable {
    override fun run() {
        (listener.activityRef.get() as? ShpItemActivity)?.showLoading()
    }
}
