/*
 * Shows a list of parcel components in a RecyclerView, with one kind of row for each component
 * type. getItemViewType maps each component's type to a layout id. onCreateViewHolder inflates
 * that layout and wraps it in the matching holder. onBindViewHolder casts both the holder and the
 * component data back to their concrete kinds and fills the view. submitList replaces the items
 * and redraws every row. The listener passed in is kept as a Fragment and is cast back to the
 * listener for the shipping-service and select-data holders.
 */
package zalsalor.view

import com.peldarex.android.core.customviews.pill.PillView
import android.widget.TextView
import app.ui.binding3.LayoutBinding
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorHeaderView
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorMarkdownView
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ShippingServicesView
import app.resources5.DimenResources
import app.compat.setVisibleOrGone
import zalsalor.holder.ZalsaLorComponentSelectViewHolder
import zalsalor.holder.ZalsaLorDealCardViewHolder
import zalsalor.holder.ZalsaLorHeaderViewHolder
import zalsalor.holder.ZalsaLorMarkdownViewHolder
import zalsalor.holder.ShippingServicesViewHolder
import listener.ParcelComponentListener
import headings.HeadingSpanFactory
import app.activityresult.MarkwonBuilder
import markdown.MarkdownHeadingPlugin
import app.resources.LayoutIds
import styledlabel.LabelStyle
import android.content.Context
import app.livedata.events.StatusResult
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

