/*
 * Sets up the item screen's recent-reviews block: a horizontal RecyclerView fed by reviewsAdapter,
 * and a see-all label whose clicks go to ReviewActionConsumer with kind 1 and this section as
 * target. throttleFirst lets the first click through and drops any others within the next 2000 ms.
 * The subscription is handed to LifecycleDisposables.bind with the label's context as owner, which
 * is null when that context is not a LifecycleOwner.
 */
package reviews

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

import app.util.CommonUtils

import decoration.SpacingItemDecoration

import db.LifecycleDisposables

import itemres.R

import java.util.concurrent.TimeUnit

import app.resources5.MediaUrlProvider

class RecentReviewsSection(
    val rootView: View,
    mediaUrl: MediaUrlProvider,
    val callback: ItemDescriptionFragment,
) {
    /**
     * Every holder this adapter creates gets the same fragment callback, which kind 0 clicks use
     * to reach the reviews view model.
     */
    val reviewsAdapter: ReviewsAdapter = ReviewsAdapter(mediaUrl, this.callback)
    val seeAllCta: TextView

    init {
        val id = R.id.reviewsLabelTextView
        this.seeAllCta = this.rootView.findViewById<TextView>(id)
        // Two dimension resources, in pixels, go to SpacingItemDecoration to set the spacing
        // between review cards.
        val dimension = CommonUtils.getDimensionPixelSize2(this.rootView, R.dimen.color_bottom_sheet_padding_start_end)
        val dimension2 = CommonUtils.getDimensionPixelSize2(this.rootView, R.dimen.spacing_0x)
        with(this.rootView.findViewById<RecyclerView>(R.id.recentReviewsRecyclerView)) {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this@RecentReviewsSection.rootView.context, RecyclerView.HORIZONTAL, false)
            this.adapter = this@RecentReviewsSection.reviewsAdapter
            this.addItemDecoration(SpacingItemDecoration(dimension, dimension2))
        }

        val unit = TimeUnit.MILLISECONDS
        val owner = seeAllCta.context as? LifecycleOwner
        val disposable = this.seeAllCta.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ReviewActionConsumer(seeAllCta, 1, this))
        LifecycleDisposables.bind(disposable, owner)
    }
}
