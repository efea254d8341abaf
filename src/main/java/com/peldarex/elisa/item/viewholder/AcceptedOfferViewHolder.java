/*
 * Renders one accepted-offer entry in an item's activity list: avatar, who accepted, when, and an
 * optional comment. The constructor computes the avatar edge in pixels once and binds the views.
 * bind stores the offer so a later avatar tap can open that user's profile through
 * OfferActionListener. For the current user's own entries, bind also shows or hides a seen marker
 * when the layout has one.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.GeneratedRequestManagerFactory;
import com.bumptech.glide.Glide;
import com.peldarex.android.R;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.elisa.core.entity.item.AcceptedOffer;
import com.peldarex.elisa.util.PriceFormatters;

import java.util.Locale;

public class AcceptedOfferViewHolder extends RecyclerView.ViewHolder {


	@BindView
	ImageView avatar;
	@BindView TextView activityText;
	@BindView TextView dateTime;
	@BindView TextView activityComment;
	@BindView
	ViewGroup activityDetailHolder;
	protected Context context;
	private int avatarSize;
	protected AcceptedOffer offer;
	protected final OfferActionListener listener;

	public AcceptedOfferViewHolder(View v, OfferActionListener mListener) {
		super(v);
		context = v.getContext();
		float density = v.getContext().getResources().getDisplayMetrics().density;
		// The pxToDp result is scaled by screen density and truncated; for example, 48 from pxToDp
		// on a 2.0-density screen gives an edge of 96.
		avatarSize = (int) (AppUtils.pxToDp(v.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width)) * density);

		this.listener = mListener;
		ButterKnife.bind(this, v);
	}

	@OnClick
	void onAvatarClick() {
		// Taps before the first bind are ignored, and a null user ID is passed as an empty string.
		if (listener != null && offer != null) listener.openUserProfile(offer.userId == null ? "" : offer.userId);
	}

	public void bind(AcceptedOffer acceptedOffer, boolean isMine, boolean isConfirmed) {
		offer = acceptedOffer;

		// set avatar thumbnail
		final String profileImage = acceptedOffer.avatarUrl == null ? "" : acceptedOffer.avatarUrl;
		final String profileImageNormal = AppUtils.getResizedImageUrl(profileImage, avatarSize, avatarSize);

		// load user avatar
		((GlideRequests) Glide.with(context)).load(profileImageNormal).f().a(R.drawable.default_avatar).into(avatar);

		activityDetailHolder.setVisibility(View.VISIBLE);
		GeneratedRequestManagerFactory.a(acceptedOffer.price == null ? "" : acceptedOffer.price, acceptedOffer.currency, null);

		if (isMine) {
			activityText.setText(context.getString(R.string.You_accepted_));
		} else {
			activityText.setText(PriceFormatters.INSTANCE.format(context.getString(R.string._username_accepted_, acceptedOffer.userName == null ? "" : acceptedOffer.userName)));
		}

		dateTime.setText(acceptedOffer.createdAt.toString("dd.MM. HH:mm", Locale.getDefault()));
		// TextUtils.isEmpty treats null and empty alike, so either one hides the comment view.
		if (!TextUtils.isEmpty(acceptedOffer.comment)) {
			activityComment.setVisibility(View.VISIBLE);
			activityComment.setText(acceptedOffer.comment);
		} else {
			activityComment.setVisibility(View.GONE);
		}

		if (isMine) {
			View activitySeenState = itemView.findViewById(R.id.activitySeenState);
			// Layouts without this view return null and are left as they are; for other users'
			// entries the marker is not touched.
			if (activitySeenState != null) {
				if (acceptedOffer.seen) {
					activitySeenState.setVisibility(View.VISIBLE);
				} else {
					activitySeenState.setVisibility(View.GONE);
				}
			}
		}
	}
}
