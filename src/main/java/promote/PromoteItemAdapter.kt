/*
 * Feeds promote items into a RecyclerView, one card per item. addItems grows a deduplicated list
 * and refreshes the whole list. onCreateViewHolder inflates the card layout and checks that its
 * required children exist before building a LayoutVariantBinding. onBindViewHolder fills the
 * image, title, price and button, then rebuilds the row of IAP products with a time-left label for
 * each. The card's tag carries the Item so that a shared click listener can read it, and that
 * listener is handed to every holder when the holder is created.
 */
package promote

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding3.LayoutVariantBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import app.resources5.MessageBroadcasts
import listeners.ClickDispatcher
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Seconds
import checkout.callbacks.PriceFormatter
import app.resources10.AppStringIds
import app.resources10.Dimen
import app.resources10.FontResIds
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.compat.ViewUtils2

class PromoteItemAdapter : RecyclerView.Adapter<PromoteViewHolder>() {
    /**
     * Backing list in display order; callers may clear it directly, as loadItems does for page 0,
     * without a notification from here.
     */
    val items: MutableList<Item> = ArrayList<Item>()

    /**
     * Read once per holder in onCreateViewHolder, so replacing it later only reaches holders
     * created afterwards.
     */
    var clickListener: View.OnClickListener = ClickDispatcher()

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(items: List<Item>) {
        for (item in items) {
            if (!this.items.contains(item)) {
                this.items.add(item)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.items.size

    override fun onBindViewHolder(holder: PromoteViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        (binding.rootView as MaterialCardView).setTag(ViewIds.tag_promote_item, item)
        binding.rootView.setOnClickListener(holder.clickListener)

        // With an empty or null media URL, no image request is made.
        if (!TextUtils.isEmpty(item.defaultMediaUrl)) {
            val imageUrl = item.defaultMediaUrl

            val view = binding.firstView as ImageView
            val resources = view.resources

            // getDimension returns pixels as a float, truncated here, so the resized URL is
            // requested at the card image's pixel size.
            val width = resources.getDimension(Dimen.promote_image_width).toInt()
            val height = resources.getDimension(Dimen.promote_image_height).toInt()

            val mediaUrl: String? = ViewUtils2.getResizedUrl(width, height, imageUrl)

            val requestManager = Glide.with(view.context)
            // centerCrop fills the ImageView and crops any overflow; Glide ties the request to the
            // lifecycle of the view's context.
            val requestBuilder = (requestManager.load(mediaUrl).centerCrop() as RequestBuilder<*>)

            requestBuilder
                .into(view)
        }

        (binding.thirdView as TextView).text = item.title

        (binding.secondView as TextView).text = PriceFormatter.formatPrice(
            binding.secondView.context,
            item,
            item.price,
            binding.secondView.context.resources.getString(StringResources.FREE),
        )

        val btn = binding.fifthView as ShparkleButton
        val ctaLabel = btn
            .context.getString(StringResources.Promote)
        btn.setText(MessageBroadcasts.getUiDict(btn.context).get("items_promote.promote_cta", ctaLabel))

        // remove previous product views if the holder got reused
        val iapHolder = (binding.sixthView as LinearLayout)
        iapHolder.removeAllViews()

        // Without products, the holder and the fourthView border are both GONE, so the card takes
        // no space for them.
        if (item.iapProducts
                .isEmpty()
        ) {
            iapHolder.visibility = View.GONE
            binding.fourthView.visibility = View.GONE
        } else {
            (iapHolder).visibility = View.VISIBLE
            binding.fourthView
                .visibility = View.VISIBLE
            for (product in item.iapProducts) {
                // A separator goes before every product but the first, so three products give five
                // children: product, separator, product, separator, product.
                if (iapHolder.childCount != 0) {
                    iapHolder.addView(
                        LayoutInflater
                            .from((binding.rootView as MaterialCardView).context)
                            .inflate(
                                Layout2.viewholder_promote_item_button_separator, iapHolder, false
                            )
                    )
                }
                // Inflated with the holder as parent for its layout params but not attached; it is
                // added at the end of the loop.
                val view = LayoutInflater
                    .from((binding.rootView as MaterialCardView).context)
                    .inflate(
                        Layout2.viewholder_promote_item_button,
                        iapHolder,
                        false
                    )
                val message = view.findViewById<TextView>(ViewIds.iap_many_promotions_message)
                val iapHolderView = view.findViewById<View>(ViewIds.iap_holder)
                // A zero duration shows only the product name in the message view; the detail
                // block stays INVISIBLE, keeping its space.
                if (product.duration == 0L) {
                    message.visibility = View.VISIBLE
                    iapHolderView.visibility = View.INVISIBLE
                    message.text = product.name
                } else {
                    message.visibility = View.GONE
                    iapHolderView.visibility = View.VISIBLE
                    (view.findViewById<TextView>(ViewIds.iap_name)).text = product.name
                    val textLeft = view.findViewById<TextView>(ViewIds.iap_text)
                    val duration = product.duration
                    // A negative duration lands in the else branch, which hides the label but
                    // keeps its space.
                    if (duration > 0) {
                        textLeft.visibility = View.VISIBLE
                        // duration is multiplied by 1000 because Joda's Duration takes
                        // milliseconds, so it is read as seconds.
                        val durationLeft = Duration(duration * 1000)
                        var text: String? = null

                        if (durationLeft.isShorterThan(Seconds.ONE.toStandardDuration())) {
                            // just show "hours left" and 1 hour
                            val hours: Int = 1
                            text = binding.rootView.context.resources
                                .getQuantityString(AppStringIds.hours_left, hours, hours)
                        } else {
                            // Up to and including 72 hours, hours are shown rounded up: 3601
                            // seconds gives 1 standard hour plus a 1-second remainder, so "2
                            // hours"; exactly 259200 seconds gives 72.
                            if (durationLeft.isShorterThan(Hours.hours(72).toStandardDuration()) || durationLeft.isEqual(
                                    Hours.hours(72).toStandardDuration()
                                )
                            ) {
                                // show hours left
                                var hours: Int = durationLeft.getStandardHours().toInt()
                                val reminder =
                                    durationLeft.minus(Hours.hours(hours).toStandardDuration())
                                if (reminder.isLongerThan(Seconds.ZERO.toStandardDuration())) {
                                    hours++
                                }
                                // getQuantityString picks the plural form for hours and also
                                // formats that number into the text.
                                text = binding.rootView.context.resources.getQuantityString(
                                    AppStringIds.hours_left, hours, hours
                                )
                            } else {
                                // show days left
                                var days: Int = durationLeft.getStandardDays().toInt()
                                // Beyond 72 hours, days are rounded up the same way: 259201
                                // seconds is 3 standard days plus 1 second, so "4 days".
                                val reminder =
                                    durationLeft.minus(Days.days(days).toStandardDuration())
                                if (reminder.isLongerThan(Seconds.ZERO.toStandardDuration())) {
                                    days += 1
                                }
                                text = binding.rootView.context.resources.getQuantityString(
                                    AppStringIds.days_left, days, days
                                )
                            }
                        }
                        textLeft.text = text
                        val typeface = ResourcesCompat.getFont(
                            textLeft.context,
                            FontResIds.mabry_regular
                        )
                        textLeft.typeface = typeface
                    } else {
                        textLeft.visibility = View.INVISIBLE
                        textLeft.setText(StringResources.empty_string)
                    }
                }

                // Products are added in the order of item.iapProducts.
                iapHolder.addView(view)
            }
        }
    }

    /**
     * Checks each required child in a fixed order; id always holds the one just looked up, so the
     * exception names the first missing view.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromoteViewHolder {
        val inflater =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val rootView = inflater.inflate(Layout2.viewholder_promote_item, parent, false)
        var id = ViewIds.detailsContainer
        // detailsContainer is only required to exist; it is not kept in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
            id = ViewIds.iap_status_border
            val fourthView = ViewBindings.findChildViewById<View>(rootView, id)
            if (fourthView != null) {
                id = ViewIds.image
                val firstView = ViewBindings.findChildViewById<ImageView>(rootView, id)
                if (firstView != null) {
                    id = ViewIds.priceTextView
                    val secondView = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (secondView != null) {
                        id = ViewIds.promoteButton
                        val fifthView = ViewBindings.findChildViewById<ShparkleButton>(rootView, id)
                        if (fifthView != null) {
                            id = ViewIds.purchased_iap_holder
                            val sixthView = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                            if (sixthView != null) {
                                id = ViewIds.titleTextView
                                val thirdView = ViewBindings.findChildViewById<TextView>(rootView, id)
                                if (thirdView != null) {
                                    // The argument order maps border, image, price, button,
                                    // product holder and title to the binding's numbered fields,
                                    // which onBindViewHolder relies on.
                                    val binding = LayoutVariantBinding(
                                        (rootView as MaterialCardView),
                                        fourthView,
                                        firstView,
                                        secondView,
                                        fifthView,
                                        sixthView,
                                        thirdView
                                    )

                                    return PromoteViewHolder(
                                        binding,
                                        this.clickListener
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // a required child view is missing from the layout
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
    }
}
