package com.peldarex.android.interaction.listeners;

import com.peldarex.android.ui.item.adapter.FloatingChatFormView;

/**
 * Told when the reply button of a chat form is tapped; it then sends what the form holds.
 */
public interface SendMessageListener {
    void onClick(FloatingChatFormView view);
}
