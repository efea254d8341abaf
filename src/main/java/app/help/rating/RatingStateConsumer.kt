/*
 * Success sink for rating requests from RateClickConsumer: it clears the button opposite the kind
 * just sent, so both do not stay selected, and after a down rating it may open a contact form. The
 * Boolean result itself is not read.
 */
package app.help.rating

import app.ui.binding3.MultiLayoutBinding
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.help.thumbsupdown.ThumbsUpDownFragment
import io.reactivex.rxjava3.functions.Consumer

class RatingStateConsumer(
    val dataBinding: MultiLayoutBinding, val fragment: ThumbsUpDownFragment,
    val kind: Int
) :
    Consumer<Boolean> {

    override fun accept(it: Boolean) {
        when (kind) {
            0 -> {
                dataBinding.firstView.isSelected = false
                fragment.callback?.let {
                    val topicId = fragment.mTopicId
                    val hasButtonSelected = dataBinding.secondView.isSelected
                }
            }
            else -> {
                dataBinding.secondView.isSelected = false
                fragment.callback?.let {
                    val topicId = fragment.mTopicId
                    val isDownButtonActive = dataBinding.firstView.isSelected
                    // The cast throws ClassCastException if the callback is anything other than
                    // HelpArticleWebViewActivity.
                    val activity = it as HelpArticleWebViewActivity
                    // The form opens only while the down button is still selected and the
                    // article's action equals rate_with_feedback; a null article skips it.
                    if (isDownButtonActive && activity.article?.action == "rate_with_feedback") activity.openContactForm()
                }
            }
        }
    }
}
