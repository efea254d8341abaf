/*
 * Binds delivery items into a list with two row layouts: separators show a title, and options show
 * an icon, badge, title and markdown description. The layout resource id doubles as the view type,
 * so getItemViewType and onCreateViewHolder must test the same id. Option holders carry the image
 * loader and the handler, and clicks on an option row or its description reach the handler with
 * that option after throttling.
 */
package delivery.options.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import styledlabel.LabelStyle as PillStyle
import app.markwon.bullet.BulletSpanFactory
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.customviews.pill.PillView
import app.ui.binding3.FilterDropdownView
import db.addToDisposables
import feature.R
import app.image.ImageLoader
import markdown.MarkdownHeadingPlugin
import app.activityresult.MarkwonBuilder
import com.jakewharton.rxbinding4.view.clicks
import headings.HeadingSpanFactory
import app.binding.LayoutBinding
import app.compat.setVisibleOrGone
import java.util.concurrent.TimeUnit

internal class DeliveryOptionsAdapter(
  val iconLoader : ImageLoader,
  val onClick : DeliveryOptionsHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * The caller replaces this list wholesale and must then notify the adapter; positions index
   * straight into it.
   */
  var items : List<DeliveryItem> = emptyList()

  override fun getItemCount() : Int = items.size

  /**
   * Any item that is not a separator is treated as an option row.
   */
  override fun getItemViewType(position : Int) : Int {
    return if (items[position] is DeliveryItem.Separator) {
      R.layout.delivery_separator_row
    } else {
      R.layout.delivery_option_row
    }
  }

  override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
    if (items[position] is DeliveryItem.Separator) {
      val viewHolder = holder as SeparatorViewHolder
      val separator = (items[position] as DeliveryItem.Separator)
      viewHolder.binding.apply {
        textView.text = separator.title
      }
    } else {
      val viewHolder = holder as OptionViewHolder
      val option = (items[position] as DeliveryItem.Option)
      val isOptionSelected = option.selected
      viewHolder.binding.apply {
        (root as ConstraintLayout).isSelected = isOptionSelected
        // The row's selected flag mirrors the option, and the background drawable is set again on
        // every bind, so recycled rows do not keep a previous row's state.
        val rootView = root as ConstraintLayout
        rootView.background = ContextCompat.getDrawable(rootView.context, R.drawable.delivery_option_background)
        val icon = option.icon
        val iconView = secondView as ImageView
        // The icon is loaded at the fixed option image size and is applied through the callback
        // once the loader delivers a drawable.
        viewHolder.iconLoader.load(
          iconView,
          icon,
          iconView.context.resources.getDimensionPixelSize(R.dimen.delivery_option_image_size),
          { drawable -> iconView.setImageDrawable(drawable) }
        )
        // A blank or whitespace-only badge label hides the pill, but the style is still applied
        // first.
        val badgeLabel = option.badgeLabel
        val pillStyle = PillStyle(badgeLabel)
        (thirdView as PillView).apply {
          applyStyle(pillStyle)
          setVisibleOrGone(!badgeLabel.isBlank())
        }
        val descriptionText = option.description
        val descriptionView = firstView as TextView
        descriptionView.apply {
          // A new markdown renderer is built on each bind: headings of levels 1 to 4 get their
          // sized spans, and bullets use the green colour and the set width.
          val markwonBuilder = MarkwonBuilder(context)
          markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
          val headingSpans = arrayListOf(
            HeadingSpanFactory.create(context, 1, common.R.dimen.markwon_title_big),
            HeadingSpanFactory.create(context, 2, common.R.dimen.markwon_title_medium),
            HeadingSpanFactory.create(context, 3, common.R.dimen.markwon_title_small),
            HeadingSpanFactory.create(context, 4, common.R.dimen.markwon_title_extra_small)
          )
          for (headingSpan in headingSpans) {
            markwonBuilder.headingSpans.add(headingSpan)
          }
          markwonBuilder.usePlugin(
            BulletSpanFactory(context, R.color.dark_green_100, R.dimen.bullet_point_width)
          )
          markwonBuilder.build()
            .setMarkdown(this, descriptionText)
        }
        (fourthView as TextView).text = option.title
        // Both the row and its description forward clicks to the option handler.
        rootView.clicks()
          .throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(OptionClickConsumer(rootView, viewHolder, option, 0))
          .addToDisposables(rootView.context as? LifecycleOwner)
        // As with the row, only the first click in any 2000 ms window passes, so a double tap
        // selects once; the subscription is tied to the view context's lifecycle when that context
        // is a LifecycleOwner.
        descriptionView.clicks()
          .throttleFirst(2000L, TimeUnit.MILLISECONDS)
          .subscribe(OptionClickConsumer(descriptionView, viewHolder, option, 1))
          .addToDisposables(descriptionView.context as? LifecycleOwner)
      }
    }
  }

  override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) :
    RecyclerView.ViewHolder {
    // Rows are inflated without attaching to the parent, because RecyclerView attaches them
    // itself; this viewType check must match getItemViewType.
    return if (viewType == R.layout.delivery_separator_row) {
      val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.delivery_separator_row, parent, false)
      SeparatorViewHolder(FilterDropdownView.bind(view).rootView)
    } else {
      val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.delivery_option_row, parent, false)
      OptionViewHolder(LayoutBinding.bindBadgeView(view).root as ConstraintLayout, iconLoader, onClick)
    }
  }
}
