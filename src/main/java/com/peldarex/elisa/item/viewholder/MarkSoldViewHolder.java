/*
 * Holds one mark-sold row: avatar, activity text and date views, plus the item it shows. Unlike
 * the other offer rows, it wires the avatar click itself in the constructor, after
 * ButterKnife.bind has filled avatar. markSoldItem is a public field set by the owner, and its
 * userId goes to OfferActionListener.openUserProfile.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.elisa.core.entity.item.MarkSoldItem;

import java.util.Locale;

import org.joda.time.DateTime;

public class MarkSoldViewHolder extends RecyclerView.ViewHolder {

  @BindView public ImageView avatar;
  @BindView public TextView activityText;
  @BindView public TextView dateTime;

  public final Context context;
  public final int avatarSize;
  public MarkSoldItem markSoldItem;
  private final OfferActionListener listener;

  public MarkSoldViewHolder(View v, OfferActionListener mListener) {
    super(v);
    context = v.getContext();
    float density = v.getContext().getResources().getDisplayMetrics().density;
    avatarSize = (int) (AppUtils.pxToDp(v.getContext().getResources().getDimension(R.dimen.detail_item_share_imageviews_width)) * density);

    this.listener = mListener;
    ButterKnife.bind(this, v);
    // This must follow ButterKnife.bind, or avatar would still be null here.
    avatar.setOnClickListener(this::onAvatarClick);
  }

  private void onAvatarClick(View v) {
    if (listener != null) listener.openUserProfile(markSoldItem.userId);
  }

  public static String formatDateTime(DateTime createdAt) {
    // Day and month with trailing dots, then 24-hour time, in the default locale.
    return createdAt.toString("dd.MM. HH:mm", Locale.getDefault());
  }

}
