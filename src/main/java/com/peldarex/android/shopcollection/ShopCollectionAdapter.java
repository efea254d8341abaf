package com.peldarex.android.shopcollection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexShopWindowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of the shop list, one row each. A tapped row tells clickListener, with the shop's
 * item stored on the row under R.id.tag_shop_item.
 */
public class ShopCollectionAdapter extends RecyclerView.Adapter<ShopCollectionViewHolder> {
    final List<PeldarexShopWindowItem> items = new ArrayList<>();
    View.OnClickListener clickListener;

    /** Shows just these shops. */
    public void setItems(List<PeldarexShopWindowItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Appends a page of shops. */
    public void addItems(List<PeldarexShopWindowItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public ShopCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_collection_item, parent, false);
        return new ShopCollectionViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(ShopCollectionViewHolder holder, int position) {
        PeldarexShopWindowItem item = items.get(position);
        holder.itemView.setTag(R.id.tag_shop_item, item);
        holder.itemView.setOnClickListener(holder.clickListener);
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
