/*
 * Holds the views of one confirmed-offer row and opens the user's profile when its avatar is
 * tapped. onAvatarClick reads the public offer field, which the owner sets; until then, taps are
 * ignored. The static formatDateTime produces the row's date text.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.core.common.entity.item.AcceptedOffer;

import java.util.Locale;

import org.joda.time.DateTime;

public class ConfirmedOfferViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.activity_detail_list_item_avatar)
    public ImageView avatar;
    @BindView(R.id.activity_detail_text)
    public TextView activityText;
    @BindView(R.id.activity_detail_date)
    public TextView dateTime;
    @BindView(R.id.activity_detail_comment_holder)
    public ViewGroup activityDetailHolder;
    public Context context;
    public int avatarSize;
    public AcceptedOffer offer;
    private final OfferActionListener listener;

    public ConfirmedOfferViewHolder(View v, OfferActionListener mListener) {
        super(v);
        context = v.getContext();
        float density = v.getContext().getResources().getDisplayMetrics().density;
        // The dimension goes through pxToDp, is multiplied by density and truncated; for example,
        // 48 on a 2.0-density screen gives 96.
        avatarSize = (int) (AppUtils.pxToDp(v.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width)) * density);

        this.listener = mListener;
        ButterKnife.bind(this, v);
    }

    @OnClick(R.id.activity_detail_list_item_avatar)
    void onAvatarClick() {
        // A null user ID is passed on as an empty string.
        if (listener != null && offer != null) listener.openUserProfile(offer.getUserId() == null ? "" : offer.getUserId());
    }

    /**
     * The pattern gives two-digit day and month, each followed by a dot, then 24-hour hour and
     * minute, with no year, in the default locale.
     */
    public static String formatDateTime(DateTime acceptedAt) {
        return acceptedAt.toString("dd.MM. HH:mm", Locale.getDefault());
    }

}
