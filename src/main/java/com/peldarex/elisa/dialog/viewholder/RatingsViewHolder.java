/*
 * Drives a rating row outside any list adapter. bindRating picks the look and title from the
 * reviewed and canRate flags and shows the rating value. It keeps both flags so that clicks on the
 * root or the stars can report them. Each click calls RatingListener.onRatingChanged with the
 * flags from the last bind; before any bind both are false.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.ClickableRatingView;

/**
 * ViewHolder as utility class to handle the ratings view
 */
public class RatingsViewHolder {

	@BindView
	public View rootView;
	@BindView TextView title;
	@BindView ClickableRatingView ratingView;

	private RatingListener listener;
	private boolean reviewed;
	private boolean canRate;

	public interface RatingListener {
		void onRatingChanged(boolean canRate, boolean reviewed);
	}

	public RatingsViewHolder(View itemView, RatingListener ratingListener) {
		ButterKnife.bind(this, itemView);
		this.listener = ratingListener;
	}

	public final void bindRating(Context context, boolean reviewed, boolean canRate, double rating, String date) {
		this.reviewed = reviewed;
		this.canRate = canRate;


		// Neither flag set means the user may not rate: grey text, grey stars and the inactive
		// selector. Any other combination takes the colored branch; for example, reviewed true
		// with canRate false is colored, with yellow unselected stars.
		if(!canRate && !reviewed) {
			// not allowed to rate
			title.setTextColor(ContextCompat.getColor(context, R.color.light_grey_text));
			rootView.setBackgroundResource(R.drawable.rating_inactive_selector);
			ratingView.setSelectedDrawableResourceId(R.drawable.star_disabled);
			ratingView.setSelectedColorResourceId(R.color.light_grey_text);
			ratingView.setUnselectedDrawableResourceId(R.drawable.star_disabled);
			ratingView.setUnselectedColorResourceId(R.color.light_grey_text);
		} else {
			// allowed to rate
			title.setTextColor(ContextCompat.getColor(context, android.R.color.white));
			// For reviewed rows this background is replaced by the green color set below, since
			// the later call wins.
			rootView.setBackgroundResource(R.drawable.ripple_green_edges);
			ratingView.setSelectedDrawableResourceId(R.drawable.star_yellow);
			ratingView.setSelectedColorResourceId(R.color.yoga_yellow);
			ratingView.setUnselectedDrawableResourceId(R.drawable.star_clear);

			if (reviewed) {
				ratingView.setUnselectedColorResourceId(R.color.yoga_yellow);
			} else {
				ratingView.setUnselectedColorResourceId(android.R.color.white);
			}
		}

		// Runs after all the drawable and color setters above, so it sees the values picked for
		// this state.
		ratingView.refreshStars();

		// set correct text and background
		if (reviewed) {
			title.setText(R.string.Thanks_for_your_review_exclamationmark);
			rootView.setBackgroundResource(R.color.peldarex_green);
		} else if (canRate) {
			title.setText(R.string.item_dialog_can_rate_title);
		} else {
			// user can not rate yet
			String didBuyDate = date;
			title.setText(context.getString(R.string.item_dialog_soon_can_rate_title, didBuyDate));
		}

		// set current rating value
		ratingView.setRating(rating);
		ratingView.setEnabled(false);

		// set a click listener to rating view
		ratingView.setOnClickListener(this::onRatingClicked);
	}

	@OnClick void onRootClicked() {
		// With a null listener, root taps do nothing.
		if (listener != null) listener.onRatingChanged(canRate, reviewed);
	}

	private void onRatingClicked(View v) {
		if (listener != null) listener.onRatingChanged(canRate, reviewed);
	}

}
