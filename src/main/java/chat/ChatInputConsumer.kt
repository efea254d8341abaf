/*
 * Handles two input streams for the chat box, picked by which constructor built it: send-button
 * clicks and the Boolean from the text-change mapping. A click checks the trimmed length, then
 * either sends a private message or starts a new chat through the activity's view model, and ends
 * the PayPal email tutorial. The Boolean moves that tutorial through the UNDEFINED, ENTERED and
 * REMOVED states held on the activity.
 */
package chat

import android.widget.ImageButton
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.PayPalEmailTutorialState
import app.compat.ViewUtils2
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.address.input.sendChatMessageTask
import app.address.input.startChat
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

internal class ChatInputConsumer : Consumer<Any> {
    private var id = 0
    private var controller: ChatInputController? = null

    constructor(button: ImageButton?, controller: ChatInputController?) {
        id = ID_SEND_BUTTON
        this.controller = controller
    }

    constructor(controller: ChatInputController?) {
        id = ID_EMAIL
        this.controller = controller
    }

    /**
     * Both branches dereference controller with !!, so the consumer needs a non-null controller.
     */
    override fun accept(o: Any) {
        when (id) {
            ID_SEND_BUTTON -> {
                val s = controller!!.editText.text.toString()
                if (!controller!!.isLongEnough(s)) {
                    controller!!.showLengthError()
                    return
                }

                val activity = controller!!.activity
                // Private messaging is checked first; when neither flag is true nothing is sent,
                // yet the tutorial below is still removed.
                if (ViewUtils2.isTrue(
                        (activity.viewModel.item.state?.canSendPrivateMessage)
                    )
                ) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { viewModel.sendChatMessageTask(s) }
                } else if (ViewUtils2.isTrue(
                        (activity.viewModel.item.state?.canSendChatMessage)
                    )
                ) {
                    // first time chat, start a Chat
                    val viewModel = activity.viewModel
                    // Only the first-chat path posts LOADING; the private-message path posts
                    // nothing here.
                    viewModel.resultLiveData.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch { viewModel.startChat(s) }
                }

                // Un-advertise the PayPal email tutorial
                activity.fadeOutEmailWarning()
                // REMOVED ends the tutorial for the ID_EMAIL branch, since the warning is shown
                // only from UNDEFINED.
                activity.payPalEmailTutorialState = PayPalEmailTutorialState.REMOVED
            }
            ID_EMAIL -> {
                // The emitted value must be a Boolean; anything else throws ClassCastException
                // here.
                val isPayPalOption = (o as Boolean)
                val activity = controller!!.activity
                if (activity.viewModel.item.canShowPayPalEmailTutorial()) {
                    if (isPayPalOption) {
                        // The warning is shown only once, from UNDEFINED; in later states the
                        // holder is still told the current state.
                        if (activity.payPalEmailTutorialState === PayPalEmailTutorialState.UNDEFINED) {
                            activity.showEmailWarning()
                            activity.payPalEmailTutorialState = PayPalEmailTutorialState.ENTERED
                        }
                        val viewHolder = activity.chatInputHolder
                        viewHolder?.onTutorialStateChanged(activity.payPalEmailTutorialState)
                    } else {
                        // Leaving the email case fades the warning in every state, but only
                        // ENTERED moves on to REMOVED and notifies the holder.
                        if (activity.payPalEmailTutorialState == PayPalEmailTutorialState.ENTERED) {
                            activity.fadeOutEmailWarning()
                            activity.payPalEmailTutorialState = PayPalEmailTutorialState.REMOVED
                            val viewHolder = activity.chatInputHolder
                            viewHolder?.onTutorialStateChanged(activity.payPalEmailTutorialState)
                        } else activity.fadeOutEmailWarning()
                    }
                }
            }
        }
    }

    companion object {
        private const val ID_SEND_BUTTON = 0
        private const val ID_EMAIL = 1
    }
}
