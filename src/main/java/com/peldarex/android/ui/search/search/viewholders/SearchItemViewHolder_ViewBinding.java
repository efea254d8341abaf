/*
 * Connects a SearchItemViewHolder to its row views. Four fields are looked up by id, and the alert
 * button is both assigned to its field and given a click listener that calls
 * onAddAlertButtonClick. The alert view is kept so unbind can detach that listener and drop the
 * reference. unbind runs once, and a second call throws.
 */
package com.peldarex.android.ui.search.search.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SearchItemViewHolder_ViewBinding implements Unbinder {
    private SearchItemViewHolder target;
    private View alertClickView;

    @UiThread
    public SearchItemViewHolder_ViewBinding(SearchItemViewHolder searchItemViewHolder, View view) {
        this.target = searchItemViewHolder;
        // Looked up once as a plain View, so the same instance serves both the field cast and the
        // listener registration.
        View alertView = Utils.findRequiredView(view, R.id.search_item_alert_btn, "field 'alertButton' and method 'onAddAlertButtonClick'");
        // castView throws if the view is not an ImageView, with the quoted field named in the
        // message.
        searchItemViewHolder.alertButton = Utils.castView(alertView, R.id.search_item_alert_btn, "field 'alertButton'", ImageView.class);
        this.alertClickView = alertView;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a single tap gives a
        // single alert callback.
        alertView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                searchItemViewHolder.onAddAlertButtonClick();
            }
        });
        searchItemViewHolder.termView = Utils.findRequiredViewAsType(view, R.id.search_item_title, "field 'termView'", TextView.class);
        searchItemViewHolder.categoryView = Utils.findRequiredViewAsType(view, R.id.search_item_category, "field 'categoryView'", TextView.class);
        searchItemViewHolder.iconImageView = Utils.findRequiredViewAsType(view, R.id.category_icon, "field 'iconImageView'", ImageView.class);
        searchItemViewHolder.actionButton = Utils.findRequiredViewAsType(view, R.id.search_action_btn, "field 'actionButton'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchItemViewHolder searchItemViewHolder = this.target;
        if (searchItemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        searchItemViewHolder.alertButton = null;
        searchItemViewHolder.termView = null;
        searchItemViewHolder.categoryView = null;
        searchItemViewHolder.iconImageView = null;
        searchItemViewHolder.actionButton = null;
        // The anonymous listener holds the view holder, so detaching it stops the view from
        // keeping the holder reachable.
        this.alertClickView.setOnClickListener(null);
        this.alertClickView = null;
    }
}
