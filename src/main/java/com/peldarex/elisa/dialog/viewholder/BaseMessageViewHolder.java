/*
 * Fills a chat message row: it loads an avatar image into the avatar view, writes the formatted
 * time and a sender name, and for the user's own messages toggles a seen indicator. bind stores
 * the message in chatMessage, which bindUserName and the avatar click handler read later; the
 * click hands chatMessage.b to the OfferActionListener. ButterKnife injects the views in the
 * constructor, so bind can only run once construction has finished.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.elisa.core.entity.item.ChatMessage;
import com.peldarex.elisa.item.viewholder.OfferActionListener;

import java.util.Locale;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.activity_detail_list_item_avatar)
    ImageView avatar;
    @BindView(R.id.activity_detail_text)
    TextView userNameTextView;
    @BindView(R.id.activity_detail_date)
    TextView dateTime;

    protected ChatMessage chatMessage;
    private int avatarSize;
    private OfferActionListener listener;

    public BaseMessageViewHolder(View itemView, OfferActionListener listener) {
        super(itemView);

        // Avatar size in pixels: the rounded dimension scaled by the display density.
        float density = itemView.getContext().getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so a rounded value of 41 at density 1.75 gives 71.75 and
        // an avatarSize of 71. bind requests that one size for both width and height.
        avatarSize = (int) (AppUtils.roundDimension(itemView.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width))
                * density);
        ButterKnife.bind(this, itemView);

        this.listener = listener;
    }

    /**
     * chatMessage is assigned first because bindUserName and onAvatarClick read the field, not the
     * parameter.
     */
    public void bind(ChatMessage item, boolean isSelfMessage) {
        chatMessage = item;

        String urlFromModel = item.d;
        String url = AppUtils.buildAvatarUrl(urlFromModel, avatarSize, avatarSize);
        ((GlideRequests) Glide.with(itemView))
                .load(url).f()
                .a(R.drawable.default_avatar)
                .into(avatar);

        // The pattern gives day and month, then hour and minute, with no year.
        dateTime.setText(item.g.toString("dd.MM. HH:mm", Locale.getDefault()));
        bindUserName(userNameTextView, item, isSelfMessage);

        boolean seen = item.k;
        // The layout for self messages must contain activitySeenState, because findViewById would
        // return null and setVisibility would throw. For other messages this view is left
        // untouched.
        if (isSelfMessage) {
            TextView tv = itemView.findViewById(R.id.activitySeenState);
            if (seen) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overridable hook. The else branch reads the chatMessage field, so it only shows the right
     * name when called after bind has assigned it.
     */
    protected void bindUserName(TextView usernameTextView, ChatMessage item, boolean isSelfMessage) {
        if (isSelfMessage) {
            usernameTextView.setText(R.string.You);
        } else {
            usernameTextView.setText(chatMessage.c);
        }
    }

    @OnClick(R.id.activity_detail_list_item_avatar)
    void onAvatarClick() {
        // Taps before the first bind, or with no listener, are ignored.
        if (listener != null && chatMessage != null) {
            listener.openUserProfile(chatMessage.b);
        }
    }
}
