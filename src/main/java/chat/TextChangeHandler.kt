package chat

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The chat input's text changes: as a mapper it tells whether the text holds an e-mail address,
 * as a consumer it keeps the typed text on the screen, which puts it back into the input.
 */
internal class TextChangeHandler(private val controller: ChatInputController) :
    Function<CharSequence, Boolean>, Consumer<CharSequence> {

    override fun apply(text: CharSequence): Boolean = ChatInputController.containsEmail(text)

    override fun accept(text: CharSequence) {
        controller.activity.chatMessage = text.toString()
    }
}
