/*
 * Callback for a click on a chat message, given both the clicked view and the message.
 */
package app.resources;

import android.view.View;

import com.peldarex.android.core.common.entity.item.ChatMessage;

public interface ChatMessageViewListener {
    /**
     * Passes the view and the message together, so the handler needs no lookup to find which
     * message was hit.
     */
    void onChatMessageClicked(View view, ChatMessage chatMessage);
}
