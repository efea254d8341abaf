/*
 * Binds inbox entries to RecyclerView rows and passes their clicks on to two callbacks. Each row
 * is inflated once in onCreateViewHolder. onBindViewHolder then rewrites every part of it for the
 * item at that position: header, body with a formatted date, left and right images, seen and
 * cancelled styling, a Flow of tag chips and a strip of inline call-to-action buttons. Holders are
 * reused, so each bind first clears or overwrites what an earlier bind added, such as tag views,
 * CTA views and colour filters. Row and CTA clicks are throttled and handed to the holder.
 */
package app.inbox.list

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.compat.dpToPx
import category.itemdetails.ItemsChangeObserver
import app.resources10.ColorResources
import app.resources10.DrawableResources
import app.resources10.Layout2 as LayoutResources
import app.rx.bindToLifecycle
import app.compat.setVisibleOrGone
import app.compat.applyColorResource
import app.compat.getPreferredLocale
import app.compat.parseHexColor
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.inbox.InboxItemComponent
import java.util.Date
import java.util.concurrent.TimeUnit

class InboxItemAdapter(
    private val primaryCallback: Function1<InboxItem, Unit>,
    private val secondaryCallback: Function1<InboxCta, Unit>
) : DiffAdapter() {

    /**
     * Reads and writes go through the ItemsChangeObserver delegate, which is given this adapter.
     * getItemCount and onBindViewHolder both index this list.
     */
    internal var items: List<InboxItem> by ItemsChangeObserver(this)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutResources.layout_inbox_item, parent, false)
        // There is one view type, so every row uses the same layout and holder. Each holder
        // receives both callbacks.
        return InboxItemViewHolder(view, primaryCallback, secondaryCallback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type. onCreateViewHolder only
        // creates InboxItemViewHolder.
        holder as InboxItemViewHolder

        val item = items[position]
        val binding = holder.binding
        val header = item.content.header
        val body = item.content.body
        val rootView = binding.container as ConstraintLayout

        (binding.headerText as TextView)
            .apply {
                if (header != null) text = header
                // A null header leaves the previous text in place, but the view is hidden, as it
                // is for a blank header. Only non-blank headers are shown.
                this setVisibleOrGone header.isNullOrBlank().not()
            }

        // The holder's formatter is reused across binds, so its locale is reset from the preferred
        // locale before each format.
        val dateText = holder.dateFormatter
            .apply { setLocale(getPreferredLocale()) }
            .let { formatter ->
                val date = item.date.toDate()
                // Only a parsed date strictly before now is shown as it is. A null date or a
                // future date falls to the else branch.
                if (date != null && Date().after(date)) {
                    formatter.format(date)
                } else {
                    // Formats a moment four seconds before now instead. For example, an item dated
                    // tomorrow shows the current time minus 4000 ms.
                    formatter.format(Date(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(4)))
                }
            }

        (binding.bodyText as TextView)
            .text = body + " \u00b7 " + dateText

        item.leftComponent
            .let { component ->
                (binding.leftImage as ImageView)
                    .let {
                        when {
                            // Left image priority: a non-blank imageUrl is loaded, otherwise a
                            // non-NONE asset is bound, otherwise the default notification icon is
                            // set. The left view is never hidden here. The ?: "" only satisfies
                            // the parameter type, since this branch already requires a non-blank
                            // URL.
                            component.imageUrl.isNullOrBlank().not() -> holder.loadImage(
                                component.imageUrl ?: "",
                                component.mediaStyle,
                                it
                            )
                            component.asset != ImageAssetDTO.NONE -> holder.bindIcon(
                                component.asset,
                                component.mediaStyle,
                                it
                            )
                            else -> it.setImageDrawable(
                                ContextCompat.getDrawable(
                                    it.context, DrawableResources.ic_notification_default
                                )
                            )
                        }
                    }
            }

        item.rightComponent
            .let { component ->
                (binding.rightImage as ImageView)
                    .let {
                        // The right image is shown only when the component differs from NONE. It
                        // is then filled with the same URL-then-asset priority as the left image.
                        it setVisibleOrGone (component != InboxItemComponent.NONE)
                        when {
                            component.imageUrl.isNullOrBlank().not() -> holder.loadImage(
                                component.imageUrl ?: "",
                                component.mediaStyle,
                                it
                            )
                            component.asset != ImageAssetDTO.NONE -> holder.bindIcon(
                                component.asset,
                                component.mediaStyle,
                                it
                            )
                        }
                    }
            }

        item.isSeen
            .let { seen ->
                rootView
                    .apply {
                        // Unseen rows get the dark_green_5 background and a bold body font. Seen
                        // rows get white and the regular font.
                        ContextCompat.getColor(
                            context, if (seen) ColorResources.white else ColorResources.dark_green_5
                        ).let { setBackgroundColor(it) }
                    }

                (binding.bodyText as TextView)
                    .apply {
                        typeface = if (seen) holder.regularFont else holder.boldFont
                        // This body colour is overwritten below by setTextColor in the cancelled
                        // block, so that later step decides the final colour.
                        applyColorResource(
                            this, if (seen) ColorResources.dark_green_100 else ColorResources.dark_green_200
                        )
                    }
            }

        item.isCancelled
            .let { isCancelled ->
                item.isSeen.let { isSeen ->
                    (binding.headerText as TextView)
                        .apply {
                            // Header text is dark_green_100 when cancelled and dark_green_200
                            // otherwise, whatever the seen state.
                            ContextCompat.getColor(
                                context,
                                if (isCancelled) {
                                    ColorResources.dark_green_100
                                } else {
                                    ColorResources.dark_green_200
                                }
                            ).let { setTextColor(it) }
                        }

                    (binding.bodyText as TextView)
                        .apply {
                            ContextCompat.getColor(
                                context,
                                when {
                                    // Cancelled takes precedence over unseen. Cancelled gives 100,
                                    // unseen gives 200, and seen gives 100, so an unseen cancelled
                                    // item ends with 100.
                                    isCancelled -> ColorResources.dark_green_100
                                    isSeen.not() -> ColorResources.dark_green_200
                                    else -> ColorResources.dark_green_100
                                }
                            ).let { setTextColor(it) }
                        }

                    ColorMatrix()
                        .run {
                            // Saturation 0 renders both images in greyscale for cancelled items.
                            // Saturation 1 is the identity matrix, which resets the filter on a
                            // reused view. The filter is also stored on the holder as its
                            // colorFilter.
                            setSaturation(if (isCancelled) 0f else 1f)
                            ColorMatrixColorFilter(this)
                        }
                        .let { colorFilter ->
                            holder.apply { this.colorFilter = colorFilter }
                                .also {
                                    (binding.leftImage as ImageView)
                                        .setColorFilter(it.colorFilter)
                                    (binding.rightImage as ImageView)
                                        .setColorFilter(it.colorFilter)
                                }
                        }
                }
            }

        // The copy made by toList before removal keeps the children sequence from changing while
        // it is being iterated.
        item.tags
            .also {
                // Tag views from a previous bind are marked with "tag_View" and removed first
                (holder.itemView as ConstraintLayout)
                    .let { itemView ->
                        itemView.children.filter { it.tag == "tag_View" }.toList().forEach { tagView ->
                            itemView.removeView(tagView)
                        }
                    }
            }
            .also { tags ->
                val flow = binding.tagsFlow as Flow
                // The Flow is reset to reference only the header on each bind, and each tag's id
                // is appended in order. Two tags give header, tag1, tag2.
                flow.referencedIds = intArrayOf((binding.headerText as TextView).id)
                tags.forEach { tag ->
                    ((rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(LayoutResources.layout_inbox_item_tag, rootView, false) as TextView)
                        .apply {
                            // Flow references views by id, so each inflated chip needs a fresh
                            // unique id before it is added.
                            id = View.generateViewId()
                            // When parseHexColor yields null, the chip falls back to black text, a
                            // black border and a white fill.
                            setTextColor(parseHexColor(tag.colors.text) ?: Color.BLACK)
                            text = tag.label

                            // mutate gives this chip its own drawable state, so the stroke and
                            // fill set here do not carry over to other chips inflated from the
                            // same layout.
                            background = background.mutate()
                                .let {
                                    if (it is GradientDrawable) {
                                        it.apply {
                                            // The border is one dp wide, converted to pixels for
                                            // the stroke.
                                            dpToPx(context, 1)
                                                .let { borderWidth ->
                                                    setStroke(
                                                        borderWidth, parseHexColor(tag.colors.border)
                                                            ?: Color.BLACK
                                                    )
                                                    setColor(
                                                        parseHexColor(tag.colors.fill)
                                                            ?: Color.WHITE
                                                    )
                                                }
                                        }
                                    } else {
                                        // Backgrounds other than GradientDrawable keep their look,
                                        // and no tag colours are applied to them.
                                        background
                                    }
                                }
                        }
                        .also {
                            // This marker is what the removal step above matches on the next bind.
                            it.tag = "tag_View"
                            rootView.addView(it)
                            flow.referencedIds = flow.referencedIds + it.id
                        }
                }
            }

        item.ctas
            .let { ctas ->
                ctas.filter { it.type == InboxCta.Type.INLINE }
                    .let {
                        (binding.ctaContainer as LinearLayout)
                            .apply {
                                // Only INLINE CTAs are shown. The container is hidden when there
                                // are none, and removeAllViews clears buttons from the previous
                                // bind.
                                this setVisibleOrGone it.isNotEmpty()
                                removeAllViews()
                                it.forEach { cta ->
                                    ((rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                                        .inflate(LayoutResources.layout_inbox_item_inline_cta, rootView, false) as TextView)
                                        .apply {
                                            text = cta.label
                                            // throttleFirst passes the first click and drops any
                                            // others within the next 2000 ms. The subscription
                                            // goes to bindToLifecycle with the context when it is
                                            // a LifecycleOwner, otherwise with null.
                                            this
                                                .clicks()
                                                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                                                .subscribe { holder.onCtaClicked(cta) }
                                                .bindToLifecycle(context as? LifecycleOwner)
                                        }
                                        .also {
                                            // Buttons are added to ctaContainer. rootView only
                                            // supplied layout parameters during inflation, because
                                            // attachToRoot was false.
                                            addView(it)
                                        }
                                }
                            }
                    }
            }

        // A row tap, throttled the same way, calls onItemSelected on the holder with the item from
        // this bind.
        rootView
            .run {
                this
                    .clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe { holder.onItemSelected(item) }
                    .bindToLifecycle(context as? LifecycleOwner)
            }
    }
}
