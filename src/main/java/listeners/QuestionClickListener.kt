package listeners

import android.view.View
import app.item.ui.ViewEnabler
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.ui.latestactivities.views.AnswerView
import com.peldarex.android.ui.latestactivities.views.QuestionsView

/**
 * A tap on a question row (kind 1) or one of its answer rows (kind 0) of the item screen opens the
 * row's own menu (remove, block, report), as its menu button does; a row without a visible menu
 * does nothing. The host, question and viewer are held for the row they were built with.
 */
class QuestionClickListener(
    val host: ViewEnabler?,
    val question: Question,
    val viewer: User,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val menu = if (kind == 1) (view as? QuestionsView)?.menuLayout else (view as? AnswerView)?.menuLayout
        if (menu?.visibility == View.VISIBLE) menu.performClick()
    }
}
