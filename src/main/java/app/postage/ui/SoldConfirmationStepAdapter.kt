/*
 * Shows sold-confirmation steps as RecyclerView rows. On each bind it builds a markdown renderer
 * with a heading plugin and four heading-size spans. It then renders the step's title and
 * subtitle, dims inactive steps and loads the step icon. Finally it sets the visibility and colour
 * of the connector lines. The step list is read directly by getItemCount and onBindViewHolder.
 */
package app.postage.ui

import android.view.LayoutInflater
import app.resources5.DimenResources
import app.callbacks.CallbackDispatcher
import app.activityresult.MarkwonBuilder
import io.noties.markwon.MarkwonPlugin
import headings.HeadingSpanFactory
import app.image.ImageLoader
import markdown.MarkdownHeadingPlugin
import app.resources.LayoutIds
import app.util.CommonUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.core.common.entity.StepView
import java.util.ArrayList
import java.util.Objects

class SoldConfirmationStepAdapter(val imageLoader: ImageLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must notify after replacing it.
     */
    public var steps: List<StepView> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val step = steps[position]
        val binding = (holder as CarouselItemViewHolder).binding
        val context = (binding.rootView as ConstraintLayout).getContext()

        // A fresh renderer is built on every bind, so the plugin setup below runs once per row
        // shown.
        val markwonBuilder = MarkwonBuilder(context)
        markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
        val headingSpans = ArrayList<MarkwonPlugin>()
        // Heading levels 1 to 4 map in order to the big, medium, small and extra-small title
        // dimensions.
        headingSpans.add(HeadingSpanFactory.create(context, 1, DimenResources.markwon_title_big))
        headingSpans.add(HeadingSpanFactory.create(context, 2, DimenResources.markwon_title_medium))
        headingSpans.add(HeadingSpanFactory.create(context, 3, DimenResources.markwon_title_small))
        headingSpans.add(HeadingSpanFactory.create(context, 4, DimenResources.markwon_title_extra_small))
        val it = headingSpans.listIterator()
        while (it.hasNext()) {
            val headingSpan = it.next()
            // Throws NullPointerException before adding if a factory returned null, so no null
            // plugin reaches the builder.
            Objects.requireNonNull(headingSpan)
            markwonBuilder.plugins.add(headingSpan)
        }
        val textSpanConsumer = markwonBuilder.build()

        textSpanConsumer.setMarkdown(binding.thirdView as TextView, step.title)
        textSpanConsumer.setMarkdown(binding.secondView as TextView, step.subtitle)
        // Inactive steps show title and subtitle at 0.5 opacity; active steps at 1.0.
        var alpha = 0.5f
        if (step.active) {
            alpha = 1.0f
        }
        val textView = binding.thirdView as TextView
        textView.alpha = alpha
        val textView2 = binding.secondView as TextView
        textView2.alpha = alpha

        val imageAsset = step.imageAsset
        val imageView = binding.firstView as ImageView
        // The holder's size value is truncated to an int pixel size for the icon request.
        val dimen = holder.sizes.value.toInt()
        imageLoader.loadIcon(
            imageView,
            imageAsset,
            dimen,
            CallbackDispatcher(holder, 20)
        )
        val topLineView = binding.sixthView as View
        // The top line keeps its layout space when hidden, while the bottom and shadow lines
        // collapse. Both lower lines follow the same flag.
        CommonUtils.setVisibleOrInvisible(topLineView, step.topLineVisible)
        val bottomLineView = binding.fifthView as View
        CommonUtils.setVisibleOrGone(bottomLineView, step.bottomLineVisible)
        val shadowLineView = binding.fourthView as View
        CommonUtils.setVisibleOrGone(shadowLineView, step.bottomLineVisible)
        // -1 means no override, leaving the layout's own background. Any other value is treated as
        // a colour resource id and resolved through ContextCompat.
        if (step.topLineColor != -1) {
            topLineView.setBackgroundColor(
                ContextCompat.getColor(
                    topLineView.getContext(),
                    step.topLineColor
                )
            )
        }
        if (step.bottomLineColor != -1) {
            bottomLineView.setBackgroundColor(
                ContextCompat.getColor(
                    bottomLineView.getContext(),
                    step.bottomLineColor
                )
            )
            // The shadow line shares the bottom line's colour, so both change together.
            shadowLineView.setBackgroundColor(
                ContextCompat.getColor(
                    shadowLineView.getContext(),
                    step.bottomLineColor
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        return CarouselItemViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_view_item_sold_confirmation_step, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return steps.size
    }
}
