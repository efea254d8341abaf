/*
 * Binds a sale's follow-up steps into rows that read as one connected sequence. update swaps the
 * whole list and redraws every row. Each bind derives the connector lines from the row's position
 * and the opacity from the step's active flag. Icons go through the injected IconLoader, which
 * clears the image when an asset has no URL.
 */
package app.core.base.sell.confirmation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.shared.images.icons.IconLoader
import com.peldarex.android.R
import com.peldarex.elisa.dialog.sellsuccess.ItemSoldConfirmation

/**
 * The steps after a sale, one row each: icon, title and subtitle, joined by a line above and below
 * (none above the first step, none below the last). Steps that are not active yet are dimmed.
 */
class StepsAdapter(private val iconLoader: IconLoader) : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    private var steps: List<ItemSoldConfirmation.Step> = emptyList()

    /**
     * No diffing: every row rebinds, so a change to one step still redraws all of them.
     */
    fun update(steps: List<ItemSoldConfirmation.Step>) {
        this.steps = steps
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder =
        StepViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_item_sold_confirmation_step, parent, false))

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        val step = steps[position]
        holder.titleTextView.text = step.title
        holder.subtitleTextView.text = step.subtitle
        iconLoader.loadIcon(holder.iconImageView, step.imageAsset)
        // For three steps, row 0 hides its top line, row 2 its bottom line and row 1 shows both;
        // with one step both lines hide. INVISIBLE rather than GONE keeps the space the lines
        // take.
        holder.topLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
        holder.bottomLine.visibility = if (position == steps.size - 1) View.INVISIBLE else View.VISIBLE
        // Set on every bind, so a recycled row never keeps the opacity of the step it showed
        // before.
        holder.itemView.alpha = if (step.active) 1f else 0.5f
    }

    class StepViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
        val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
        val topLine: View = view.findViewById(R.id.topLine)
        val bottomLine: View = view.findViewById(R.id.bottomLine)
    }
}
