/*
 * Shows a titled, horizontally scrolling row of recommendation cells. onCreateView inflates the
 * layout and computes one cell width from the screen width and the items-per-screen count
 * PagerUtil gives for the current orientation. It builds a RecommendationAdapter with that width
 * and puts it in a horizontal RecyclerView with a spacing decoration. The public title and
 * clickListener fields are read only inside onCreateView, so callers must set them before the view
 * is created.
 */
package com.peldarex.android.ui.recommendation;

import ui.DialogUtils;

import listeners.RecommendationClickListener;

import app.ui.recommendation.RecommendationAdapter;

import decoration.SpacingItemDecoration;

import pager.PagerUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ItemRecommendationFragment extends Fragment {

    /**
     * Shown only when non-empty; null or empty keeps whatever text the layout already holds.
     */
    @Nullable
    public String title;

    public RecommendationAdapter adapter;

    /**
     * Set to null to make the adapter keep its own defaultClickListener instead of this one.
     */
    @Nullable
    public View.OnClickListener clickListener = new RecommendationClickListener();

    public TextView titleView;

    public RecyclerView recyclerView;

    public ItemRecommendationFragment() {
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558708, container, false);
        this.recyclerView = view.findViewById(2131363758);
        this.titleView = view.findViewById(2131363110);
        float padding = requireContext().getResources().getDimension(2131166376);
        FragmentActivity activity = this.requireActivity();
        // Items per screen for the current orientation; it scales the spacing allowance and sets
        // the cell divisor below.
        double pagerPeek = PagerUtil.getItemsPerScreen(requireActivity().getResources().getConfiguration().orientation, activity);
        float spacing = DialogUtils.dpToPx(recyclerView.getContext(), (float) (8f * pagerPeek));
        // Width of one item so that the visible number of items fills the screen
        int cellSize = (int) ((getResources().getDisplayMetrics().widthPixels - (spacing + padding)) / (float) (0.5 + pagerPeek));
        adapter = new RecommendationAdapter(cellSize);
        if (clickListener == null) {
            adapter.clickListener = adapter.defaultClickListener;
        } else {
            adapter.clickListener = clickListener;
        }
        recyclerView.setAdapter(adapter);

        final Context context = requireContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        int endSpacingInt = getContext() != null ? getResources().getDimensionPixelSize(2131166377) : 0;
        int spacingInt = (int) DialogUtils.dpToPx(recyclerView.getContext(), 8.0F);
        // Each item gets 8 dp of spacing converted to pixels, and the decoration also gets a
        // separate end spacing from a dimension resource, or 0 without a context.
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInt, endSpacingInt));

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        return view;
    }
}
