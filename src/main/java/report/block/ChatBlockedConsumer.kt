/*
 * Turns a successful block (type 0) or report (any other type) into a confirmation DialogData and
 * posts it to the ViewModel's success event. The dialog names the other user, has an okay button
 * and sets shouldFinishActivity.
 */
package report.block

import com.peldarex.android.core.common.entity.item.Chat
import io.reactivex.rxjava3.functions.Consumer
import res.R

class ChatBlockedConsumer(
    private val viewModel: BlockReportViewModel,
    private val type: Int,
) : Consumer<Chat> {

    override fun accept(value: Chat) {
        when (type) {
            0 -> {
                // The other user's name fills the message placeholder, and it is an empty string
                // when there is no bundle.
                val ctaText = viewModel.otherUserName()
                val dialogData = DialogData(
                    titleData = Pair(R.string.Blocked, emptyArray<String>()),
                    messageData = Pair(R.string.You_successfully_blocked_user, arrayOf(ctaText)),
                    positiveButtonTextId = R.string.okay,
                    shouldFinishActivity = true,
                )
                // postValue is needed because, with only subscribeOn on the I/O scheduler, this
                // runs off the main thread; observers still receive the value on the main thread.
                viewModel.successData.postValue(dialogData)
            }
            else -> {
                val ctaText = viewModel.otherUserName()
                val dialogData = DialogData(
                    titleData = Pair(R.string.Reported, emptyArray<String>()),
                    messageData = Pair(R.string.You_successfully_reported_user, arrayOf(ctaText)),
                    positiveButtonTextId = R.string.okay,
                    shouldFinishActivity = true,
                )
                viewModel.successData.postValue(dialogData)
            }
        }
    }
}
