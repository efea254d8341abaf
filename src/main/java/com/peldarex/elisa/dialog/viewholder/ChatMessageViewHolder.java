/*
 * Message row that adds the message text to what BaseMessageViewHolder shows, setting it from
 * item.e after the base binding.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.item.ChatMessage;
import com.peldarex.elisa.item.viewholder.OfferActionListener;

/**
 * View holder for item message activity items. It is representing a ChatMessage.
 */
public class ChatMessageViewHolder extends BaseMessageViewHolder {
    @BindView(R.id.activity_detail_comment)
    TextView message;

    public ChatMessageViewHolder(View itemView, OfferActionListener listener) {
        super(itemView, listener);
        // ButterKnife picks the binding class from the runtime type. This call therefore uses
        // ChatMessageViewHolder_ViewBinding, which rebinds the base views through its super
        // constructor and then binds message.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ChatMessage item, boolean isSelfMessage) {
        super.bind(item, isSelfMessage);
        // Made visible on every bind, so the text shows whatever state the view had before.
        message.setVisibility(View.VISIBLE);
        message.setText(item.e);
    }
}
