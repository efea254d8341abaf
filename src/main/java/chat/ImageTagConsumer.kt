/*
 * Rx consumer that, on each emission, reads the String tag of one ImageView child in the input
 * view's binding and hands it to DialogChatInputView.handleAction. Kind 0 reads firstChild and any
 * other kind reads thirdChild.
 */
package chat

import android.view.View
import android.widget.ImageView
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView
import io.reactivex.rxjava3.functions.Consumer

class ImageTagConsumer(private val view: View, private val inputView: DialogChatInputView, private val kind: Int) :
    Consumer<Unit> {
    @Throws(Throwable::class)
    override fun accept(unit: Unit) {
        val tag: String
        when (kind) {
            0 -> {
                tag = (inputView.binding.firstChild as ImageView).tag as String
                DialogChatInputView.handleAction(inputView, tag)
            }
            else -> {
                tag = (inputView.binding.thirdChild as ImageView).tag as String
                DialogChatInputView.handleAction(inputView, tag)
            }
        }
    }
}
