/*
 * Shared base for chat rows: it finds the avatar, date and seen views once per holder and offers
 * bind steps that subclasses call on each bind. Subclasses supply userId. The avatar click
 * subscription is kept in a field so a rebind can drop the old one before subscribing again.
 */
package chat

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.item.MessageState
import app.compat.ViewUtils2
import listeners.ViewClickConsumer
import org.joda.time.DateTime
import app.resources.Dimens
import app.resources.DrawableIds
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds
import db.LifecycleDisposables as DisposableBinder
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseMessageViewHolder internal constructor(
    itemView: View,
    val callbacks: StringCallback?
) : RecyclerView.ViewHolder(itemView) {
    protected val context: Context = itemView.context
    private val avatarView: ImageView = itemView.findViewById(ViewIds.activity_detail_list_item_avatar)
    protected val dateView: TextView = itemView.findViewById(ViewIds.activity_detail_date)
    protected val seenView: TextView? = itemView.findViewById(ViewIds.activitySeenState)

    /**
     * getDimension already returns pixels, and the code divides by densityDpi/160 and multiplies
     * by density, e.g. 96 px at density 3.0 and 480 dpi gives 96 / 3.0 * 3.0 = 96, truncated to
     * Int.
     */
    private val avatarSizePx: Int = run {
        val originDensity = itemView.context.resources.displayMetrics.density
        val widthDp = itemView.context.resources.getDimension(Dimens.detail_item_share_imageviews_width)
        val displayDensity = itemView.context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        (widthDp / displayDensity * originDensity).toInt()
    }

    abstract val userId: String

    fun loadAvatar(avatarBase: String?) {
        // With a null base no request is made, and avatarView shows the default avatar.
        if (avatarBase == null) {
            com.bumptech.glide.Glide.with(context).clear(avatarView)
            avatarView.setImageResource(DrawableIds.default_avatar)
            return
        }
        // The same pixel size is requested for width and height, and the circle crop and
        // placeholder apply while the sized image loads.
        val imageUrl = ViewUtils2.sizedImageUrl(avatarSizePx, avatarSizePx, avatarBase)
        com.bumptech.glide.Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(DrawableIds.default_avatar)
            .into(avatarView)
    }

    protected fun bindDate(date: DateTime?) {
        if (date == null) {
            dateView.text = ""
            return
        }
        // Formatted in the default locale, e.g. 5 March at 14:07 shows as 05.03. 14:07, with no
        // year.
        dateView.text = date.toString("dd.MM. HH:mm", Locale.getDefault())
    }

    protected fun bindSeenState(wasSeen: Boolean, areOwn: Boolean, state: MessageState) {
        // Rows from other users leave the seen view as it is.
        if (!areOwn) {
            return
        }
        // Shown for a sent message and hidden otherwise, as a reused row may have shown it.
        if (seenView != null) {
            seenView.visibility = if (state === MessageState.NONE) View.VISIBLE else View.GONE
        }

        // Only an unseen message gets the Sent text; a seen one keeps whatever text the view
        // already had.
        if (!wasSeen && seenView != null) {
            seenView.setText(StringResources.Sent)
        }
    }

    private var avatarClickDisposable: Disposable? = null

    protected fun bindAvatarClick() {
        val owner = avatarView.context as? LifecycleOwner
        // The previous bind's subscription is disposed first, as disposing clears the listener.
        avatarClickDisposable?.dispose()
        // throttleFirst passes the first tap and drops further taps for the next 2000 ms.
        val disposable = avatarView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(ViewClickConsumer(12, avatarView, this))
        avatarClickDisposable = disposable
        // The safe cast yields null when the context is not a LifecycleOwner.
        DisposableBinder.bindTo(disposable, owner)
    }
}
