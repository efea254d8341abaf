/*
 * Shows one shop in the collection list: up to four item photos, the owner's avatar and name, and
 * a count of the shop's items or cars. The constructor binds the views once per holder, and
 * bindItem fills them for each item the list shows. bindItem resets the avatar before loading and
 * clears any photo slot the item has no media for, so a recycled holder does not keep showing the
 * previous shop. Images are fetched with Glide.
 */
package com.peldarex.android.shopcollection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexMediaItem;
import com.peldarex.android.entity.PeldarexShopWindowItem;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.glide.GlideRequests;
import com.peldarex.android.ui.customviews.CircularImageView;
import app.ui.click.DefaultClickListener;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;

public class ShopCollectionViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor never leaves this null: a null listener passed in is replaced by a
     * DefaultClickListener.
     */
    View.OnClickListener clickListener;
    private View.OnClickListener defaultClickListener = new DefaultClickListener();
    private Context context;
    @BindView(R.id.itemCount_textView)
    TextView itemsCountTextView;
    private static final ClassLoggers.ClassLogger logger = ClassLoggers.get(ShopCollectionViewHolder.class);
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.proseller_avatar)
    CircularImageView proSellerAvatar;
    @BindView(R.id.proseller_name)
    TextView proSellerName;
    @BindView(R.id.itemContainer)
    View rootContainer;

    public ShopCollectionViewHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        this.clickListener = onClickListener == null ? this.defaultClickListener : onClickListener;
        // Tablets get a different background drawable for the card; phones keep the one from the
        // layout.
        if (AppUtils.isTablet()) {
            this.rootContainer.setBackgroundResource(R.drawable.shop_collection_item_tablet);
        }
    }

    void bindItem(PeldarexShopWindowItem peldarexShopWindowItem) {
        User peldarexUser = peldarexShopWindowItem.getShopOwner();
        // Clearing both the drawable and the view's bitmap field drops the previous shop's avatar
        // before the new one loads.
        this.proSellerAvatar.setImageDrawable(null);
        this.proSellerAvatar.bitmap = null;
        // The avatar's layout height is used as both the width and the height of the requested
        // avatar size.
        int n = this.proSellerAvatar.getLayoutParams().height;
        this.proSellerAvatar.setInnerBorderWidth(1);
        this.proSellerAvatar.setInnerBorderColor(ContextCompat.getColor(this.context, R.color.gray_background));
        this.proSellerAvatar.setMiddleBorderWidth(2);
        this.proSellerAvatar.setMiddleBorderColor(ContextCompat.getColor(this.context, android.R.color.white));
        // Media indices 0 to 3 map to the four photo views in order; a missing media item clears
        // its view.
        ShopCollectionViewHolder.loadMediaImage(peldarexShopWindowItem.getMediaItem(0), this.imageView1);
        ShopCollectionViewHolder.loadMediaImage(peldarexShopWindowItem.getMediaItem(1), this.imageView2);
        ShopCollectionViewHolder.loadMediaImage(peldarexShopWindowItem.getMediaItem(2), this.imageView3);
        ShopCollectionViewHolder.loadMediaImage(peldarexShopWindowItem.getMediaItem(3), this.imageView4);
        String string2 = AppUtils.getSizedUrl(peldarexUser.getAvatarUrl(), n, n);
        ((GlideRequests) Glide.with(this.context)).load(string2).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(this.proSellerAvatar);
        if (peldarexShopWindowItem.getCtaButtonColor() != null) {
            try {
                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException for anything it cannot read; that case is logged and
                // the background is left unchanged.
                int n2 = Color.parseColor(peldarexShopWindowItem.getCtaButtonColor());
                this.itemsCountTextView.setBackgroundColor(n2);
                Drawable drawable = this.itemsCountTextView.getBackground();
                // setAlpha takes 0 to 255, so 179 makes the count label's background partly
                // see-through.
                drawable.setAlpha(179);
            }
            catch (IllegalArgumentException illegalArgumentException) {
                ClassLoggers.logError(logger.delegate, illegalArgumentException);
            }
        }
        this.bindItemCount(peldarexShopWindowItem);
        this.proSellerName.setText(peldarexUser.getName());
    }

    private void bindItemCount(PeldarexShopWindowItem peldarexShopWindowItem) {
        String string2;
        // Car dealers get the cars plural and everyone else gets the items plural. The count both
        // chooses the plural form and is passed as its text argument; for example, a count of 1
        // picks the singular form filled with "1".
        if (peldarexShopWindowItem.getShopOwner().isCarDealer()) {
            string2 = this.context.getResources().getQuantityString(R.plurals._number_cars, peldarexShopWindowItem.getItemCount(), new Object[]{String.valueOf(peldarexShopWindowItem.getItemCount())});
        } else {
            string2 = this.context.getResources().getQuantityString(R.plurals._number_items, peldarexShopWindowItem.getItemCount(), new Object[]{String.valueOf(peldarexShopWindowItem.getItemCount())});
        }
        this.itemsCountTextView.setText(string2);
    }

    /**
     * A null media item clears the view.
     */
    private static void loadMediaImage(PeldarexMediaItem peldarexMediaItem, ImageView imageView) {
        if (peldarexMediaItem == null) {
            // Clearing through Glide also cancels a load still running for this view, so a slow
            // image from an earlier item cannot arrive after the slot was emptied.
            Glide.with(imageView).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        // The view's current width is used for both aspect values, so a square image sized to the
        // view is requested.
        int n = imageView.getWidth();
        String string2 = "https://m1.media.example/1.1/" + peldarexMediaItem.getId() + "/?" + "aspect_width" + "=" + n + "&" + "aspect_height" + "=" + n;
        ((GlideRequests) Glide.with(imageView)).load(string2).error(R.drawable.default_item).into(imageView);
    }

}
