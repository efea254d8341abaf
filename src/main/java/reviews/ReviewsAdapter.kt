/*
 * Shows a list of Review objects as cards in the recent-reviews RecyclerView. onCreateViewHolder
 * inflates recent_review_layout into a ReviewViewHolder that carries the media URL provider and
 * the fragment callback. onBindViewHolder stores the review on the holder and fills text, avatar,
 * name and rating from it. reviews is a mutable property; a RecyclerView adapter must be notified
 * whenever its data changes.
 */
package reviews

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.item.Review
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

import itemres.R

import app.resources5.MediaUrlProvider

class ReviewsAdapter(
    val mediaUrl: MediaUrlProvider,
    val callback: ItemDescriptionFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var reviews: ArrayList<Review> = ArrayList<Review>()

    override fun getItemCount(): Int = this.reviews.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Only ReviewViewHolder instances are created here, so the cast matches every holder this
        // adapter produces.
        val reviewHolder = holder as ReviewViewHolder
        // Stored first: the lines below read it, and the click consumer reads it later.
        reviewHolder.review = this.reviews[position]
        with(reviewHolder.rootView.findViewById<TextView>(R.id.reviewTextView)) {
            this.setText(reviewHolder.review.review)
        }
        val avatarView = reviewHolder.avatarView
        val avatar = reviewHolder.review.user.avatar
        Glide
            .with(avatarView.context)
            .load(avatar?.buildUrl(reviewHolder.mediaUrl))
            .placeholder(R.drawable.default_avatar)
            .into(avatarView)
        reviewHolder.nameView.text = reviewHolder.review.user.name
        with(reviewHolder.rootView.findViewById<TextView>(R.id.ratingTextView)) {
            this.setText(reviewHolder.review.rating)
        }
        with(reviewHolder.rootView.findViewById<TextView>(R.id.ratingValueTextView)) {
            this.text = reviewHolder.review.value.toString()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layout = R.layout.recent_review_layout
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent lets
        // the layout params be resolved.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ReviewViewHolder(
            view,
            this.mediaUrl,
            this.callback,
        )
    }
}
