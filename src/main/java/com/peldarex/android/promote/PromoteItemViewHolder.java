/*
 * Holds the views of one promote-list row and the listener it should use for clicks. The
 * constructor lets ButterKnife fill the annotated fields from the row view, then keeps the
 * supplied listener or, when none is given, a DefaultClickListener, so clickListener is never null
 * once construction finishes.
 */
package com.peldarex.android.promote;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import app.ui.click.DefaultClickListener;

public class PromoteItemViewHolder extends RecyclerView.ViewHolder {
    Context context;
    View.OnClickListener clickListener;
    /**
     * Field initializers run right after super(view), so this is already set when the constructor
     * body checks for a null listener.
     */
    private View.OnClickListener defaultClickListener = new DefaultClickListener();
    @BindView(R.id.container)
    View rootContainer;
    @BindDimen(R.dimen.promote_image_height)
    int imageSizeHeight;
    @BindDimen(R.dimen.promote_image_width)
    int imageSizeWidth;
    @BindView(R.id.titleTextView)
    TextView title;
    @BindView(R.id.priceTextView)
    TextView price;
    @BindView(R.id.promote_button_text)
    TextView promoteButtonText;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.purchased_iap_holder)
    ViewGroup purchasedIapHolder;
    @BindView(R.id.iap_status_border)
    View iapStatusBorderView;

    PromoteItemViewHolder(View view, View.OnClickListener onClickListener) {
        super(view);
        this.context = view.getContext();
        ButterKnife.bind(this, view);
        if (onClickListener == null) {
            this.clickListener = this.defaultClickListener;
        } else {
            this.clickListener = onClickListener;
        }
    }

    /**
     * Returns null when no descendant has the id, and fails with ClassCastException when the view
     * found is not a TextView.
     */
    static TextView findTextView(View view, int id) {
        return (TextView) view.findViewById(id);
    }
}
