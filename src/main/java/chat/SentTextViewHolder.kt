/*
 * Shows a text message sent by the current user, along with its delivery status. bind fills the
 * common parts and the comment, then maps the message state to a status on the date view and a
 * progress bar. Finally it rebinds a throttled click subscription on the whole item, handled by a
 * DispatchHandler. The disposable is tied to the context's lifecycle when that context is a
 * LifecycleOwner.
 */
package chat

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.resources.ActivityRef
import app.resources.ChatDialogCallbacks
import app.resources.Dimens
import app.resources.DialogActionHandler
import app.resources.DrawableIds
import app.resources.StringResources
import app.resources.ViewIds
import app.util.CommonUtils
import app.dispatch2.DispatchHandler
import db.LifecycleDisposables as ResultKt
import com.peldarex.android.core.common.entity.item.ChatMessage
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class SentTextViewHolder(view: View, callbacks: ChatDialogCallbacks?, val listener: ActivityRef?,
                         private val linkResolver: DialogActionHandler) :
    MessageViewHolder(view, callbacks) {

    @JvmField
    val commentText: TextView

    @JvmField
    val progressBar: ProgressBar

    private var clickDisposable: Disposable? = null

    override fun bind(chatMessage: ChatMessage, currentUser: Boolean) {
        super.bind(chatMessage, currentUser)
        ChatMessageBinder.bindComment(chatMessage, commentText, currentUser, linkResolver)
        val state = this.chatMessage.state
        // Branches on the enum's ordinal, so reordering the state constants changes which branch
        // runs. Ordinal 0 shows the sending text with the progress bar, 1 shows the failure text
        // with an icon, and 2 shows a Sent label in the seen-state view.
        when (state.ordinal) {
            0 -> {
                dateView.setText(dateView.getContext().getText(StringResources.sending))
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                CommonUtils.setVisibleOrGone(progressBar, true)
            }
            1 -> {
                dateView.setText(dateView.getContext().getText(StringResources.falied_to_send))
                dateView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_failed_status, 0, 0, 0)
                val drawablePadding = dateView.getResources().getDimension(Dimens.spacing_1x).toInt()
                dateView.setCompoundDrawablePadding(drawablePadding)
                CommonUtils.setVisibleOrGone(progressBar, false)
            }
            2 -> {
                val seenState = itemView.findViewById<TextView>(ViewIds.activitySeenState)
                seenState.setText(seenState.getContext().getText(StringResources.Sent))
                CommonUtils.setVisibleOrGone(seenState, true)
                CommonUtils.setVisibleOrGone(progressBar, false)
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            else -> {
                CommonUtils.setVisibleOrGone(progressBar, false)
                dateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
        val context = itemView.getContext()
        val lifecycleOwner = if (context is LifecycleOwner) context else null
        // Drops the subscription from a previous bind, so a recycled holder does not also dispatch
        // clicks for an old message.
        clickDisposable?.dispose()
        // throttleFirst passes the first click and ignores further clicks for 2000 ms after it, so
        // a double tap dispatches once.
        val disposable = itemView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(DispatchHandler(15, itemView, this))
        clickDisposable = disposable
        ResultKt.disposeWith(disposable, lifecycleOwner)
    }

    init {
        commentText = itemView.findViewById(ViewIds.activity_detail_comment)
        progressBar = itemView.findViewById(ViewIds.progressBar)
    }
}
