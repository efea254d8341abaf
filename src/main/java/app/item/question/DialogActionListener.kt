package app.item.question

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.compat.ViewUtils2
import app.resources10.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.customviews.CustomDialogFragment
import com.peldarex.android.core.common.entity.item.Question
import com.peldarex.android.core.customviews.features.SubscriptionFeaturesView
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.latestactivities.mvc.ShpLatestActivitiesView
import com.peldarex.android.core.common.entity.AppMenuItem
import com.peldarex.android.core.common.entity.item.Answer
import app.fenretra.ReportDialogClickListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * A click listener whose kind picks the job; what target, first and second hold depends on the
 * constructor. Kinds 4 and 5: the menu of an item screen's answer or question row. Kind 0: the send button of the ask-question dialog (a valid message closes the
 * dialog and is sent for the listener's current item; an invalid one leaves the dialog open with
 * the error on the field). Kind 6: an option of a store card (the product of its group is
 * selected and its purchase started). Kind 7: a subscription feature row (its info is shown in a
 * dialog, the info title as title and the info body as message).
 */
class DialogActionListener(
    private val target: Any?,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    constructor(listener: AskQuestionClickListener2, kind: Int, dialog: CustomDialogFragment, activity: FragmentActivity) :
        this(listener as Any?, kind, dialog, activity)

    constructor(activity: StoreAggressiveDesignActivity, kind: Int, product: IAPProduct, group: IAPProductGroup) :
        this(activity as Any?, kind, product, group)

    constructor(view: SubscriptionFeaturesView, infoTitle: String?, infoBody: String?) :
        this(view, 7, infoTitle, infoBody)

    override fun onClick(view: View?) {
        when (kind) {
            4, 5 -> {
                // The menu of an item screen's answer (4) or question (5) row: hide it (key 1) when
                // the item allows, block its author (key 4) when blockable, report a question's
                // author (key 5). ReportDialogClickListener acts on the picked key.
                val rows = target as ShpLatestActivitiesView
                val activity = rows.itemContext?.getHostActivity() ?: return
                val item = rows.item ?: return
                val allowed = item.allowedActivities
                val author = if (kind == 5) (first as Question).user else (first as Answer).user
                val removable = if (kind == 5) allowed.getRemoveQuestionActivities().contains((first as Question).id)
                    else allowed.getRemoveAnswerActivities().contains((first as Answer).id)
                val menu = ArrayList<AppMenuItem>()
                if (removable) menu.add(AppMenuItem(1, activity.getString(R.string.Hide)))
                if (allowed.getBlockableUserIds().contains(author.id)) menu.add(AppMenuItem(4, activity.getString(R.string.Block_user)))
                if (kind == 5) menu.add(AppMenuItem(5, activity.getString(R.string.Report_user)))
                val helper = second as AskQuestionClickListener2
                val remover = RemoveQuestionClickListener(helper.activityRef, WeakReference(activity), helper.launcher,
                    helper.coroutineScope, helper.dispatcher, helper.repository, helper.authState).also { it.item = item }
                val onPick = if (kind == 5) ReportDialogClickListener(menu, first, remover, activity, 1)
                    else ReportDialogClickListener(menu, first as Answer, remover, activity)
                MaterialAlertDialogBuilder(activity).setItems(menu.map { it.title }.toTypedArray(), onPick).show()
            }
            6 -> {
                val viewModel = (target as StoreAggressiveDesignActivity).viewModel
                viewModel.groupType = (second as IAPProductGroup).type
                viewModel.productData.value = first as IAPProduct
                viewModel.onPurchaseClicked()
            }
            7 -> {
                val featureView = target as SubscriptionFeaturesView
                MaterialAlertDialogBuilder(featureView.context)
                    .setTitle(first as String?)
                    .setMessage(second as String?)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
            else -> {
                val listener = target as AskQuestionClickListener2
                val dialog = first as CustomDialogFragment
                val activity = second as FragmentActivity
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
    }
}
