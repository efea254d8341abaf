/*
 * Handles dialog clicks where the four Any? slots mean different things for each kind and are cast
 * on click. Kind 0 dismisses the dialog and opens ReportUnjustifiedBlockingActivity, passing
 * subject, detail and reporter as the user id, username and item id. Kind 1 handles a question
 * menu: host is the menu list, subject the Question, detail the remover and reporter the screen.
 * Other kinds handle an answer menu, where subject is the list, detail the Answer, reporter the
 * remover and host the screen. Menu key 1 removes, key 4 blocks, and key 5 reports, but key 5
 * exists only for questions.
 */
package app.fenretra

import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.item.question.RemoveQuestionClickListener
import com.peldarex.android.core.common.entity.AppMenuItem
import com.peldarex.android.core.common.entity.item.Answer
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity

class ReportDialogClickListener(
    private val host: Any?,
    private val subject: Any?,
    private val detail: Any?,
    private val reporter: Any?,
    private val kind: Int
) : DialogInterface.OnClickListener {

    /**
     * Places the arguments into the slots that kind 2 expects.
     */
    constructor(
        subject: ArrayList<*>,
        detail: Answer,
        reporter: RemoveQuestionClickListener,
        host: FragmentActivity
    ) : this(host, subject, detail, reporter, 2)

    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                with(di) {
                    dismiss()
                    host as FragmentActivity
                    subject as String?
                    detail as String?
                    reporter as String?
                    host.startActivity(Intent(host, ReportUnjustifiedBlockingActivity::class.java).apply {
                        putExtra("extra_user_id", subject)
                        putExtra("extra_username", detail)
                        putExtra("extra_item_id", reporter)
                    })
                }
            }
            1 -> {
                val item = host as ArrayList<*>
                // i is the clicked position; the menu action comes from that item's AppMenuItem
                // key, not from the position itself.
                val itemName = (item[i] as AppMenuItem).key
                val question = subject as Question
                when (itemName) {
                    1 -> {
                        // A fresh PeldarexActivity carrying only the question id is handed to the
                        // remover, along with state 3 and action "remove_question", before
                        // onClick(null) triggers the removal.
                        val shpItem = PeldarexActivity()
                        shpItem.id = question.id
                        detail as RemoveQuestionClickListener
                        detail.state = 3
                        detail.activity = shpItem
                        detail.actionType = "remove_question"
                        detail.onClick(null)
                    }
                    else -> {
                        // Keys 4 and 5 act only when reporter is a ShpItemActivity; otherwise the
                        // click does nothing.
                        if (reporter is ShpItemActivity) {
                            if (4 == itemName) {
                                val user = question.user
                                reporter.openBlockUser(user, "question")
                            } else if (5 == itemName) {
                                val user = question.user
                                // The item id comes from the screen's current item and may be
                                // null.
                                val itemId = reporter.item?.id
                                val userId = user.id
                                val flagDTO =
                                    FlagDTO("question", userId = userId, itemId = itemId)
                                val profileCardDTO = ProfileCardDTO(
                                    user.name,
                                    user.avatarUrl,
                                    user.averageRating,
                                    user.ratingsCount
                                )
                                val reportingFlowIntent = Intent(
                                    reporter,
                                    ReportingFlowActivity::class.java
                                )
                                // The cast selects the Parcelable overload of putExtra, so the
                                // DEAL_CARD extra is present but holds no value.
                                reportingFlowIntent.putExtra("DEAL_CARD", null as Parcelable?)
                                reportingFlowIntent.putExtra("PROFILE", profileCardDTO)
                                reportingFlowIntent.putExtra("FLAG_DTO", flagDTO)
                                reporter.startActivity(reportingFlowIntent)
                            }
                        }
                    }
                }
            }
            else -> {
                val item = subject as ArrayList<*>
                val itemName = (item[i] as AppMenuItem).key
                val answer = detail as Answer
                when (itemName) {
                    1 -> {
                        val shpItem = PeldarexActivity()
                        shpItem.id = answer.id
                        // Here the remover is nullable, so removal is skipped silently when it is
                        // absent.
                        reporter as RemoveQuestionClickListener?
                        reporter?.state = 3
                        reporter?.activity = shpItem
                        reporter?.actionType = "remove_answer"
                        reporter?.onClick(null)
                    }
                    // Answers have no report branch, so any key other than 1 or 4 is ignored.
                    4 -> {
                        if (host is ShpItemActivity) {
                            val user = answer.user
                            host.openBlockUser(user, "answer")
                        }
                    }
                }
            }
        }
    }

}