class ParcelComponentAdapter(listener: ParcelComponentListener) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Normally replaced through submitList, because assigning it directly does not notify the
   * RecyclerView.
   */
  var items: List<ParcelComponent> = listOf()
  /**
   * The constructor's listener must also be a Fragment, or this cast throws ClassCastException and
   * the adapter cannot be built.
   */
  val fragment: Fragment = listener as Fragment

  /**
   * viewType is the layout id returned by getItemViewType. Each branch inflates without attaching,
   * since the RecyclerView attaches the row itself. It then casts the root to the custom view its
   * holder expects, so each layout's root must be that view class. An id with no branch throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      LayoutIds.royal_mail_deal_card_view_holder -> {
        val rootView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.royal_mail_deal_card_view_holder, parent, false)
          ?: throw NullPointerException("rootView")
        ZalsaLorDealCardViewHolder(rootView as ZalsaLorDealCardView)
      }

      LayoutIds.royal_mail_header_view_holder -> {
        val rootView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.royal_mail_header_view_holder, parent, false)
          ?: throw NullPointerException("rootView")
        ZalsaLorHeaderViewHolder(rootView as ZalsaLorHeaderView)
      }

      LayoutIds.royal_mail_markdown_view_holder -> {
        val rootView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.royal_mail_markdown_view_holder, parent, false)
          ?: throw NullPointerException("rootView")
        ZalsaLorMarkdownViewHolder(rootView as ZalsaLorMarkdownView)
      }

      LayoutIds.royal_mail_component_shipping_service_view_holder -> {
        val rootView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.royal_mail_component_shipping_service_view_holder, parent, false)
          ?: throw NullPointerException("rootView")

        ShippingServicesViewHolder(rootView as ShippingServicesView, fragment as ParcelComponentListener)
      }

      // This view type key is not the layout id inflated below, so both ids must stay in step with
      // getItemViewType.
      LayoutIds.royal_mail_component_select_data -> {
        val rootView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.royal_mail_component_select_data_view_holder, parent, false)
          ?: throw NullPointerException("rootView")
        ZalsaLorComponentSelectViewHolder(
          rootView as ZalsaLorComponentSelectData,
          fragment as ParcelComponentListener
        )
      }

      else -> throw Exception("Unknown view holder type")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The casts in each branch assume that getItemViewType picked the holder from the same
    // component type. A component whose data class does not match its type throws
    // ClassCastException. The ShippingService branch must stay ahead of the general SelectData
    // branch, because when takes the first branch that matches.
    when (items[position].componentType) {
      is ParcelComponentType.Markdown -> {
        holder as ZalsaLorMarkdownViewHolder
        val component = items[position]
        val payload = component.componentData as ParcelComponentData.MarkdownData
        (holder.binding.root as ZalsaLorMarkdownView).setContent(payload.content)
      }

      is ParcelComponentType.Header -> {
        holder as ZalsaLorHeaderViewHolder
        val component = items[position]
        val payload = component.componentData as ParcelComponentData.HeaderData
        (holder.binding.root as ZalsaLorHeaderView).apply {
          setTitle(payload.title)
          setStyle(payload.style)
        }
      }

      is ParcelComponentType.ActionCard -> {
        holder as ZalsaLorDealCardViewHolder
        val component = items[position]
        val data = component.componentData as ParcelComponentData.DealCardData

        (holder.binding.root as ZalsaLorDealCardView).apply {
          data.card.media?.let { setMedia(it) }
          setTitle(data.card.title)
          setItemPrice(data.card.price.formattedPrice)
          setDeliveryPrice(data.card.shipping.formattedText)
        }
      }

      is ParcelComponentType.SelectData.ShippingService -> {
        holder as ShippingServicesViewHolder
        val shippingServiceHolder = items[position]

        (holder.binding.root as ShippingServicesView).apply {
          val data = shippingServiceHolder.componentData as ParcelComponentData.SelectData

          // Rows are built only for the "card" variant; any other variant leaves the view as it
          // is.
          if (data.style.variant == "card") {
            // Rows of services no longer in the list are removed first, so only listed services stay.
            val ids = data.list.map { it.id }
            (childCount - 1 downTo 0).filter { getChildAt(it).tag !in ids }.forEach { removeViewAt(it) }
            // The removal above walks the indices from last to first so that each removal leaves
            // the lower, still pending indices valid. For example, with children tagged a, b, c
            // and ids [b], index 2 is removed, then index 0, which leaves b. Services already
            // shown keep their place, and new ones are appended at the end.
            data.list.forEach { item ->

              // Reuse the view already tagged with this service id, otherwise inflate and attach a new one
              val viewHolderRoot = findViewWithTag<View>(item.id)
              // A reused row keeps the click listener it got when it was created; only newly
              // inflated rows get one here.
              val viewHolderBinding = viewHolderRoot?.let(LayoutBinding::bindBadgePill) ?: run {
                val newBinding = LayoutBinding.bindBadgePill(
                  (context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                  ) as LayoutInflater).inflate(
                    LayoutIds.royal_mail_shipping_service,
                    this,
                    false
                  )
                )
                val view: View = newBinding.root
                // The service id as tag is how later binds find this row again and how rows for
                // services no longer listed are recognised.
                view.tag = item.id
                view.setOnClickListener { clickedView -> onServiceClicked(clickedView) }
                addView(view)
                newBinding
              }
              // Every item of a card-variant list must be a ShippingService, or this cast throws.
              val service = item as SelectDataItem.ShippingService
              with(viewHolderBinding) {
                // Selection and all texts are set on every bind, so a reused row always follows
                // the current data.
                fifthView.isSelected = service.selected
                // The badge style is applied even for a blank label; in that case the pill is only
                // hidden.
                val badgeStyle = LabelStyle(service.badgeLabel)
                (fourthView as PillView).applyStyle(badgeStyle)
                fourthView.setVisibleOrGone(
                  service.badgeLabel.isNotBlank()
                )
                (thirdView as TextView).text = service.title
                (secondView as TextView).text = service.subtitle
                (firstView as TextView).text = service.price.formattedPrice
              }
            }
          }
        }
      }

      is ParcelComponentType.SelectData -> {
        holder as ZalsaLorComponentSelectViewHolder
        val component = items[position]
        // The component is stored on the holder and read back from it just below.
        holder.selectedComponent = component
        val payload = component.componentData as ParcelComponentData.SelectData

        (holder.binding.root as ZalsaLorComponentSelectData).apply {
          setTitle(payload.title)
        }

        (holder.binding.root as ZalsaLorComponentSelectData).apply {
          val selectComponent = holder.selectedComponent

          // A safe cast, so data of another kind gives null and leads to an empty subtitle.
          val selectedComponentData = selectComponent?.componentData as? ParcelComponentData.SelectData

          val selectList = selectedComponentData
            ?.list
            ?.firstOrNull { item ->
              item.selected
            }

          // Uses the formatted text of the first selected item when that item is a weight range or
          // package format. Otherwise, including when nothing is selected, it uses the component's
          // own subtitle. For example, items [weight A unselected, weight B selected] give B's
          // text.
          val subtitle = when (selectList) {
            is SelectDataItem.WeightRange -> selectList.formattedText
            is SelectDataItem.PackageFormat -> selectList.formattedText
            else -> selectedComponentData?.subtitle
          }

          // Render the subtitle as markdown with the heading styles
          val markdownBuilder = MarkwonBuilder(context)
          markdownBuilder.usePlugin(MarkdownHeadingPlugin(0))
          // Heading levels 1 to 4 each get a span factory with its own size, from big down to
          // extra small.
          val headingPlugins = arrayListOf(
            HeadingSpanFactory.create(context, 1, DimenResources.markwon_title_big),
            HeadingSpanFactory.create(context, 2, DimenResources.markwon_title_medium),
            HeadingSpanFactory.create(context, 3, DimenResources.markwon_title_small),
            HeadingSpanFactory.create(context, 4, DimenResources.markwon_title_extra_small)
          )
          headingPlugins.forEach { plugin ->
            markdownBuilder.headingSpans.add(plugin)
          }

          // A new renderer is built on every bind, and a null subtitle renders as empty text.
          setValue(markdownBuilder.build().toMarkdown(subtitle ?: ""))
        }

        (holder.binding.root as ZalsaLorComponentSelectData).setState(payload.state)
      }

      else -> {}
    }
  }

  /**
   * Returns layout ids as view types for onCreateViewHolder to switch on. Any component type not
   * listed throws, so only these kinds may reach the adapter.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position].componentType) {
      is ParcelComponentType.ActionCard ->
        LayoutIds.royal_mail_deal_card_view_holder

      is ParcelComponentType.Header ->
        LayoutIds.royal_mail_header_view_holder

      is ParcelComponentType.Markdown ->
        LayoutIds.royal_mail_markdown_view_holder

      is ParcelComponentType.SelectData.ShippingService ->
        LayoutIds.royal_mail_component_shipping_service_view_holder

      is ParcelComponentType.SelectData ->
        LayoutIds.royal_mail_component_select_data

      else -> throw Exception("Unknown item holder type")
    }
  }

  /** Shows the components of the given result; no result or no data shows none. */
  fun submitList(result: StatusResult<List<ParcelComponent>>?) {
    items = result?.data.orEmpty()
    // Redraws every row with no per-item diff, and each bind rebuilds its row from items.
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size
}
