/*
 * Holds the header row of a listing dialog. The constructor binds the title TextView through
 * ButterKnife, and two static helpers shorten a title and build the header text from a header
 * item.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.GeneratedRequestManagerFactory;
import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.item.ListingInfoHeaderItem;

public class ListingInfoViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_dialog_listed_header_text)
    public TextView title;

    public ListingInfoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    // Titles longer than 20 characters are cut to 17 and end with "..."
    public static String truncateTitle(String title) {
        // Example: a 25-character title becomes its first 17 characters plus "...", 20 in all,
        // while a title of exactly 20 characters is returned as is; a null title throws
        // NullPointerException.
        return title.length() > 20 ? title.substring(0, 17) + "..." : title;
    }

    public static String formatHeader(ListingInfoHeaderItem headerItem) {
        return GeneratedRequestManagerFactory.a(headerItem.title, headerItem.price, null);
    }

}
