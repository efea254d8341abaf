/*
 * Holds one review card's views and wires its clicks. Taps on the avatar and on the name each go,
 * at most one per 2000 ms, to ReviewActionConsumer kind 0 with this holder as target, which
 * launches OpenReviewerJob for the bound review's user. Each subscription is bound to the
 * lifecycle of its view's context, which is null when that context is not a LifecycleOwner.
 */
package reviews

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView


import com.peldarex.android.core.common.entity.item.Review
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

import db.LifecycleDisposables

import itemres.R

import java.util.concurrent.TimeUnit

import app.resources5.MediaUrlProvider

class ReviewViewHolder(
    val rootView: View,
    val mediaUrl: MediaUrlProvider,
    val callback: ItemDescriptionFragment
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Assigned in ReviewsAdapter.onBindViewHolder and read on each click, so it must be bound
     * before a click is handled.
     */
    lateinit var review: Review
    val avatarView: ImageView
    val nameView: TextView

    init {
        val reviewTextView = rootView.findViewById<TextView>(R.id.reviewTextView)
        avatarView = rootView.findViewById<ImageView>(R.id.reviewerAvatarImageView)
        nameView = rootView.findViewById<TextView>(R.id.reviewerNameTextView)
        // Review text on the card is fixed at two lines.
        reviewTextView.setLines(2)

        val unit = TimeUnit.MILLISECONDS
        val avatarOwner = avatarView.context as? LifecycleOwner
        val avatarDisposable = avatarView.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ReviewActionConsumer(avatarView, 0, this))
        LifecycleDisposables.bind(avatarDisposable, avatarOwner)
        val nameOwner = nameView.context as? LifecycleOwner
        val nameDisposable = nameView.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ReviewActionConsumer(nameView, 0, this))
        LifecycleDisposables.bind(nameDisposable, nameOwner)
    }
}
