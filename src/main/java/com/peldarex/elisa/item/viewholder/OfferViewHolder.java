/*
 * Shows one offer as a RecyclerView row: the sender avatar, a headline with the price, an optional
 * message, the date and, for own offers, a seen marker. The constructor works out the avatar size
 * in pixels and binds the annotated views through ButterKnife. bind must then run once per offer.
 * Until it has, onAvatarClick ignores taps because no offer is stored. Two flags choose between
 * offered and countered wording and between own and other bubble backgrounds. The stored offer and
 * context are protected, so subclasses can read them after calling this bind.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.Context;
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
import com.peldarex.android.core.common.entity.item.Offer;
import com.peldarex.elisa.util.PriceFormatters;

import java.util.Locale;

public class OfferViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView activityText;

    @BindView
    ImageView avatar;
    /**
     * Pixel size requested for both sides of the resized avatar image. It is fixed once in the
     * constructor.
     */
    private int avatarWidth;

    @BindView
    TextView dateTime;

    @BindView
    TextView message;
    protected Offer offer;

    @BindView
    TextView price;

    @BindView
    View priceBackgroundView;
    /**
     * This works in a field initialiser because the superclass constructor has already set
     * itemView before initialisers run.
     */
    protected Context context = this.itemView.getContext();
    private OfferActionListener listener;

    public OfferViewHolder(View itemView, OfferActionListener listener) {
        super(itemView);
        this.listener = listener;
        float density = itemView.getContext().getResources().getDisplayMetrics().density;
        float dimension = itemView.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width);
        // Converts the dimension to dp and then multiplies by density, giving the pixel width used
        // for the resize request.
        this.avatarWidth = (int) (AppUtils.pxToDp(dimension) * density);
        // The @BindView fields stay null until this call, so nothing may touch them earlier in the
        // constructor.
        ButterKnife.bind(this, itemView);
    }

    public void bind(Offer offer, boolean ownAcceptedOffer, boolean otherAcceptedOffer) {
        this.offer = offer;
        String avatarUrl = this.offer.avatarUrl;
        // A missing avatar URL becomes an empty string before it is handed to the resizer.
        if (avatarUrl == null) {
            avatarUrl = "";
        }
        int width = this.avatarWidth;
        String url = AppUtils.getResizedImageUrl(avatarUrl, width, width);
        String requestUrl = url;
        ((GlideRequests) Glide.with(this.context)).load(requestUrl).f().a(R.drawable.default_avatar).into(this.avatar);
        // otherAcceptedOffer selects the countered wording, and ownAcceptedOffer selects the
        // second-person wording. For another user, that user's name, or an empty string when it is
        // null, fills the string's placeholder. The price line is set the same way in all four
        // branches.
        if (otherAcceptedOffer) {
            if (ownAcceptedOffer) {
                this.activityText.setText(this.context.getString(R.string.You_countered_));
                this.price.setText(PriceFormatters.INSTANCE.format(this.offer.getPrice()));
            } else {
                Context context = this.context;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = this.offer.userName == null ? "" : this.offer.userName;
                this.activityText.setText(PriceFormatters.INSTANCE.format(context.getString(R.string.Countered_, formatArgs)));
                this.price.setText(PriceFormatters.INSTANCE.format(this.offer.getPrice()));
            }
        } else if (ownAcceptedOffer) {
            this.activityText.setText(this.context.getString(R.string.You_offered_));
            this.price.setText(PriceFormatters.INSTANCE.format(this.offer.getPrice()));
        } else {
            Context context2 = this.context;
            Object[] formatArgs2 = new Object[1];
            formatArgs2[0] = this.offer.userName == null ? "" : this.offer.userName;
            this.activityText.setText(PriceFormatters.INSTANCE.format(context2.getString(R.string.Offered_, formatArgs2)));
            this.price.setText(PriceFormatters.INSTANCE.format(this.offer.getPrice()));
        }
        String message = this.offer.message;
        if (message == null) {
            message = "";
        }
        // A null or empty message hides the message view (8 is GONE) and uses the rounded bubble.
        // A present message is shown (0 is VISIBLE) and uses the plain bubble, on the own or other
        // side.
        if (message.isEmpty()) {
            this.message.setVisibility(8);
            if (ownAcceptedOffer) {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_own_rounded);
            } else {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_other_rounded);
            }
        } else {
            this.message.setVisibility(0);
            TextView messageView = this.message;
            String messageText = this.offer.message;
            if (messageText == null) {
                messageText = "";
            }
            messageView.setText(messageText);
            if (ownAcceptedOffer) {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_own);
            } else {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_other);
            }
        }
        // Day.month. hour:minute in the device locale, for example 05.03. 14:07.
        this.dateTime.setText(this.offer.date.toString("dd.MM. HH:mm", Locale.getDefault()));
        // Only own offers update the seen marker. A layout without that view makes bind return
        // here, after every other view is already set.
        if (ownAcceptedOffer) {
            View seenView = this.itemView.findViewById(R.id.activitySeenState);
            if (seenView == null) {
                return;
            }
            if (this.offer.seen) {
                seenView.setVisibility(View.VISIBLE);
            } else {
                seenView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick
    void onAvatarClick() {
        // Passes the offer's user id, or an empty string when it is null, to openUserProfile.
        // Without a listener or before the first bind, it does nothing.
        OfferActionListener listener = this.listener;
        if (listener != null && this.offer != null) {
            String userId;
            Offer offer = this.offer;
            if (offer.userId == null) {
                userId = "";
            } else {
                userId = offer.userId;
            }
            listener.openUserProfile(userId);
        }
    }
}
