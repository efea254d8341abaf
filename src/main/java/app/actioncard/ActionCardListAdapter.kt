/*
 * Binds ActionCard items into image cards with an optional badge, a rounded Glide image and an
 * optional text block. Unlike the horizontal adapter, screen width comes in through the
 * constructor and is passed straight to each ImageCardViewHolder. Bind order is badge, then image,
 * then text, then a throttled click subscription. That subscription is stored per holder in
 * clickDisposables, so rebinding disposes the previous one.
 */
package app.actioncard

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ActionCardClickHandler
import app.components.R
import app.resources2.CallbackDispatcher as ImageTransitionFactory
import app.compat.resizeImageUrl
import app.rx.disposeWith
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setVisible
import app.views.inflate as inflateView
import app.views.bindText as setChildText
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.common.entity.component.ActionCard
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.holders.CardClickConsumer
import app.holders.ImageCardViewHolder
import app.callbacks3.DiffAdapter
import category.itemdetails.ItemsChangeObserver

/**
 * Default action card list adapter
 */
class ActionCardListAdapter(
    private val onClick: ActionCardClickHandler,
    private val screenWidth: Int
) : DiffAdapter(), ActionCardItems {

    override var items: List<ActionCard> by ItemsChangeObserver(this)

    private val clickDisposables = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as ImageCardViewHolder

        // Items of any subtype other than ActionCard.DefaultItem fail this cast with
        // ClassCastException.
        val item = items[position] as ActionCard.DefaultItem

        val binding = cardHolder.binding
        val badgeText = binding.badgeText as TextView
        // A blank pill, whether empty or whitespace only, hides badgeText. The pill text is still
        // written into the mediaBadgeText child either way.
        val isPillBlank = item.pill.isBlank()
        badgeText.setVisible(!isPillBlank)
        setChildText(R.id.mediaBadgeText, cardHolder.itemView, item.pill)
        val url = item.mediaItem.url
        val imageSize = cardHolder.imageSize
        // imageSize is used directly here for both sides of the requested image.
        val imageUrl = resizeImageUrl(imageSize, imageSize, url)
        val image = binding.image as ImageView
        // The Glide request is center-cropped and rounded to cornerRadius. It shows the
        // placeholder drawable until the image is ready and fades in through the transition
        // options built just below.
        val builder = Glide.with(image.context).load(imageUrl).centerCrop() as RequestBuilder<Drawable>
        val transitionFactory = ImageTransitionFactory(7)
        val transitionOptions = DrawableTransitionOptions()
        transitionOptions.transition(transitionFactory)
        ((builder.transition(transitionOptions)
            .transform(RoundedCorners(cardHolder.cornerRadius.value)) as RequestBuilder<Drawable>)
            .placeholder(R.drawable.shape_rounded_corners_dark_green_10) as RequestBuilder<Drawable>).into(image)
        // The text block shows when either line has content, so a null title with an empty
        // surtitle hides the whole container. A non-null but empty title still counts and leaves
        // the title row visible.
        val hasText = item.title != null || item.surtitle.length > 0
        (binding.textContainer as LinearLayout).setVisible(hasText)
        val titleView = binding.title as TextView
        titleView.text = item.title
        // Each line uses GONE rather than INVISIBLE, so a hidden line takes no space in the
        // container.
        titleView.visibility = if (item.title != null) View.VISIBLE else View.GONE
        val surtitleView = binding.surtitle as TextView
        surtitleView.text = item.surtitle
        surtitleView.visibility = if (item.surtitle.length > 0) View.VISIBLE else View.GONE
        val itemView = cardHolder.itemView
        val owner = itemView.context as? LifecycleOwner
        // A new click subscription is made on every bind, replacing the holder's previous one. It
        // is tied to the context only when that context is a LifecycleOwner.
        clickDisposables.remove(holder)?.dispose()
        // Clicks on the whole item view are throttled to the first in each 2000 ms. The consumer
        // gets 1 as its last argument, where the horizontal adapter passes 0.
        val disposable = itemView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(CardClickConsumer(itemView, cardHolder, item, position, 1))
        disposable.disposeWith(owner)
        clickDisposables[holder] = disposable
        cardHolder.itemView.tag = item
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The holder's screenWidth is the constructor value, not one read from the display.
        val view = inflateView(R.layout.component_default_action_card_view_holder, parent)
        return ImageCardViewHolder(
            screenWidth = screenWidth,
            onClick = onClick,
            view = view
        )
    }
}
