/*
 * Fills a fixed row of premium result cells, one per column. Each column that has a matching item
 * is bound, shown and given an image load, and every remaining column becomes a promotion cell
 * that uses the click listener given to the constructor. The column count is fixed at
 * construction, and setColumnWidth has to come before setItems, because the width is read only
 * while cells are built.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.ui.adapter.ItemClickListener;
import com.peldarex.android.ui.adapter.ItemImageLoader;
import com.peldarex.android.ui.adapter.holder.ItemViewHolder;
import com.peldarex.android.utils.Logger;

import java.util.List;

public class PremiumResultsView
  extends FrameLayout
{
  private Logger.ClassLogger logger = Logger.forClass(PremiumResultsView.class);
  private Context context;
  private LinearLayout resultsHolder;
  private int columns = 2;
  /**
   * -1 until setColumnWidth is called; passed as the target width to image loading.
   */
  private int columnWidth = -1;
  private List<PeldarexItem> items = null;
  private final ItemClickListener itemListener;
  private final View.OnClickListener clickListener;

  public PremiumResultsView(Context context, int columns, ItemClickListener itemListener, View.OnClickListener clickListener)
  {
    super(context);
    
    this.context = context;
    this.columns = columns;
    this.itemListener = itemListener;
    this.clickListener = clickListener;
    
    inflate(context, R.layout.discover_premium_results, this);
    
    resultsHolder = ((LinearLayout) findViewById(R.id.premium_results_holder));
    // The holder itself takes no clicks; each cell handles its own.
    resultsHolder.setEnabled(false);
    resultsHolder.setClickable(false);
  }

	/**
	 * A null list leaves the current cells as they are. Otherwise all cells are rebuilt; items
	 * beyond the column count are ignored. Example: 2 columns and 1 item give one item cell and
	 * one promotion cell.
	 */
	public void setItems(List<PeldarexItem> items) {
		this.items = items;

		if (this.items != null) {
			StringBuilder localStringBuilder = new StringBuilder();
			localStringBuilder.append("mColumnWidth: ").append(this.columnWidth);
			Logger.verbose();
			// Weight sum equals the column count and each cell gets weight 1, so the cells share
			// the width equally.
			this.resultsHolder.setWeightSum(this.columns);
			this.resultsHolder.removeAllViews();

			for (int i = 0; i < this.columns; i++) {
				View view = LayoutInflater.from(getContext()).inflate(R.layout.discover_premium_result, this.resultsHolder, false);
				ItemViewHolder adapter = new ItemViewHolder(view, this.itemListener);

				if (i < this.items.size()) {
					adapter.bind(this.items.get(i));
				}

				View itemContainer = view.findViewById(R.id.itemContainer);
				LinearLayout.LayoutParams resultsHolderLayoutParams;

				if (i < this.items.size()) {
					resultsHolderLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
					view.findViewById(R.id.itemShadow).setVisibility(View.GONE);
					ItemImageLoader.loadImage(adapter, this.items.get(i), getContext(), columnWidth, "PICASSO_DISCOVER_IMAGE_LOADING_TAG", true, false);
					// The tag stores the item's index in the list.
					view.setTag(i);
				} else {
					resultsHolderLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

					LinearLayout promoteContainer = (LinearLayout) view.findViewById(R.id.prem_result_promote_container);
					LinearLayout labelHolder = (LinearLayout) view.findViewById(R.id.prem_result_label_holder);
					itemContainer.setVisibility(View.GONE);
					promoteContainer.setVisibility(View.VISIBLE);

					// A PREMIUM label with its margins zeroed goes into the promotion cell's label
					// holder.
					ShpLabels promote = new ShpLabels(this.context, ShpLabels.LabelType.PREMIUM, 2);
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) promote.getLayoutParams();
					layoutParams.setMargins(0, 0, 0, 0);
					promote.setLayoutParams(layoutParams);
					labelHolder.addView(promote);

					view.setOnClickListener(clickListener);
				}

				this.resultsHolder.addView(view);
				// Set after adding, this replaces the layout params the cell got from inflation
				// with the equal-weight ones.
				view.setLayoutParams(resultsHolderLayoutParams);
			}

			invalidate();
		}
	}

  public void setColumnWidth(int width)
  {
    columnWidth = width;
  }
}
