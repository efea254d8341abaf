/*
 * Reacts to a press in a dialog about one chat message: it always dismisses the dialog first, then
 * either resends the message or removes it. Both paths work on the activity's ChatViewModel. Each
 * passes the stored text and local id to updateMessageState and, when that returns non-null, posts
 * CollectionUtils.toList(getEntries()) to the entries LiveData so observers redraw from the
 * current entries. The resend path marks the message SENDING and then calls submitActivity; the
 * delete path marks it NONE and takes the returned item out of the entries list first.
 */
package app.resources;

import android.content.DialogInterface;

import com.peldarex.android.core.common.entity.item.Chat;
import com.peldarex.android.core.common.entity.item.DialogItem;
import com.peldarex.android.core.common.entity.item.MessageState;
import com.peldarex.android.feature.dialog.DialogActivity;

import app.collections.CollectionUtils;

/**
 * Handles the retry (case 0) and delete (other cases) choices for a chat message that failed to send.
 */
public final class DialogMessageClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick: 0 resends, and every other value,
     * negatives included, deletes.
     */
    public final int classId;
    public final DialogActivity dialogActivity;
    public final String messageText;
    public final String localId;

    public DialogMessageClickListener(DialogActivity dialogActivity, String messageText, String localId, int classId) {
        this.classId = classId;
        this.dialogActivity = dialogActivity;
        this.messageText = messageText;
        this.localId = localId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String localId = this.localId;
        String messageText = this.messageText;
        DialogActivity dialogActivity = this.dialogActivity;
        switch (this.classId) {
            case 0:
                {
                    dialogInterface.dismiss();
                    ChatViewModel chatViewModel = dialogActivity.getChatViewModel();
                    Chat chat = chatViewModel.getChatLiveData().getValue();
                    // Resend needs a loaded chat with an id; if either is null nothing beyond the
                    // dismiss happens, so the message keeps its old state.
                    if (!(chat == null || chat.getId() == null)) {
                        if (chatViewModel.updateMessageState(messageText, localId, MessageState.SENDING) != null) {
                            chatViewModel.getEntriesLiveData().postValue(CollectionUtils.toList(chatViewModel.getEntries()));
                        }
                        // Runs whenever the chat check passed, even if updateMessageState returned
                        // null and no list was posted.
                        chatViewModel.submitActivity(localId);
                    }
                    return;
                }
            default:
                {
                    dialogInterface.dismiss();
                    ChatViewModel chatViewModel2 = dialogActivity.getChatViewModel();
                    // The delete path does not check the chat, so it runs even before the chat
                    // LiveData holds a value.
                    DialogItem<?> updateMessageState = chatViewModel2.updateMessageState(messageText, localId, MessageState.NONE);
                    if (updateMessageState != null) {
                        // Removing before postValue means observers receive a list without the
                        // item; a null result skips both steps and leaves the entries untouched.
                        chatViewModel2.getEntries().remove(updateMessageState);
                        chatViewModel2.getEntriesLiveData().postValue(CollectionUtils.toList(chatViewModel2.getEntries()));
                    }
                    return;
                }
        }
    }
}
