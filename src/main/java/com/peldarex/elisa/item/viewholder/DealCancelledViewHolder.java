/*
 * Shows one cancelled-deal row and opens the related user's profile on an avatar tap. The
 * constructor computes avatarSize and binds the avatar, text and date views before it stores the
 * listener. dealCancelled is set by the owner and read by onAvatarClick, and formatDateTime turns
 * a timestamp into the row's short date text.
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

import com.peldarex.android.R;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.elisa.core.entity.item.DealCancelled;

import java.util.Locale;

import org.joda.time.DateTime;

public class DealCancelledViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.activity_detail_list_item_avatar) public ImageView avatar;
  @BindView(R.id.activity_detail_text) public TextView activityText;
  @BindView(R.id.activity_detail_date) public TextView dateTime;

  public Context context;
  public int avatarSize;
  public DealCancelled dealCancelled;
  private final OfferActionListener listener;

  public DealCancelledViewHolder(View v, OfferActionListener mListener) {
    super(v);
    context = v.getContext();
    float density = v.getContext().getResources().getDisplayMetrics().density;
    // The same edge rule as the other offer rows applies: the pxToDp result times density,
    // truncated to int.
    avatarSize = (int) (AppUtils.pxToDp(v.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width)) * density);

    ButterKnife.bind(this, v);
    this.listener = mListener;
  }

  @OnClick(R.id.activity_detail_list_item_avatar) void onAvatarClick() {
    // Ignored when either the listener or the bound item is missing; a null user ID becomes an
    // empty string.
    if (listener != null && dealCancelled != null) {
      listener.openUserProfile(dealCancelled.getUserId() == null ? "" : dealCancelled.getUserId());
    }
  }

  public static String formatDateTime(DateTime acceptedAt) {
    // Day and month with trailing dots, then 24-hour time, in the default locale.
    return acceptedAt.toString("dd.MM. HH:mm", Locale.getDefault());
  }

}
