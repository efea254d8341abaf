/*
 * Row holder for a section separator: binds its text and root group, creates an address helper
 * from the row's context and appends a caller-supplied view to the root.
 */
package com.peldarex.android.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.elisa.address.AddressHelper;

public class HotSectionSeparatorViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.text)
    public TextView textView;

    @BindView(R.id.rootView)
    public ViewGroup rootView;
    public final AddressHelper addressHelper;

    public HotSectionSeparatorViewHolder(View view, View preItemView) {
        super(view);
        // Must come before the addView below, which needs rootView filled in; preItemView must not
        // already have a parent or addView throws.
        ButterKnife.bind(this, view);
        addressHelper = new AddressHelper(view.getContext());

        // add the given item view to the root layout
        rootView.addView(preItemView);
    }
}
