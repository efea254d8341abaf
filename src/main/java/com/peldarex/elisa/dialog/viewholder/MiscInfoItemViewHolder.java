/*
 * Shows one info row in a dialog list and makes the row tappable only when its item carries
 * actions. bindItem first resets the click listener. It then either adds a themed ripple
 * foreground plus a listener that forwards the item's action list to the ActionHandler, or clears
 * the foreground. ButterKnife fills image and text in the constructor, and context comes from the
 * row view for theme lookups.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.utils.DeviceUtils;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.elisa.core.entity.item.InfoItem;

import java.util.List;

public class MiscInfoItemViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView image;
    @BindView
    public TextView text;

    private final ActionHandler actionHandler;
    public Context context;

    public interface ActionHandler {
        void handleAction(List<PeldarexAction> actions);
    }

    public MiscInfoItemViewHolder(View itemView, ActionHandler actionHandler) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
        this.actionHandler = actionHandler;
    }

    public void bindItem(InfoItem infoItem) {
        // Cleared first because a recycled holder may still carry the listener from an earlier
        // item.
        itemView.setOnClickListener(null);
        // actions is read without a null check, so it must be non-null; an empty list leaves the
        // row without a click listener.
        if (!infoItem.actions.isEmpty()) {
            applyRippleForeground();
            itemView.setOnClickListener(v -> handleItemClick(infoItem, v));
        } else if (DeviceUtils.supportsForeground()) {
            itemView.setForeground(null);
        }
    }

    private void handleItemClick(InfoItem infoItem, View v) {
        // With a null handler, taps on actionable rows do nothing.
        if (actionHandler != null) {
            actionHandler.handleAction(infoItem.actions);
        }
    }

    private void applyRippleForeground() {
        if (DeviceUtils.supportsForeground()) {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to a drawable resource ID; the true
            // flag follows references so that resourceId is filled.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            itemView.setForeground(ContextCompat.getDrawable(context, typedValue.resourceId));
        }
    }

    /**
     * The name is placed between a fixed base path and ".png", so "star" yields the base followed
     * by "star.png", and null yields "null.png".
     */
    public static String getIconUrl(String iconUrl) {
        return "https://assets.marketplace.example/icons/app/activities/info/" + iconUrl + ".png";
    }

}
