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
import kotlinx.coroutines.launch

/**
 * A click listener whose kind picks the job; what target, first and second hold depends on the
 * constructor. Kind 0: the send button of the ask-question dialog (a valid message closes the
 * dialog and is sent for the listener's current item; an invalid one leaves the dialog open with
 * the error on the field). Kind 6: an option of a store card (the product of its group is
 * selected and its purchase started). Kind 7: a subscription feature row (its info is shown in a
 * dialog, the info title as title and the info body as message).
 */
class DialogActionListener private constructor(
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
