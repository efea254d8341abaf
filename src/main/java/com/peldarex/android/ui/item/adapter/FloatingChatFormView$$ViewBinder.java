/*
 * Binds the chat form's child views, the send-button click and the avatar size onto a
 * FloatingChatFormView, and returns an unbinder that undoes this. Each field is filled from the
 * source through nested finder.a calls, given its resource id and a description naming the field.
 * The send button also gets a ReplyClickListener, which routes clicks to onReplyClick.
 * InnerUnbinder keeps the button so it can detach that listener later.
 */
package com.peldarex.android.ui.item.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;

public class FloatingChatFormView$$ViewBinder<T extends FloatingChatFormView> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        FloatingChatFormView view = (FloatingChatFormView) target;
        InnerUnbinder innerUnbinder = new InnerUnbinder<>(view);
        view.profileImageView = (CircularImageView) finder.a((View) finder.a(source, R.id.detail_item_chat_image, "field 'profileImageView'"), R.id.detail_item_chat_image, "field 'profileImageView'");
        view.messageEditText = (EditText) finder.a((View) finder.a(source, R.id.detail_item_chat_response_text, "field 'messageEditText'"), R.id.detail_item_chat_response_text, "field 'messageEditText'");
        view.charsLeftTextView = (TextView) finder.a((View) finder.a(source, R.id.charcount, "field 'charsLeftTextView'"), R.id.charcount, "field 'charsLeftTextView'");
        view.progressBar = (ProgressBar) finder.a((View) finder.a(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        // The send button is looked up once and stored on both the form and the unbinder, because
        // unbind still needs it after the form's field has been cleared.
        View sendButton = (View) finder.a(source, R.id.detail_item_chat_response_button, "field 'sendButton' and method 'onReplyClick'");
        view.sendButton = sendButton;
        innerUnbinder.replyButton = sendButton;
        sendButton.setOnClickListener(new ReplyClickListener(this, view));
        // The avatar size is a pixel dimension read from the resources reached through
        // finder.a(source).
        view.profileImageViewSize = finder.a(source).getResources().getDimensionPixelSize(R.dimen.detail_item_share_imageviews_width);
        return innerUnbinder;
    }

    public static class InnerUnbinder<T extends FloatingChatFormView> implements Unbinder
    {
        View replyButton;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T bound = this.target;
            // A second unbind throws, because the first one clears target at its end.
            if (bound == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            bound.profileImageView = null;
            bound.messageEditText = null;
            bound.charsLeftTextView = null;
            bound.progressBar = null;
            this.replyButton.setOnClickListener(null);
            bound.sendButton = null;
            target = null;
        }
    }
}
