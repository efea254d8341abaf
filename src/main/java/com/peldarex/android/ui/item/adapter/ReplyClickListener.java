/*
 * Sends a click on the chat form's send button, which arrives through a(), to
 * FloatingChatFormView.onReplyClick.
 */
package com.peldarex.android.ui.item.adapter;

import android.view.View;

import butterknife.a.a_2;

final class ReplyClickListener extends a_2 {

    private FloatingChatFormView view;

    ReplyClickListener(FloatingChatFormView$$ViewBinder binder, FloatingChatFormView view) {
        this.view = view;
    }

    @Override
    public final void a(View clicked) {
        this.view.onReplyClick();
    }
}
