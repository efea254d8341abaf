/*
 * Shows a list of delivery options as RecyclerView rows, each with an optional badge, a title, an
 * icon found by drawable name and a Markdown description. onCreateViewHolder inflates the row
 * layout and wraps its root in a DeliveryOptionViewHolder that carries the click callback.
 * onBindViewHolder fills that holder's binding from the option at the position and subscribes
 * throttled click streams that send the option to the holder's callback through
 * ActionClickConsumer. Assigning options makes no refresh call here, so the caller has to notify
 * the adapter.
 */
package app.alvavel

import app.markwon.bullet.BulletSpanFactory
import app.binding2.RequestPayPalBinding
import delivery.R
import headings.HeadingSpanFactory
import markdown.MarkdownHeadingPlugin
import db.disposeWith
import textstyles.R as TextStylesR
import app.util.CommonUtils
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.core.common.entity.DeliveryOption
import io.noties.markwon.Markwon
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit

internal class DeliveryOptionAdapter(
  private val onClick: (DeliveryOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Read by position during binding, so its size must match the count last reported to the
   * RecyclerView.
   */
  var options: List<DeliveryOption> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The inflated view is not attached to the parent (attachToRoot is false) because the
    // RecyclerView attaches it; the binding's root is handed to the holder as its item view.
    val itemView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
      .inflate(R.layout.delivery_price_estimator_row, parent, false)
      .let { v ->
        val binding = RequestPayPalBinding.bindRowView(v)
        binding.rootLayout
      }
    return DeliveryOptionViewHolder(itemView, onClick)
  }

  override fun getItemCount() = options.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as DeliveryOptionViewHolder
    val deliveryOption = options[position]
    val badgeLabel = deliveryOption.badgeLabel
    val binding = viewHolder.binding
    // A null or blank badge hides the badge view; the text is still assigned, so a hidden badge
    // holds that empty value.
    CommonUtils.setVisibleOrGone(binding.valueView, !badgeLabel.isNullOrBlank())
    binding.valueView.text = badgeLabel
    binding.titleView.text = deliveryOption.title

    // The icon is given by its drawable resource name; an unknown name clears the image
    val icon: ImageView = binding.imageView
    val iconContext = icon.context
    val identifier = iconContext.resources.getIdentifier(deliveryOption.iconId, "drawable", iconContext.packageName)
    icon.setImageDrawable(if (identifier != 0) ContextCompat.getDrawable(iconContext, identifier) else null)

    val description: TextView = binding.labelView
    val descriptionContext = description.context
    // A fresh Markwon instance is built on every bind, with heading sizes for levels 1 to 4 and a
    // bullet style, then renders the description into labelView.
    Markwon.builder(descriptionContext)
      .usePlugin(MarkdownHeadingPlugin(0))
      .usePlugins(
        listOf(
          HeadingSpanFactory.create(descriptionContext, 1, TextStylesR.dimen.markwon_title_big),
          HeadingSpanFactory.create(descriptionContext, 2, TextStylesR.dimen.markwon_title_medium),
          HeadingSpanFactory.create(descriptionContext, 3, TextStylesR.dimen.markwon_title_small),
          HeadingSpanFactory.create(descriptionContext, 4, TextStylesR.dimen.markwon_title_extra_small)
        )
      )
      .usePlugin(BulletSpanFactory(description.context, R.color.dark_green_100, R.dimen.bullet_point_width))
      .build()
      .setMarkdown(description, deliveryOption.description)

    // Clicks on the row and on the description are throttled and live as long as the hosting lifecycle
    val root: View = binding.rootLayout
    // The safe cast yields null when the view's context is not a LifecycleOwner, and that null is
    // passed on to disposeWith.
    val rootOwner = root.context as? LifecycleOwner
    // throttleFirst passes the first click and drops the others for the next 2000 ms; clicks at 0
    // ms, 1500 ms and 2100 ms deliver only the first and the last.
    root.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(ActionClickConsumer(root, viewHolder, deliveryOption, 0))
      .disposeWith(rootOwner)
    val descriptionOwner = description.context as? LifecycleOwner
    description.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(ActionClickConsumer(description, viewHolder, deliveryOption, 1))
      .disposeWith(descriptionOwner)
  }
}
